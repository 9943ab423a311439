package ec.gov.sri.anexo.courier.validacion.v01.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de transacionesFinalesType complex type, made by the courier ObjectFactory; the program reads no
 * courier annex, so its fields are not bound here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transacionesFinalesType")
public class TransacionesFinalesType {

}
