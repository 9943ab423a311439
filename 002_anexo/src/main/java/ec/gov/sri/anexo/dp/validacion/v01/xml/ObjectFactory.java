/*
 * Registry that lets a JAXBContext built on this package discover its bound classes. Each
 * no-argument create method returns a new empty instance of one type. createDecPat wraps a
 * DecPatType as the decPat root element. Callers build a tree by creating parent and detail
 * objects here, filling them through their setters or live lists, and then marshalling the wrapped
 * root.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace URI puts decPat in no namespace, so the element is written unqualified.
     */
    private final static QName _DecPat_QNAME = new QName("", "decPat");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * ec.gov.sri.anexo.dp.validacion.v01.xml
     */
    public ObjectFactory() {
    }

    /**
     * Each create method only calls the constructor; nested fields start null, so callers must
     * create and attach children themselves.
     */
    public DetallePasivoType createDetallePasivoType() {
        return new DetallePasivoType();
    }

    public DetalleVehiculosType createDetalleVehiculosType() {
        return new DetalleVehiculosType();
    }

    public DetalleJustificacionType createDetalleJustificacionType() {
        return new DetalleJustificacionType();
    }

    public DecPatType createDecPatType() {
        return new DecPatType();
    }

    public BienesInmueblesType createBienesInmueblesType() {
        return new BienesInmueblesType();
    }

    public DetalleDineroType createDetalleDineroType() {
        return new DetalleDineroType();
    }

    public CtasXCobrarType createCtasXCobrarType() {
        return new CtasXCobrarType();
    }

    public OtrosBienesType createOtrosBienesType() {
        return new OtrosBienesType();
    }

    public InversionesType createInversionesType() {
        return new InversionesType();
    }

    public DetalleBienesInmueblesType createDetalleBienesInmueblesType() {
        return new DetalleBienesInmueblesType();
    }

    public DetalleOtrosBienesType createDetalleOtrosBienesType() {
        return new DetalleOtrosBienesType();
    }

    public DetalleDerechosType createDetalleDerechosType() {
        return new DetalleDerechosType();
    }

    public DetalleCtasXCobrarType createDetalleCtasXCobrarType() {
        return new DetalleCtasXCobrarType();
    }

    public DerechosType createDerechosType() {
        return new DerechosType();
    }

    public PatrimonioType createPatrimonioType() {
        return new PatrimonioType();
    }

    public VehiculosType createVehiculosType() {
        return new VehiculosType();
    }

    public DetalleOtrosActivosType createDetalleOtrosActivosType() {
        return new DetalleOtrosActivosType();
    }

    public DetalleInversionesType createDetalleInversionesType() {
        return new DetalleInversionesType();
    }

    public PasivoType createPasivoType() {
        return new PasivoType();
    }

    public OtrosActivosType createOtrosActivosType() {
        return new OtrosActivosType();
    }

    public JustificacionType createJustificacionType() {
        return new JustificacionType();
    }

    public DineroType createDineroType() {
        return new DineroType();
    }

    /**
     * Declares decPat as a global element of type DecPatType with no namespace, matching the QName
     * above.
     */
    @XmlElementDecl(namespace = "", name = "decPat")
    public JAXBElement<DecPatType> createDecPat(DecPatType value) {
        // A null scope marks the declaration as global. The JAXBElement carries the element name,
        // so marshalling it writes decPat around the DecPatType content.
        return new JAXBElement<>(_DecPat_QNAME, DecPatType.class, null, value);
    }

}
