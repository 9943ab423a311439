package ec.gov.sri.anexo.courier.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de trxImpType.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="trxImpType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AI"/>
 *     &lt;enumeration value="NI"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "trxImpType")
@XmlEnum
public enum TrxImpType {

    AI,
    NI;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for anything but AI or NI. Null throws NullPointerException.
     */
    public static TrxImpType fromValue(String v) {
        return valueOf(v);
    }

}
