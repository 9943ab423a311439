package ec.gov.sri.anexo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.anexo.validacion.ValidadorStax;
import ec.gov.sri.validacion.Analisis;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ValidadorStaxTest {

    private static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='decPat'>"
            + "<xs:complexType><xs:sequence><xs:element name='anio' type='xs:int'/></xs:sequence></xs:complexType>"
            + "</xs:element></xs:schema>";

    private static Analisis validar(String xml) throws Exception {
        return ValidadorStax.validar(stream(xml), stream(XSD));
    }

    private static InputStream stream(String texto) {
        return new ByteArrayInputStream(texto.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void aceptaUnArchivoQueCumpleElEsquema() throws Exception {
        Analisis analisis = validar("<decPat><anio>2020</anio></decPat>");
        assertTrue(analisis.isAceptado());
        assertTrue(analisis.getCriticas().isEmpty());
    }

    @Test
    void cadaErrorDeEsquemaEsUnaCriticaConSuLinea() throws Exception {
        Analisis analisis = validar("<decPat>\n<anio>dos mil</anio>\n<otro/></decPat>");
        assertFalse(analisis.isAceptado());
        assertTrue(analisis.getCriticas().size() >= 2, analisis.getCriticas().toString());
        assertEquals(2, analisis.getCriticas().get(0).getLinea());
    }

    @Test
    void unArchivoMalFormadoSeRechazaConUnaCritica() throws Exception {
        Analisis analisis = validar("<decPat><anio>2020</anio>");
        assertFalse(analisis.isAceptado());
        assertEquals(1, analisis.getCriticas().size());
    }
}
