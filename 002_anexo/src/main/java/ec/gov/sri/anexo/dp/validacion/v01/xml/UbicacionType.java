package ec.gov.sri.anexo.dp.validacion.v01.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de ubicacionType.
 * <p>
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="ubicacionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ECU"/>
 *     &lt;enumeration value="EXT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ubicacionType")
@XmlEnum
public enum UbicacionType {

    ECU,
    EXT;

    public String value() {
        return name();
    }

    public static UbicacionType fromValue(String v) {
        return valueOf(v);
    }

}
