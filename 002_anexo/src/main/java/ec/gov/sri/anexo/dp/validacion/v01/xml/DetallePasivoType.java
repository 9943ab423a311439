/*
 * JAXB binding for one detallePasivoType entry, with nine child elements in a fixed propOrder. The
 * creditor kind is held as the TipoAcreedorType enum and the identification kind as TipoIdentType,
 * so their XML text is converted through those enums. The other fields are strings, a BigDecimal
 * amount, a nested UbicacionType and an Integer. Accessors store and return values without checks,
 * and instances come from ObjectFactory.createDetallePasivoType.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access JAXB touches the fields, not the accessors, and the propOrder list must name
 * every bound field exactly once.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detallePasivoType", propOrder = {
    "tipoAcreedor",
    "domicilioAcreedor",
    "valorDeuda",
    "paisAcreedor",
    "nombreAcreedor",
    "tipoIdentificacionAcreedor",
    "numeroIdentificacionAcreedor",
    "numeroRegistroBancoCentral",
    "partesRelacionadas"
})
public class DetallePasivoType {

    // Three elements are required; tipoAcreedor text that is not one of TipoAcreedorType's
    // constant names does not map to a constant.
    @XmlElement(required = true)
    protected TipoAcreedorType tipoAcreedor;
    @XmlElement(required = true)
    protected UbicacionType domicilioAcreedor;
    @XmlElement(required = true)
    protected BigDecimal valorDeuda;
    // The remaining six elements are optional, and null values are omitted when marshalling.
    protected String paisAcreedor;
    protected String nombreAcreedor;
    // Written and read as the bare constant name, for example R.
    protected TipoIdentType tipoIdentificacionAcreedor;
    protected String numeroIdentificacionAcreedor;
    protected String numeroRegistroBancoCentral;
    // An Integer, so an absent element leaves null rather than 0.
    protected Integer partesRelacionadas;

    public TipoAcreedorType getTipoAcreedor() {
        return tipoAcreedor;
    }

    public void setTipoAcreedor(TipoAcreedorType value) {
        this.tipoAcreedor = value;
    }

    public UbicacionType getDomicilioAcreedor() {
        return domicilioAcreedor;
    }

    public void setDomicilioAcreedor(UbicacionType value) {
        this.domicilioAcreedor = value;
    }

    public BigDecimal getValorDeuda() {
        return valorDeuda;
    }

    public void setValorDeuda(BigDecimal value) {
        this.valorDeuda = value;
    }

    public String getPaisAcreedor() {
        return paisAcreedor;
    }

    public void setPaisAcreedor(String value) {
        this.paisAcreedor = value;
    }

    public String getNombreAcreedor() {
        return nombreAcreedor;
    }

    public void setNombreAcreedor(String value) {
        this.nombreAcreedor = value;
    }

    public TipoIdentType getTipoIdentificacionAcreedor() {
        return tipoIdentificacionAcreedor;
    }

    public void setTipoIdentificacionAcreedor(TipoIdentType value) {
        this.tipoIdentificacionAcreedor = value;
    }

    public String getNumeroIdentificacionAcreedor() {
        return numeroIdentificacionAcreedor;
    }

    public void setNumeroIdentificacionAcreedor(String value) {
        this.numeroIdentificacionAcreedor = value;
    }

    public String getNumeroRegistroBancoCentral() {
        return numeroRegistroBancoCentral;
    }

    public void setNumeroRegistroBancoCentral(String value) {
        this.numeroRegistroBancoCentral = value;
    }

    public Integer getPartesRelacionadas() {
        return partesRelacionadas;
    }

    public void setPartesRelacionadas(Integer value) {
        this.partesRelacionadas = value;
    }

}
