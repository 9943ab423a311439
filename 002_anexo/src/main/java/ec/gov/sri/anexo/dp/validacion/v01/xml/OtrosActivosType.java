/*
 * JAXB container holding the repeated detalleOtrosActivos entries, bound by field.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "otrosActivosType", propOrder = {
    "detalleOtrosActivos"
})
public class OtrosActivosType {

    protected List<DetalleOtrosActivosType> detalleOtrosActivos;

    // Lazily creates the list and returns it live, so callers add entries to it directly. There is
    // no setter, and an empty list marshals no elements.
    public List<DetalleOtrosActivosType> getDetalleOtrosActivos() {
        if (detalleOtrosActivos == null) {
            detalleOtrosActivos = new ArrayList<>();
        }
        return this.detalleOtrosActivos;
    }

}
