/*
 * Reads the header of a decPat XML stream with Commons Digester and builds an Anexo from it. The
 * parser pushes itself as the root object, so the anio, tipoDec, tipoIdent, numIdent and
 * regularizacionActivos elements reach its setters during parsing. Those fields then feed the
 * Anexo that extraerAnexo returns. Any parse failure is logged and rethrown as DigesterException,
 * so no Anexo is built from a partial read.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;

import java.io.InputStream;

import org.apache.commons.digester.Digester;
import org.apache.log4j.Logger;

public class ParserAnexoDpt {

    private static final Logger log = Logger.getLogger(ParserAnexoDpt.class);
    private String tipoIdentificacion;
    private String identificacion;
    private String tipoDeclaracion;
    private int anio;
    /**
     * Boxed so that null means the element never appeared, whereas anio, an int, stays at 0 when
     * absent.
     */
    private Integer regularizacionActivos;

    /**
     * Each rule copies an element's body text into the same-named property of the object on top of
     * the stack, here setAnio, setTipoDec and so on. Digester converts the text to int for the int
     * setters.
     */
    private void reglasAnexo(Digester digester) {
        digester.addBeanPropertySetter("decPat/anio");
        digester.addBeanPropertySetter("decPat/tipoDec");
        digester.addBeanPropertySetter("decPat/tipoIdent");
        digester.addBeanPropertySetter("decPat/numIdent");
        digester.addBeanPropertySetter("decPat/regularizacionActivos");
    }

    public Anexo extraerAnexo(InputStream xmlFile) {
        Digester digester = new Digester();
        digester.setValidating(false);

        // Pushing this before parsing makes it the object that the property setter rules write to.
        digester.push(this);

        reglasAnexo(digester);

        try {
            // No resolver entidades externas del XML recibido
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            digester.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            digester.parse(xmlFile);
        } catch (Exception e) {
            log.error("Error en parse del digester", e);
            throw new DigesterException(e);
        }

        // The identification type and declaration type are set after construction.
        // regularizacionActivos is applied only when the element was read, so otherwise the Anexo
        // keeps whatever its constructor set.
        Anexo anexo = new Anexo("", "", identificacion, this.anio, 0, 1, false);
        anexo.setTipoIdentificacion(tipoIdentificacion);
        anexo.setTipoDeclaracion(tipoDeclaracion);
        if (regularizacionActivos != null) {
            anexo.setRegularizacionActivos(regularizacionActivos);
        }
        return anexo;
    }

    public void setTipoIdent(String tipoIdent) {
        this.tipoIdentificacion = tipoIdent;
    }

    public void setNumIdent(String numIdent) {
        this.identificacion = numIdent;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public void setTipoDec(String tipoDeclaracion) {
        this.tipoDeclaracion = tipoDeclaracion;
    }

    public String getTipoDec() {
        return this.tipoDeclaracion;
    }

    /**
     * Takes an int so Digester converts the element text. Storing it in the Integer field marks
     * the value as present for extraerAnexo.
     */
    public void setRegularizacionActivos(int regularizacionActivos) {
        this.regularizacionActivos = regularizacionActivos;
    }

}
