/*
 * XML enum for tipoDecType; value and fromValue map constants to and from their exact names,
 * case-sensitively.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tipoDecType")
@XmlEnum
public enum TipoDecType {

    IND,
    SOC,
    SCD;

    public String value() {
        return name();
    }

    public static TipoDecType fromValue(String v) {
        return valueOf(v);
    }

}
