package ec.gov.sri.anexo.courier.validacion.v01.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de reversosType complex type: a list of detalleReversos elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversosType", propOrder = {
    "detalleReversos"
})
public class ReversosType {

    protected List<DetalleReversosType> detalleReversos;

    /**
     * Returns the live list, created on first access.
     */
    public List<DetalleReversosType> getDetalleReversos() {
        if (detalleReversos == null) {
            detalleReversos = new ArrayList<DetalleReversosType>();
        }
        return this.detalleReversos;
    }

}
