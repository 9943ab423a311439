package ec.gov.sri.anexo.courier.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de entidadTrxType.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="entidadTrxType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="D"/>
 *     &lt;enumeration value="T"/>
 *     &lt;enumeration value="M"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "entidadTrxType")
@XmlEnum
public enum EntidadTrxType {

    D,
    T,
    M;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for anything but D, T or M, including lowercase. Null throws
     * NullPointerException.
     */
    public static EntidadTrxType fromValue(String v) {
        return valueOf(v);
    }

}
