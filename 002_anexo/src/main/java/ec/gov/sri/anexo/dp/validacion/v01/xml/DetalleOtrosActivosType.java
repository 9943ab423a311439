/*
 * JAXB binding for the detalleOtrosActivosType element. Its six fields map straight to child
 * elements, and the getters and setters store and return values without any checks. Instances are
 * built by ObjectFactory.createDetalleOtrosActivosType and collected in the live list returned by
 * OtrosActivosType.getDetalleOtrosActivos.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the fields directly, so logic added to a getter or setter
 * is bypassed during marshalling. propOrder fixes the child element order, so renaming or adding a
 * field means updating this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleOtrosActivosType", propOrder = {
    "ubicacion",
    "pais",
    "descripcion",
    "valorTotal",
    "regularizacionActivos",
    "anioFiscalAdquisicion"
})
public class DetalleOtrosActivosType {

    @XmlElement(required = true)
    protected UbicacionType ubicacion;
    @XmlElement(required = true)
    protected String pais;
    @XmlElement(required = true)
    protected String descripcion;
    @XmlElement(required = true)
    protected BigDecimal valorTotal;
    // The two Integer fields are optional: a null leaves the element out of the output, and an
    // absent element unmarshals to null rather than 0.
    protected Integer regularizacionActivos;
    protected Integer anioFiscalAdquisicion;

    public UbicacionType getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(UbicacionType value) {
        this.ubicacion = value;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String value) {
        this.pais = value;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    public BigDecimal getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(BigDecimal value) {
        this.valorTotal = value;
    }

    public Integer getRegularizacionActivos() {
        return regularizacionActivos;
    }

    public void setRegularizacionActivos(Integer value) {
        this.regularizacionActivos = value;
    }

    public Integer getAnioFiscalAdquisicion() {
        return anioFiscalAdquisicion;
    }

    public void setAnioFiscalAdquisicion(Integer value) {
        this.anioFiscalAdquisicion = value;
    }

}
