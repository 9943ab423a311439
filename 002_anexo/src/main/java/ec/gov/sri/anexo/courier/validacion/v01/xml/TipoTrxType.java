package ec.gov.sri.anexo.courier.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de tipoTrxType.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="tipoTrxType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="E"/>
 *     &lt;enumeration value="S"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "tipoTrxType")
@XmlEnum
public enum TipoTrxType {

    E,
    S;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for anything but E or S. Null throws NullPointerException.
     */
    public static TipoTrxType fromValue(String v) {
        return valueOf(v);
    }

}
