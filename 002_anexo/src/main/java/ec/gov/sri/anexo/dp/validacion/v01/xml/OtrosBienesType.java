package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de otrosBienesType complex type.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;complexType name="otrosBienesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="detalleOtrosBienes" type="{}detalleOtrosBienesType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "otrosBienesType", propOrder = {
        "detalleOtrosBienes"
})
public class OtrosBienesType {

    protected List<DetalleOtrosBienesType> detalleOtrosBienes;

    /**
     * Gets the value of the detalleOtrosBienes property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the detalleOtrosBienes property.
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DetalleOtrosBienesType }
     */
    public List<DetalleOtrosBienesType> getDetalleOtrosBienes() {
        if (detalleOtrosBienes == null) {
            detalleOtrosBienes = new ArrayList<DetalleOtrosBienesType>();
        }
        return this.detalleOtrosBienes;
    }

}
