/*
 * XML enum for tipoIdentType whose one-letter values are the constant names; fromValue rejects
 * anything else with IllegalArgumentException.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tipoIdentType")
@XmlEnum
public enum TipoIdentType {

    R,
    C,
    P,
    E;

    public String value() {
        return name();
    }

    public static TipoIdentType fromValue(String v) {
        return valueOf(v);
    }

}
