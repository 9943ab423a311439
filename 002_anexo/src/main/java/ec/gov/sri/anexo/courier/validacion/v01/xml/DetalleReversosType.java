package ec.gov.sri.anexo.courier.validacion.v01.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de detalleReversosType complex type. No job reads the courier annex, so its detail fields are
 * not bound here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleReversosType")
public class DetalleReversosType {

}
