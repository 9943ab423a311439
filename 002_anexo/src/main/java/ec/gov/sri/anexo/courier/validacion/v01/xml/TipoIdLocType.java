package ec.gov.sri.anexo.courier.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de tipoIdLocType.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="tipoIdLocType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="C"/>
 *     &lt;enumeration value="R"/>
 *     &lt;enumeration value="E"/>
 *     &lt;enumeration value="N"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "tipoIdLocType")
@XmlEnum
public enum TipoIdLocType {

    C,
    R,
    E,
    N;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for anything but C, R, E or N. The match is case-sensitive,
     * and null throws NullPointerException.
     */
    public static TipoIdLocType fromValue(String v) {
        return valueOf(v);
    }

}
