package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de detalleDerechosType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="detalleDerechosType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tipoDerecho" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="ubicacion" type="{}ubicacionType"/>
 *         &lt;element name="pais" type="{}paisType"/>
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
@XmlType(name = "detalleDerechosType", propOrder = {
        "tipoDerecho",
        "ubicacion",
        "pais",
        "valor",
        "regularizacionActivos",
        "anioFiscalAdquisicion"
})
public class DetalleDerechosType {

    // tipoDerecho is a primitive, so it is always written. An unset value goes out as 0, and an
    // absent element reads as 0.
    protected int tipoDerecho;
    @XmlElement(required = true)
    protected UbicacionType ubicacion;
    // pais is required here and in DetalleOtrosActivosType, but optional in the other detail
    // types. The setter still accepts null.
    @XmlElement(required = true)
    protected String pais;
    // Required in the schema. The BigDecimal scale is kept as given, so 50 and 50.0 marshal
    // differently.
    @XmlElement(required = true)
    protected BigDecimal valor;
    // These are Integer, so null omits the element. Unboxing a null result throws
    // NullPointerException.
    protected Integer regularizacionActivos;
    protected Integer anioFiscalAdquisicion;

    /**
     * Obtiene el valor de la propiedad tipoDerecho.
     */
    public int getTipoDerecho() {
        return tipoDerecho;
    }

    /**
     * Define el valor de la propiedad tipoDerecho.
     */
    public void setTipoDerecho(int value) {
        this.tipoDerecho = value;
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
