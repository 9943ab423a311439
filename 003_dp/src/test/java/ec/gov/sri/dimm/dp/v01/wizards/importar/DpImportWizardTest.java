package ec.gov.sri.dimm.dp.v01.wizards.importar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.Pantalla;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.jface.wizard.WizardDialog;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The import wizard asks for a file (Buscar, GTK's file chooser), lists the criticisms of a
 * file the schema or the rules refuse, stores a good one and shows the informant dialog (the
 * editor that follows needs the workbench).
 */
class DpImportWizardTest extends Pantalla {

    private final DpServicioFormulario formularios = DatosPrueba.bean("servicioFormularioDp");
    private final DpImportWizard wizard = new DpImportWizard();

    @BeforeEach
    void abrir() {
        new WizardDialog(shell, wizard).create();
    }

    private void buscar(String ruta) {
        responder(() -> pulsar(wizard.getPages()[0].getControl(), "Buscar", 0), ruta);
        assertEquals(ruta, ((DpImportWizardPage00) wizard.getPages()[0]).getFilePath());
    }

    @Test
    void sinArchivoLoDiceYSigueAbierto() {
        boolean[] fin = {true};
        unDialogo(responder(() -> fin[0] = wizard.performFinish()), "No seleccionó ningún archivo.");
        assertEquals(false, fin[0]);
    }

    /** A value outside the schema's enumeration; the spouse with the informant's number. */
    @ParameterizedTest
    @CsvSource({"<tipoDec>IND, <tipoDec>XYZ, XYZ", "1709876542, 1712345675, IDENTIFICACION DEL CONYUGE: '1712345675' duplicado"})
    void unArchivoConErroresListaSusCriticasYNoSeGuarda(String de, String a, String critica) throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get(DatosPrueba.ruta(DatosPrueba.DECLARACION))),
                StandardCharsets.ISO_8859_1);
        // Alone in its folder, so the chooser can pick no other file while the folder loads.
        Path archivo = Files.createTempDirectory("dp").resolve("dp.xml");
        Files.write(archivo, xml.replace(de, a).getBytes(StandardCharsets.ISO_8859_1));
        int antes = formularios.list().size();
        buscar(archivo.toString());
        unDialogo(responder(() -> assertTrue(wizard.performFinish())), critica);
        assertEquals(antes, formularios.list().size());
    }

    @Test
    void unArchivoBuenoSeGuardaYMuestraElInformante() throws Exception {
        int antes = formularios.list().size();
        buscar(DatosPrueba.ruta(DatosPrueba.DECLARACION));
        unDialogo(responder(() -> {
            try {
                wizard.performFinish();
            } catch (RuntimeException sinWorkbench) {
                // after the informant dialog the editor opens in the workbench's window: none here
            }
        }), "Datos del Informante");
        assertEquals(antes + 1, formularios.list().size());
        assertTrue(formularios.list().stream().anyMatch(f -> f.getNombre().equals(
                "2020 Declaración Patrimonial / Anexo de Activos y Pasivos - PEÑA ÁLVAREZ JOSÉ")));
    }
}
