/*
 * Checks both directions between stored declarations and decPat XML. The export test stores the
 * sample section by section and writes it with guardarTemporal. The file must equal the sample,
 * pass the schema, and give no criticisms from the rule validation. The import test persists the
 * sample file, takes the new form's id from persistencia, and expects that form's export to equal
 * the sample again. A file truncated to 300 bytes must make the import throw.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.validacion.servicios.DpServicioValidacion;
import ec.gov.sri.dimm.dp.validacion.servicios.utils.ValidacionSchema;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** A stored declaration exported as one decPat XML; such a file imported and exported back. */
class DpServicioGenerarXMLTest {

    private final DpServicioGenerarXML xml = DatosPrueba.bean("servicioGenerarXmlDp");
    private final DpServicioPersistencia persistencia = DatosPrueba.bean("dpServicioPersistencia");
    private final DpServicioFormulario formularios = DatosPrueba.bean("servicioFormularioDp");

    @Test
    void exportaLaDeclaracionGuardadaConTodasSusSeccionesYElArchivoPasaElEsquemaYLasReglas() throws Exception {
        int id = DatosPrueba.guardarConServicios(DatosPrueba.leer(DatosPrueba.DECLARACION));

        String ruta = xml.guardarTemporal(id);

        assertEquals(DatosPrueba.xml(DatosPrueba.ruta(DatosPrueba.DECLARACION)), DatosPrueba.xml(ruta));
        Analisis analisis;
        try (InputStream is = new FileInputStream(ruta)) {
            analisis = new ValidacionSchema().validarXml(is);
        }
        // The message supplier runs only on failure and lists each criticism as line: message.
        assertTrue(analisis.isAceptado(), () -> mensajes(analisis.getCriticas()).toString());
        DpServicioValidacion validacion = DatosPrueba.bean("dpServicioValidacion");
        // The rule validation reads the same file by path and must give an empty list.
        assertEquals(List.of(), mensajes(validacion.validarArchivo(ruta)));
    }

    @Test
    void importaUnArchivoYAlExportarloDevuelveLosMismosDatos() throws Exception {
        String original = DatosPrueba.ruta(DatosPrueba.DECLARACION);

        persistencia.persistirAnexo(original);
        // The id is read from the service after the import, so it is the form persistirAnexo just
        // created; the call order matters.
        int id = persistencia.getIdFormulario();

        assertEquals("2020 Declaración Patrimonial / Anexo de Activos y Pasivos - PEÑA ÁLVAREZ JOSÉ",
                formularios.obtenerFormulario(id).getNombre());
        assertEquals(DatosPrueba.xml(original), DatosPrueba.xml(xml.guardarTemporal(id)));
    }

    @Test
    void unArchivoQueNoSePuedeImportarSeInformaEnVezDeDarseComoGuardado() throws Exception {
        Path cortado = Files.createTempFile("DP", ".xml");
        // Only the first 300 bytes of the sample are kept, so the import must throw rather than
        // report a saved form.
        Files.write(cortado, Arrays.copyOf(Files.readAllBytes(Path.of(DatosPrueba.ruta(DatosPrueba.DECLARACION))), 300));

        assertThrows(RuntimeException.class, () -> persistencia.persistirAnexo(cortado.toString()));
    }

    private static List<String> mensajes(Collection<Critica> criticas) {
        // The line comes first so a failure points at the place in the file.
        return criticas.stream().map(c -> c.getLinea() + ": " + c.getMensaje()).collect(Collectors.toList());
    }
}
