package ec.gov.sri.anexo.courier.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de claseTarjCredType.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="claseTarjCredType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="II"/>
 *     &lt;enumeration value="IC"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "claseTarjCredType")
@XmlEnum
public enum ClaseTarjCredType {

    II,
    IC;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for anything other than exactly II or IC, and
     * NullPointerException for null.
     */
    public static ClaseTarjCredType fromValue(String v) {
        return valueOf(v);
    }

}
