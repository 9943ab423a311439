package ec.gov.sri.anexo.courier.validacion.v01.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de transacionesFinalesType complex type: a list of detalleTransacionesFinales elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transacionesFinalesType", propOrder = {
    "detalleTransacionesFinales"
})
public class TransacionesFinalesType {

    protected List<DetalleTransacionesFinalesType> detalleTransacionesFinales;

    /**
     * Returns the live list, created on first access.
     */
    public List<DetalleTransacionesFinalesType> getDetalleTransacionesFinales() {
        if (detalleTransacionesFinales == null) {
            detalleTransacionesFinales = new ArrayList<DetalleTransacionesFinalesType>();
        }
        return this.detalleTransacionesFinales;
    }

}
