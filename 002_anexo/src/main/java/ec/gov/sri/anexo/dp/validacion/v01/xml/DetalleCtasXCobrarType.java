package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de detalleCtasXCobrarType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="detalleCtasXCobrarType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="nombreDeudor" type="{}nombrePEType"/>
 *         &lt;element name="tipoDeudor" type="{http://www.w3.org/2001/XMLSchema}positiveInteger"/>
 *         &lt;element name="tipoIdentificacion" type="{}tipoIdentType"/>
 *         &lt;element name="numeroIdentificacion" type="{}numeroIdentificacionType" minOccurs="0"/>
 *         &lt;element name="ubicacion" type="{}ubicacionType" minOccurs="0"/>
 *         &lt;element name="pais" type="{}paisType" minOccurs="0"/>
 *         &lt;element name="partesRelacionadas" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="saldo" type="{}saldoMonetarioType"/>
 *         &lt;element name="regularizacionActivos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="anioFiscalAdquisicion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleCtasXCobrarType", propOrder = {
        "nombreDeudor",
        "tipoDeudor",
        "tipoIdentificacion",
        "numeroIdentificacion",
        "ubicacion",
        "pais",
        "partesRelacionadas",
        "saldo",
        "regularizacionActivos",
        "anioFiscalAdquisicion"
})
public class DetalleCtasXCobrarType {

    // Required only in the schema. The setter accepts null, and only validation rejects a missing
    // nombreDeudor.
    @XmlElement(required = true)
    protected String nombreDeudor;
    // This maps from positiveInteger, but BigInteger also holds 0 and negatives. Passing
    // BigInteger.ZERO succeeds here and fails only under schema validation.
    @XmlElement(required = true)
    protected BigInteger tipoDeudor;
    // Required, while numeroIdentificacion below is optional. Nothing in this class ties the two
    // together.
    @XmlElement(required = true)
    protected TipoIdentType tipoIdentificacion;
    protected String numeroIdentificacion;
    // ubicacion is optional in this type, as in the otrosBienes and vehiculos details. Null omits the
    // element.
    protected UbicacionType ubicacion;
    protected String pais;
    // partesRelacionadas, regularizacionActivos and anioFiscalAdquisicion are Integer, so null
    // omits each element. Unboxing a null result throws NullPointerException.
    protected Integer partesRelacionadas;
    // Required in the schema. The BigDecimal scale is kept as given, so 0 and 0.00 produce
    // different element text.
    @XmlElement(required = true)
    protected BigDecimal saldo;
    protected Integer regularizacionActivos;
    protected Integer anioFiscalAdquisicion;

    /**
     * Obtiene el valor de la propiedad nombreDeudor.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNombreDeudor() {
        return nombreDeudor;
    }

    /**
     * Define el valor de la propiedad nombreDeudor.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNombreDeudor(String value) {
        this.nombreDeudor = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoDeudor.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getTipoDeudor() {
        // Returns null when tipoDeudor was never set, despite the required marking.
        return tipoDeudor;
    }

    /**
     * Define el valor de la propiedad tipoDeudor.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setTipoDeudor(BigInteger value) {
        this.tipoDeudor = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoIdentificacion.
     *
     * @return possible object is
     * {@link TipoIdentType }
     */
    public TipoIdentType getTipoIdentificacion() {
        return tipoIdentificacion;
    }

    /**
     * Define el valor de la propiedad tipoIdentificacion.
     *
     * @param value allowed object is
     *              {@link TipoIdentType }
     */
    public void setTipoIdentificacion(TipoIdentType value) {
        this.tipoIdentificacion = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroIdentificacion.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNumeroIdentificacion() {
        return numeroIdentificacion;
    }

    /**
     * Define el valor de la propiedad numeroIdentificacion.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNumeroIdentificacion(String value) {
        this.numeroIdentificacion = value;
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
     * Obtiene el valor de la propiedad pais.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPais() {
        return pais;
    }

    /**
     * Define el valor de la propiedad pais.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPais(String value) {
        this.pais = value;
    }

    /**
     * Obtiene el valor de la propiedad partesRelacionadas.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getPartesRelacionadas() {
        return partesRelacionadas;
    }

    /**
     * Define el valor de la propiedad partesRelacionadas.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPartesRelacionadas(Integer value) {
        this.partesRelacionadas = value;
    }

    /**
     * Obtiene el valor de la propiedad saldo.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getSaldo() {
        return saldo;
    }

    /**
     * Define el valor de la propiedad saldo.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setSaldo(BigDecimal value) {
        this.saldo = value;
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
