package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de ctasXCobrarType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="ctasXCobrarType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="detalleCtasXCobrar" type="{}detalleCtasXCobrarType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ctasXCobrarType", propOrder = {
        "detalleCtasXCobrar"
})
public class CtasXCobrarType {

    // This stays null until the getter is first called. An instance read with no
    // detalleCtasXCobrar elements can hold null here.
    protected List<DetalleCtasXCobrarType> detalleCtasXCobrar;

    /**
     * Gets the value of the detalleCtasXCobrar property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the detalleCtasXCobrar property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDetalleCtasXCobrar().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DetalleCtasXCobrarType }
     */
    public List<DetalleCtasXCobrarType> getDetalleCtasXCobrar() {
        // Lazy creation means callers never receive null. The returned list is the field itself,
        // so edits change what is marshalled. An empty list writes no elements, which minOccurs 0
        // allows.
        if (detalleCtasXCobrar == null) {
            detalleCtasXCobrar = new ArrayList<DetalleCtasXCobrarType>();
        }
        return this.detalleCtasXCobrar;
    }

}
