package ec.gov.sri.anexo.validacion;

import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.AnalisisEstandar;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.EvaluadorEstricto;
import ec.gov.sri.validacion.Severidad;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stax.StAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Validates an XML stream against an XSD stream while reading it with StAX. Every schema error
 * becomes a Critica; a file that is not well formed ends the reading with one more Critica.
 */
public final class ValidadorStax {

    private ValidadorStax() {
    }

    /**
     * Neither stream is closed here. A schema that cannot be compiled throws SAXException.
     */
    public static Analisis validar(InputStream xml, InputStream xsd) throws SAXException {
        Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new StreamSource(xsd));
        final List<Critica> criticas = new ArrayList<Critica>();
        final boolean[] fatal = {false};
        Validator validator = schema.newValidator();
        validator.setErrorHandler(new ErrorHandler() {
            public void warning(SAXParseException e) {
                criticas.add(critica(e));
            }

            public void error(SAXParseException e) {
                criticas.add(critica(e));
            }

            public void fatalError(SAXParseException e) throws SAXException {
                fatal[0] = true;
                criticas.add(critica(e));
                throw e;
            }
        });
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // no resolver entidades externas del XML recibido
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        try {
            XMLStreamReader reader = factory.createXMLStreamReader(xml);
            try {
                validator.validate(new StAXSource(reader));
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            // A fatal error already reported by the handler is not added twice.
            if (!fatal[0]) {
                criticas.add(new CriticaEstandar(1L, Severidad.ERROR, "El archivo no es un XML válido: " + mensaje(e)));
            }
        }
        return new AnalisisEstandar(criticas, new EvaluadorEstricto().evaluar(criticas));
    }

    private static Critica critica(SAXParseException e) {
        return new CriticaEstandar(Math.max(1, e.getLineNumber()), Severidad.ERROR, e.getMessage());
    }

    private static String mensaje(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        return e.getMessage();
    }
}
