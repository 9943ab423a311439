package ec.gov.sri.anexo.courier.validacion.v01.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de courierType complex type: the courier annex root with its two sections.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "courierType", propOrder = {
    "transacionesFinales",
    "reversos"
})
public class CourierType {

    protected TransacionesFinalesType transacionesFinales;
    protected ReversosType reversos;

    public TransacionesFinalesType getTransacionesFinales() {
        return transacionesFinales;
    }

    public void setTransacionesFinales(TransacionesFinalesType value) {
        this.transacionesFinales = value;
    }

    public ReversosType getReversos() {
        return reversos;
    }

    public void setReversos(ReversosType value) {
        this.reversos = value;
    }

}
