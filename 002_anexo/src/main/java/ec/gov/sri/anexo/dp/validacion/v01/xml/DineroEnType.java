package ec.gov.sri.anexo.dp.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de dineroEnType.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="dineroEnType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="EFE"/>
 *     &lt;enumeration value="IFI"/>
 *     &lt;enumeration value="OTR"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "dineroEnType")
@XmlEnum
public enum DineroEnType {

    EFE,
    IFI,
    OTR;

    public String value() {
        return name();
    }

    public static DineroEnType fromValue(String v) {
        return valueOf(v);
    }

}
