/*
 * XML enum for tipoAcreedorType with seven values, each equal to its constant name; fromValue
 * throws IllegalArgumentException for any other text.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tipoAcreedorType")
@XmlEnum
public enum TipoAcreedorType {

    IFI,
    IES,
    ACC,
    DIV,
    CRE,
    TRA,
    OTR;

    public String value() {
        return name();
    }

    public static TipoAcreedorType fromValue(String v) {
        return valueOf(v);
    }

}
