package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de detalleDineroType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="detalleDineroType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dineroEn" type="{}dineroEnType"/>
 *         &lt;element name="tipoInversion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ubicacion" type="{}ubicacionType"/>
 *         &lt;element name="pais" type="{}paisType" minOccurs="0"/>
 *         &lt;element name="ifiEcuador" type="{}claveCatType" minOccurs="0"/>
 *         &lt;element name="nombreIfiExterior" type="{}nombreEmpType" minOccurs="0"/>
 *         &lt;element name="tipoMoneda" type="{}tipoMonedaType" minOccurs="0"/>
 *         &lt;element name="saldo" type="{}saldoMonetarioType"/>
 *         &lt;element name="partesRelacionadas" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="regularizacionActivos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="anioFiscalAdquisicion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleDineroType", propOrder = {
        "dineroEn",
        "tipoInversion",
        "ubicacion",
        "pais",
        "ifiEcuador",
        "nombreIfiExterior",
        "tipoMoneda",
        "saldo",
        "partesRelacionadas",
        "regularizacionActivos",
        "anioFiscalAdquisicion"
})
public class DetalleDineroType {

    // Required only in the schema. The setter accepts null, and only validation rejects a missing
    // dineroEn.
    @XmlElement(required = true)
    protected DineroEnType dineroEn;
    // This is Integer and optional here, whereas the same element is a required int in
    // DetalleInversionesType. Null omits it.
    protected Integer tipoInversion;
    @XmlElement(required = true)
    protected UbicacionType ubicacion;
    protected String pais;
    // ifiEcuador and nombreIfiExterior are each optional. Nothing in this class requires exactly
    // one of them.
    protected String ifiEcuador;
    protected String nombreIfiExterior;
    // This is a plain String. The tipoMonedaType facets are checked only by schema validation.
    protected String tipoMoneda;
    // Required in the schema. The BigDecimal scale is kept as given, so 100 and 100.00 produce
    // different element text.
    @XmlElement(required = true)
    protected BigDecimal saldo;
    // These are Integer, so null omits the element. Unboxing a null result throws
    // NullPointerException.
    protected Integer partesRelacionadas;
    protected Integer regularizacionActivos;
    protected Integer anioFiscalAdquisicion;

    /**
     * Obtiene el valor de la propiedad dineroEn.
     *
     * @return possible object is
     * {@link DineroEnType }
     */
    public DineroEnType getDineroEn() {
        return dineroEn;
    }

    /**
     * Define el valor de la propiedad dineroEn.
     *
     * @param value allowed object is
     *              {@link DineroEnType }
     */
    public void setDineroEn(DineroEnType value) {
        this.dineroEn = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoInversion.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getTipoInversion() {
        return tipoInversion;
    }

    /**
     * Define el valor de la propiedad tipoInversion.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTipoInversion(Integer value) {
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
     * Obtiene el valor de la propiedad ifiEcuador.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIfiEcuador() {
        return ifiEcuador;
    }

    /**
     * Define el valor de la propiedad ifiEcuador.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIfiEcuador(String value) {
        this.ifiEcuador = value;
    }

    /**
     * Obtiene el valor de la propiedad nombreIfiExterior.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNombreIfiExterior() {
        return nombreIfiExterior;
    }

    /**
     * Define el valor de la propiedad nombreIfiExterior.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNombreIfiExterior(String value) {
        this.nombreIfiExterior = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoMoneda.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTipoMoneda() {
        return tipoMoneda;
    }

    /**
     * Define el valor de la propiedad tipoMoneda.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTipoMoneda(String value) {
        this.tipoMoneda = value;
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
