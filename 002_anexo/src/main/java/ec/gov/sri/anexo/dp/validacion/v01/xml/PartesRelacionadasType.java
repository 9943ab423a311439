/*
 * XML enum whose values are its constant names; fromValue uses valueOf, so unknown text throws
 * IllegalArgumentException.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "partesRelacionadasType")
@XmlEnum
public enum PartesRelacionadasType {

    SI,
    NO;

    public String value() {
        return name();
    }

    public static PartesRelacionadasType fromValue(String v) {
        return valueOf(v);
    }

}
