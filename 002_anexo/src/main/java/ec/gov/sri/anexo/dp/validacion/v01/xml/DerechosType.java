package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de derechosType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="derechosType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="detalleDerechos" type="{}detalleDerechosType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "derechosType", propOrder = {
        "detalleDerechos"
})
public class DerechosType {

    // This stays null until the getter is first called. An instance read with no detalleDerechos
    // elements can hold null here.
    protected List<DetalleDerechosType> detalleDerechos;

    /**
     * Gets the value of the detalleDerechos property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the detalleDerechos property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDetalleDerechos().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DetalleDerechosType }
     */
    public List<DetalleDerechosType> getDetalleDerechos() {
        // Lazy creation means callers never receive null. The returned list is the field itself,
        // so additions and removals change what is marshalled. An empty list writes no elements.
        if (detalleDerechos == null) {
            detalleDerechos = new ArrayList<DetalleDerechosType>();
        }
        return this.detalleDerechos;
    }

}
