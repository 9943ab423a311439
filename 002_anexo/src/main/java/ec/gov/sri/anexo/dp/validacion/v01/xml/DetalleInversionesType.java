package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de detalleInversionesType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="detalleInversionesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tipoInversion" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="ubicacion" type="{}ubicacionType"/>
 *         &lt;element name="valor" type="{}valorMonetarioType"/>
 *         &lt;element name="codpais" type="{}paisType" minOccurs="0"/>
 *         &lt;element name="nombempresa" type="{}nombreEmpType" minOccurs="0"/>
 *         &lt;element name="porcentpart" type="{}porcentajeType" minOccurs="0"/>
 *         &lt;element name="numAcc" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/>
 *         &lt;element name="relacionadas" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="regularizacionActivos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="anioFiscalAdquisicion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleInversionesType", propOrder = {
        "tipoInversion",
        "ubicacion",
        "valor",
        "codpais",
        "nombempresa",
        "porcentpart",
        "numAcc",
        "relacionadas",
        "regularizacionActivos",
        "anioFiscalAdquisicion"
})
public class DetalleInversionesType {

    // tipoInversion is a primitive, so it is always written. An unset value goes out as 0, and an
    // absent element reads as 0.
    protected int tipoInversion;
    @XmlElement(required = true)
    protected UbicacionType ubicacion;
    // Required in the schema. The BigDecimal scale is kept as given, so 10 and 10.00 marshal
    // differently.
    @XmlElement(required = true)
    protected BigDecimal valor;
    // The element name comes from the field name. Renaming codpais to match codPais in other types
    // would change the XML element and stop reading existing files.
    protected String codpais;
    protected String nombempresa;
    // porcentajeType limits apply only under schema validation. The setter accepts any BigDecimal,
    // including negatives.
    protected BigDecimal porcentpart;
    // This maps from positiveInteger, but BigInteger also holds 0 and negatives. These pass the
    // setter and fail only under validation.
    protected BigInteger numAcc;
    // relacionadas, regularizacionActivos and anioFiscalAdquisicion are Integer, so null omits
    // each element. Unboxing a null result throws NullPointerException.
    protected Integer relacionadas;
    protected Integer regularizacionActivos;
    protected Integer anioFiscalAdquisicion;

    /**
     * Obtiene el valor de la propiedad tipoInversion.
     */
    public int getTipoInversion() {
        return tipoInversion;
    }

    /**
     * Define el valor de la propiedad tipoInversion.
     */
    public void setTipoInversion(int value) {
        this.tipoInversion = value;
    }

    /**
     * Obtiene el valor de la propiedad ubicacion.
     *
     * @return possible object is
     * {@link UbicacionType }
     */
    public UbicacionType getUbicacion() {
        return ubicacion;
    }

    /**
     * Define el valor de la propiedad ubicacion.
     *
     * @param value allowed object is
     *              {@link UbicacionType }
     */
    public void setUbicacion(UbicacionType value) {
        this.ubicacion = value;
    }

    /**
     * Obtiene el valor de la propiedad valor.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getValor() {
        return valor;
    }

    /**
     * Define el valor de la propiedad valor.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setValor(BigDecimal value) {
        this.valor = value;
    }

    /**
     * Obtiene el valor de la propiedad codpais.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCodpais() {
        return codpais;
    }

    /**
     * Define el valor de la propiedad codpais.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCodpais(String value) {
        this.codpais = value;
    }

    /**
     * Obtiene el valor de la propiedad nombempresa.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNombempresa() {
        return nombempresa;
    }

    /**
     * Define el valor de la propiedad nombempresa.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNombempresa(String value) {
        this.nombempresa = value;
    }

    /**
     * Obtiene el valor de la propiedad porcentpart.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getPorcentpart() {
        return porcentpart;
    }

    /**
     * Define el valor de la propiedad porcentpart.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setPorcentpart(BigDecimal value) {
        this.porcentpart = value;
    }

    /**
     * Obtiene el valor de la propiedad numAcc.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getNumAcc() {
        return numAcc;
    }

    /**
     * Define el valor de la propiedad numAcc.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setNumAcc(BigInteger value) {
        this.numAcc = value;
    }

    /**
     * Obtiene el valor de la propiedad relacionadas.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRelacionadas() {
        return relacionadas;
    }

    /**
     * Define el valor de la propiedad relacionadas.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRelacionadas(Integer value) {
        this.relacionadas = value;
    }

    /**
     * Obtiene el valor de la propiedad regularizacionActivos.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getRegularizacionActivos() {
        return regularizacionActivos;
    }

    /**
     * Define el valor de la propiedad regularizacionActivos.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRegularizacionActivos(Integer value) {
        this.regularizacionActivos = value;
    }

    /**
     * Obtiene el valor de la propiedad anioFiscalAdquisicion.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getAnioFiscalAdquisicion() {
        return anioFiscalAdquisicion;
    }

    /**
     * Define el valor de la propiedad anioFiscalAdquisicion.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setAnioFiscalAdquisicion(Integer value) {
        this.anioFiscalAdquisicion = value;
    }

}
