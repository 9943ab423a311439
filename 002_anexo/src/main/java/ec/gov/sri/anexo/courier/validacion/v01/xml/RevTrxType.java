package ec.gov.sri.anexo.courier.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de revTrxType.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="revTrxType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="N"/>
 *     &lt;enumeration value="R"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "revTrxType")
@XmlEnum
public enum RevTrxType {

    N,
    R;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for anything but N or R. Null throws NullPointerException.
     */
    public static RevTrxType fromValue(String v) {
        return valueOf(v);
    }

}
