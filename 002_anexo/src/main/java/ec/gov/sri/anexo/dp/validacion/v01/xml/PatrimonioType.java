package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de patrimonioType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="patrimonioType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="totalDeclarado" type="{}saldoMonetarioType"/>
 *         &lt;element name="atribuibleHijos" type="{}saldoMonetarioType" minOccurs="0"/>
 *         &lt;element name="sociedadConyugal" type="{}saldoMonetarioType" minOccurs="0"/>
 *         &lt;element name="individual" type="{}saldoMonetarioType" minOccurs="0"/>
 *         &lt;element name="anioAnterior" type="{}saldoMonetarioType" minOccurs="0"/>
 *         &lt;element name="crecimientoPat" type="{}valorMonetarioType" minOccurs="0"/>
 *         &lt;element name="decrecimientoPat" type="{}valorMonetarioType" minOccurs="0"/>
 *         &lt;element name="justificacion" type="{}justificacionType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "patrimonioType", propOrder = {
        "totalDeclarado",
        "atribuibleHijos",
        "sociedadConyugal",
        "individual",
        "anioAnterior",
        "crecimientoPat",
        "decrecimientoPat",
        "justificacion"
})
public class PatrimonioType {

    @XmlElement(required = true)
    protected BigDecimal totalDeclarado;
    protected BigDecimal atribuibleHijos;
    protected BigDecimal sociedadConyugal;
    protected BigDecimal individual;
    protected BigDecimal anioAnterior;
    protected BigDecimal crecimientoPat;
    protected BigDecimal decrecimientoPat;
    protected JustificacionType justificacion;

    public BigDecimal getTotalDeclarado() {
        return totalDeclarado;
    }

    public void setTotalDeclarado(BigDecimal value) {
        this.totalDeclarado = value;
    }

    public BigDecimal getAtribuibleHijos() {
        return atribuibleHijos;
    }

    public void setAtribuibleHijos(BigDecimal value) {
        this.atribuibleHijos = value;
    }

    public BigDecimal getSociedadConyugal() {
        return sociedadConyugal;
    }

    public void setSociedadConyugal(BigDecimal value) {
        this.sociedadConyugal = value;
    }

    public BigDecimal getIndividual() {
        return individual;
    }

    public void setIndividual(BigDecimal value) {
        this.individual = value;
    }

    public BigDecimal getAnioAnterior() {
        return anioAnterior;
    }

    public void setAnioAnterior(BigDecimal value) {
        this.anioAnterior = value;
    }

    public BigDecimal getCrecimientoPat() {
        return crecimientoPat;
    }

    public void setCrecimientoPat(BigDecimal value) {
        this.crecimientoPat = value;
    }

    public BigDecimal getDecrecimientoPat() {
        return decrecimientoPat;
    }

    public void setDecrecimientoPat(BigDecimal value) {
        this.decrecimientoPat = value;
    }

    public JustificacionType getJustificacion() {
        return justificacion;
    }

    public void setJustificacion(JustificacionType value) {
        this.justificacion = value;
    }

}
