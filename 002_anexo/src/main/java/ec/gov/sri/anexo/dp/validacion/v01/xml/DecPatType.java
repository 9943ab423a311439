package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de decPatType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="decPatType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="anio" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="tipoDec" type="{}tipoDecType"/>
 *         &lt;element name="tipoIdent" type="{}tipoIdentType"/>
 *         &lt;element name="numIdent" type="{}numIdentType"/>
 *         &lt;element name="nombre" type="{}nombreType"/>
 *         &lt;element name="tipoIdentCony" type="{}tipoIdentType" minOccurs="0"/>
 *         &lt;element name="numIdentCony" type="{}numIdentType" minOccurs="0"/>
 *         &lt;element name="nombreCony" type="{}nombreType" minOccurs="0"/>
 *         &lt;element name="regularizacionActivos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="totalCreditos" type="{}saldoMonetarioType" minOccurs="0"/>
 *         &lt;element name="totalDerechos" type="{}valorMonetarioType" minOccurs="0"/>
 *         &lt;element name="patrimonio" type="{}patrimonioType"/>
 *         &lt;element name="dinero" type="{}dineroType" minOccurs="0"/>
 *         &lt;element name="inversiones" type="{}inversionesType" minOccurs="0"/>
 *         &lt;element name="ctasXCobrar" type="{}ctasXCobrarType" minOccurs="0"/>
 *         &lt;element name="vehiculos" type="{}vehiculosType" minOccurs="0"/>
 *         &lt;element name="otrosBienes" type="{}otrosBienesType" minOccurs="0"/>
 *         &lt;element name="bienesInmuebles" type="{}bienesInmueblesType" minOccurs="0"/>
 *         &lt;element name="pasivo" type="{}pasivoType" minOccurs="0"/>
 *         &lt;element name="otrosActivos" type="{}otrosActivosType" minOccurs="0"/>
 *         &lt;element name="derechos" type="{}derechosType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decPatType", propOrder = {
        "anio",
        "tipoDec",
        "tipoIdent",
        "numIdent",
        "nombre",
        "tipoIdentCony",
        "numIdentCony",
        "nombreCony",
        "regularizacionActivos",
        "totalCreditos",
        "totalDerechos",
        "patrimonio",
        "dinero",
        "inversiones",
        "ctasXCobrar",
        "vehiculos",
        "otrosBienes",
        "bienesInmuebles",
        "pasivo",
        "otrosActivos",
        "derechos"
})
public class DecPatType {

    // Fields are written in propOrder sequence. A new field must also be listed there, or JAXB
    // rejects the class when the context is built. The field name is the element name, since no
    // name is given. anio is a primitive, so it is always written: a never-set value goes out as
    // 0, and a missing element reads as 0.
    protected int anio;
    // required = true only marks the element as mandatory in the schema. The setters accept null,
    // so only schema validation catches a missing tipoDec. The same holds for the other required
    // fields.
    @XmlElement(required = true)
    protected TipoDecType tipoDec;
    @XmlElement(required = true)
    protected TipoIdentType tipoIdent;
    @XmlElement(required = true)
    protected String numIdent;
    @XmlElement(required = true)
    protected String nombre;
    // The three Cony fields are each optional. Nothing in this class requires them to be set
    // together or alongside the main identification.
    protected TipoIdentType tipoIdentCony;
    protected String numIdentCony;
    protected String nombreCony;
    // This is Integer rather than int, so null means the element is omitted. Unboxing a null
    // result from the getter throws NullPointerException.
    protected Integer regularizacionActivos;
    // totalCreditos and totalDerechos both map to BigDecimal. Any range or digit facets of their
    // schema types are checked only by validation. The scale is kept as set: 5 and 5.00 marshal as
    // different text.
    protected BigDecimal totalCreditos;
    protected BigDecimal totalDerechos;
    // This is required like tipoDec. A null patrimonio marshals with the element omitted unless
    // the output is validated against the schema.
    @XmlElement(required = true)
    protected PatrimonioType patrimonio;
    // All section fields from here on are optional and start as null. Their getters return null
    // rather than an empty section, unlike the list getters inside those sections.
    protected DineroType dinero;
    protected InversionesType inversiones;
    protected CtasXCobrarType ctasXCobrar;
    protected VehiculosType vehiculos;
    protected OtrosBienesType otrosBienes;
    protected BienesInmueblesType bienesInmuebles;
    protected PasivoType pasivo;
    protected OtrosActivosType otrosActivos;
    protected DerechosType derechos;

    /**
     * Obtiene el valor de la propiedad anio.
     */
    public int getAnio() {
        // Returns 0 both when anio was never set and when it was set to 0. The two cases cannot be
        // told apart.
        return anio;
    }

    /**
     * Define el valor de la propiedad anio.
     */
    public void setAnio(int value) {
        this.anio = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoDec.
     *
     * @return possible object is
     * {@link TipoDecType }
     */
    public TipoDecType getTipoDec() {
        return tipoDec;
    }

    /**
     * Define el valor de la propiedad tipoDec.
     *
     * @param value allowed object is
     *              {@link TipoDecType }
     */
    public void setTipoDec(TipoDecType value) {
        this.tipoDec = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoIdent.
     *
     * @return possible object is
     * {@link TipoIdentType }
     */
    public TipoIdentType getTipoIdent() {
        return tipoIdent;
    }

    /**
     * Define el valor de la propiedad tipoIdent.
     *
     * @param value allowed object is
     *              {@link TipoIdentType }
     */
    public void setTipoIdent(TipoIdentType value) {
        this.tipoIdent = value;
    }

    /**
     * Obtiene el valor de la propiedad numIdent.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNumIdent() {
        return numIdent;
    }

    /**
     * Define el valor de la propiedad numIdent.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNumIdent(String value) {
        this.numIdent = value;
    }

    /**
     * Obtiene el valor de la propiedad nombre.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Define el valor de la propiedad nombre.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNombre(String value) {
        this.nombre = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoIdentCony.
     *
     * @return possible object is
     * {@link TipoIdentType }
     */
    public TipoIdentType getTipoIdentCony() {
        return tipoIdentCony;
    }

    /**
     * Define el valor de la propiedad tipoIdentCony.
     *
     * @param value allowed object is
     *              {@link TipoIdentType }
     */
    public void setTipoIdentCony(TipoIdentType value) {
        this.tipoIdentCony = value;
    }

    /**
     * Obtiene el valor de la propiedad numIdentCony.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNumIdentCony() {
        return numIdentCony;
    }

    /**
     * Define el valor de la propiedad numIdentCony.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNumIdentCony(String value) {
        this.numIdentCony = value;
    }

    /**
     * Obtiene el valor de la propiedad nombreCony.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNombreCony() {
        return nombreCony;
    }

    /**
     * Define el valor de la propiedad nombreCony.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNombreCony(String value) {
        this.nombreCony = value;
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
        // Passing null removes the element from the output.
        this.regularizacionActivos = value;
    }

    /**
     * Obtiene el valor de la propiedad totalCreditos.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getTotalCreditos() {
        return totalCreditos;
    }

    /**
     * Define el valor de la propiedad totalCreditos.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setTotalCreditos(BigDecimal value) {
        this.totalCreditos = value;
    }

    /**
     * Obtiene el valor de la propiedad totalDerechos.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getTotalDerechos() {
        return totalDerechos;
    }

    /**
     * Define el valor de la propiedad totalDerechos.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setTotalDerechos(BigDecimal value) {
        this.totalDerechos = value;
    }

    /**
     * Obtiene el valor de la propiedad patrimonio.
     *
     * @return possible object is
     * {@link PatrimonioType }
     */
    public PatrimonioType getPatrimonio() {
        // This can return null despite the required marking. For example, an instance built with
        // new DecPatType() has no patrimonio.
        return patrimonio;
    }

    /**
     * Define el valor de la propiedad patrimonio.
     *
     * @param value allowed object is
     *              {@link PatrimonioType }
     */
    public void setPatrimonio(PatrimonioType value) {
        this.patrimonio = value;
    }

    /**
     * Obtiene el valor de la propiedad dinero.
     *
     * @return possible object is
     * {@link DineroType }
     */
    public DineroType getDinero() {
        return dinero;
    }

    /**
     * Define el valor de la propiedad dinero.
     *
     * @param value allowed object is
     *              {@link DineroType }
     */
    public void setDinero(DineroType value) {
        this.dinero = value;
    }

    /**
     * Obtiene el valor de la propiedad inversiones.
     *
     * @return possible object is
     * {@link InversionesType }
     */
    public InversionesType getInversiones() {
        return inversiones;
    }

    /**
     * Define el valor de la propiedad inversiones.
     *
     * @param value allowed object is
     *              {@link InversionesType }
     */
    public void setInversiones(InversionesType value) {
        this.inversiones = value;
    }

    /**
     * Obtiene el valor de la propiedad ctasXCobrar.
     *
     * @return possible object is
     * {@link CtasXCobrarType }
     */
    public CtasXCobrarType getCtasXCobrar() {
        // Returns null when no ctasXCobrar section is present. Check for null before calling
        // getDetalleCtasXCobrar.
        return ctasXCobrar;
    }

    /**
     * Define el valor de la propiedad ctasXCobrar.
     *
     * @param value allowed object is
     *              {@link CtasXCobrarType }
     */
    public void setCtasXCobrar(CtasXCobrarType value) {
        this.ctasXCobrar = value;
    }

    /**
     * Obtiene el valor de la propiedad vehiculos.
     *
     * @return possible object is
     * {@link VehiculosType }
     */
    public VehiculosType getVehiculos() {
        return vehiculos;
    }

    /**
     * Define el valor de la propiedad vehiculos.
     *
     * @param value allowed object is
     *              {@link VehiculosType }
     */
    public void setVehiculos(VehiculosType value) {
        this.vehiculos = value;
    }

    /**
     * Obtiene el valor de la propiedad otrosBienes.
     *
     * @return possible object is
     * {@link OtrosBienesType }
     */
    public OtrosBienesType getOtrosBienes() {
        return otrosBienes;
    }

    /**
     * Define el valor de la propiedad otrosBienes.
     *
     * @param value allowed object is
     *              {@link OtrosBienesType }
     */
    public void setOtrosBienes(OtrosBienesType value) {
        this.otrosBienes = value;
    }

    /**
     * Obtiene el valor de la propiedad bienesInmuebles.
     *
     * @return possible object is
     * {@link BienesInmueblesType }
     */
    public BienesInmueblesType getBienesInmuebles() {
        return bienesInmuebles;
    }

    /**
     * Define el valor de la propiedad bienesInmuebles.
     *
     * @param value allowed object is
     *              {@link BienesInmueblesType }
     */
    public void setBienesInmuebles(BienesInmueblesType value) {
        this.bienesInmuebles = value;
    }

    /**
     * Obtiene el valor de la propiedad pasivo.
     *
     * @return possible object is
     * {@link PasivoType }
     */
    public PasivoType getPasivo() {
        return pasivo;
    }

    /**
     * Define el valor de la propiedad pasivo.
     *
     * @param value allowed object is
     *              {@link PasivoType }
     */
    public void setPasivo(PasivoType value) {
        this.pasivo = value;
    }

    /**
     * Obtiene el valor de la propiedad otrosActivos.
     *
     * @return possible object is
     * {@link OtrosActivosType }
     */
    public OtrosActivosType getOtrosActivos() {
        return otrosActivos;
    }

    /**
     * Define el valor de la propiedad otrosActivos.
     *
     * @param value allowed object is
     *              {@link OtrosActivosType }
     */
    public void setOtrosActivos(OtrosActivosType value) {
        this.otrosActivos = value;
    }

    /**
     * Obtiene el valor de la propiedad derechos.
     *
     * @return possible object is
     * {@link DerechosType }
     */
    public DerechosType getDerechos() {
        return derechos;
    }

    /**
     * Define el valor de la propiedad derechos.
     *
     * @param value allowed object is
     *              {@link DerechosType }
     */
    public void setDerechos(DerechosType value) {
        this.derechos = value;
    }

}
