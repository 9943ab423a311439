package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de detalleBienesInmueblesType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="detalleBienesInmueblesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tipoInmueble" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="ubicacion" type="{}ubicacionType"/>
 *         &lt;element name="codPais" type="{}paisType" minOccurs="0"/>
 *         &lt;element name="provincia" type="{}provinciaType" minOccurs="0"/>
 *         &lt;element name="canton" type="{}cantonType" minOccurs="0"/>
 *         &lt;element name="fechaInscripcion" type="{}fechaVBType" minOccurs="0"/>
 *         &lt;element name="claveCat" type="{}claveCatType" minOccurs="0"/>
 *         &lt;element name="valor" type="{}valorMonetarioType"/>
 *         &lt;element name="regularizacionActivos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="anioFiscalAdquisicion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleBienesInmueblesType", propOrder = {
        "tipoInmueble",
        "ubicacion",
        "codPais",
        "provincia",
        "canton",
        "fechaInscripcion",
        "claveCat",
        "valor",
        "regularizacionActivos",
        "anioFiscalAdquisicion"
})
public class DetalleBienesInmueblesType {

    // tipoInmueble is a primitive, so it is always written. An unset value goes out as 0, and an
    // absent element reads as 0.
    protected int tipoInmueble;
    // Required only in the schema. The setter accepts null, and only validation rejects a missing
    // ubicacion.
    @XmlElement(required = true)
    protected UbicacionType ubicacion;
    // codPais, provincia, canton and claveCat are plain strings. Their schema facets are applied
    // only by validation, not by these setters.
    protected String codPais;
    protected String provincia;
    protected String canton;
    // This is kept as a String, not a date type. No parsing or format check happens in this class.
    protected String fechaInscripcion;
    protected String claveCat;
    // Required in the schema. The BigDecimal scale is kept as given, so 1200 and 1200.00 produce
    // different element text.
    @XmlElement(required = true)
    protected BigDecimal valor;
    // These are Integer, so null omits the element. Unboxing a null result from the getter throws
    // NullPointerException.
    protected Integer regularizacionActivos;
    protected Integer anioFiscalAdquisicion;

    /**
     * Obtiene el valor de la propiedad tipoInmueble.
     */
    public int getTipoInmueble() {
        return tipoInmueble;
    }

    /**
     * Define el valor de la propiedad tipoInmueble.
     */
    public void setTipoInmueble(int value) {
        this.tipoInmueble = value;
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
     * Obtiene el valor de la propiedad codPais.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCodPais() {
        return codPais;
    }

    /**
     * Define el valor de la propiedad codPais.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCodPais(String value) {
        this.codPais = value;
    }

    /**
     * Obtiene el valor de la propiedad provincia.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProvincia() {
        return provincia;
    }

    /**
     * Define el valor de la propiedad provincia.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProvincia(String value) {
        this.provincia = value;
    }

    /**
     * Obtiene el valor de la propiedad canton.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCanton() {
        return canton;
    }

    /**
     * Define el valor de la propiedad canton.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCanton(String value) {
        this.canton = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaInscripcion.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFechaInscripcion() {
        return fechaInscripcion;
    }

    /**
     * Define el valor de la propiedad fechaInscripcion.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFechaInscripcion(String value) {
        this.fechaInscripcion = value;
    }

    /**
     * Obtiene el valor de la propiedad claveCat.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClaveCat() {
        return claveCat;
    }

    /**
     * Define el valor de la propiedad claveCat.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClaveCat(String value) {
        this.claveCat = value;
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
