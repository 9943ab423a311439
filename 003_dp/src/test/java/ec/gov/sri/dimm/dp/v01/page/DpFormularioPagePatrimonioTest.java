/*
 * Exercises the equity page over the stored sample, reopening it through abrir to prove that
 * values survive a reload. editar drives both edit sections in order. First comes the partition
 * (the Editar/Guardar pair at index 0), and it stops there if that save raised dialogs. Then comes
 * the previous-year section (index 1), whose justification check boxes are ticked by their codes.
 * marcadas renders those boxes as x or -, so their state compares as one string. Other tests cover
 * the 2021 regularisation rule, rule criticisms from both export buttons, and the exported file.
 */
package ec.gov.sri.dimm.dp.v01.page;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ec.gov.sri.anexo.dp.validacion.v01.xml.PatrimonioType;
import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.Pantalla;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.ManagedForm;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The Patrimonio page (its createFormContent) shows the totals, keeps partition, previous
 * year, growth or decrease and justifications; Guardar XML and Talón Resumen check first. Over the
 * sample (assets 120500.00, liabilities 20000.00, previous year 90000.00, justification 1).
 */
class DpFormularioPagePatrimonioTest extends Pantalla {

    /**
     * Children, spouse and individual shares, in the order editar splits its space-separated
     * string.
     */
    private static final String[] PARTICION = {"txtPatromonioHijos", "txtPatrominioConyuge", "txtPatrominioIndividual"};
    private final DpServicioFormulario formularios = DatosPrueba.bean("servicioFormularioDp");
    private int id;

    /** The page of a newly stored dec, or (null) again of the last one. */
    private DpFormularioPagePatrimonio abrir(DpXmlFormulario dec) throws Exception {
        // A null dec reuses the id of the previous call, so abrir(null) reopens the same stored
        // declaration and needs an earlier non-null call.
        id = dec == null ? id : DatosPrueba.guardarConServicios(dec);
        DpFormularioPagePatrimonio page = new DpFormularioPagePatrimonio("3", "Patrimonio", id, "Patrimonio",
                formularios.find(id));
        page.createFormContent(new ManagedForm(shell));
        return page;
    }

    /** Saves a partition (unless null) and a previous year with the ticked justification codes. */
    private List<String> editar(DpFormularioPagePatrimonio page, String particion, String anterior, int... codigos) {
        if (particion != null) {
            pulsar(shell, "Editar", 0);
            // particion must hold three space-separated amounts; fewer would throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 3; i++) {
                ((Text) campo(page, PARTICION[i])).setText(particion.split(" ")[i]);
            }
            List<String> dialogos = responder(() -> pulsar(shell, "Guardar", 0));
            // A refused partition returns at once, so the previous-year section is not touched and
            // only the partition's dialogs come back.
            if (!dialogos.isEmpty()) {
                return dialogos;
            }
        }
        pulsar(shell, "Editar", 1);
        Text txtAnterior = campo(page, "txtPatrimonioAnterior");
        txtAnterior.setText(anterior);
        // setText does not leave the field, so FocusOut is sent to let the page react as when the
        // user tabs away.
        txtAnterior.notifyListeners(SWT.FocusOut, new Event());
        Button[] botones = campo(page, "btnJustificacion");
        String[] codigo = campo(page, "idJustificacion");
        // The loop stops at the first null slot. binarySearch needs codigos in ascending order, as
        // in 2, 6.
        for (int i = 0; i < botones.length && botones[i] != null; i++) {
            botones[i].setSelection(Arrays.binarySearch(codigos, Integer.parseInt(codigo[i])) >= 0);
        }
        return responder(() -> pulsar(shell, "Guardar", 1));
    }

    private static String marcadas(DpFormularioPagePatrimonio page) {
        StringBuilder marcadas = new StringBuilder();
        for (Button b : (Button[]) campo(page, "btnJustificacion")) {
            // Null slots add nothing, so the length equals the boxes created: five for the sample.
            marcadas.append(b == null ? "" : b.getSelection() ? "x" : "-");
        }
        return marcadas.toString();
    }

    @Test
    void muestraLosTotalesGuardaParticionAnioAnteriorYJustificacionesYLosRecarga() throws Exception {
        DpFormularioPagePatrimonio page = abrir(DatosPrueba.leer(DatosPrueba.DECLARACION));
        // Equity is 120500.00 - 20000.00 = 100500.00, and growth over the previous 90000.00 is
        // 10500.00.
        assertEquals("120500.00 20000.00 100500.00 90000.00 10500.00", textos(page, "txtTActivo",
                "txtTPasivo", "txtPatromonio", "txtPatrimonioAnterior", "txtCrecimientoPatromonial"));
        assertEquals("x----", marcadas(page));
        assertEquals(List.of(), editar(page, "500.00 50000.00 50000.00", "95000.00", 2, 6));

        page = abrir(null);
        // After the reload, growth is 100500.00 - 95000.00 = 5500.00 and decrease 0.00; codes 2
        // and 6 appear as the second and fifth boxes.
        assertEquals("500.00 50000.00 50000.00 95000.00 5500.00 0.00", textos(page, PARTICION[0], PARTICION[1],
                PARTICION[2], "txtPatrimonioAnterior", "txtCrecimientoPatromonial", "txtDecrecimientoPatrimonial"));
        assertEquals("-x--x", marcadas(page));
    }

    /** Saving the partition alone keeps the stored previous year and growth. */
    @Test
    void guardarLaParticionConservaElAnioAnterior() throws Exception {
        DpFormularioPagePatrimonio page = abrir(DatosPrueba.leer(DatosPrueba.DECLARACION));
        pulsar(shell, "Editar", 0);
        ((Text) campo(page, PARTICION[0])).setText("500.00");
        ((Text) campo(page, PARTICION[2])).setText("100000.00");
        unDialogo(responder(() -> pulsar(shell, "Guardar", 0)), "");
        // Read back from storage, so a partition save that overwrote the other section's values
        // would show here.
        PatrimonioType guardado = formularios.find(id).getPatrimonio();
        assertEquals("500.00 90000.00 10500.00", guardado.getAtribuibleHijos() + " " + guardado.getAnioAnterior()
                + " " + guardado.getCrecimientoPat());
    }

    /** 2021: no regularisation answer needs nothing; answer 1 needs regularised assets. */
    @ParameterizedTest
    @CsvSource({", ''", "1, No se está informando la regularización"})
    void regularizacionDe2021(Integer respuesta, String error) throws Exception {
        DpXmlFormulario dec = DatosPrueba.leer(DatosPrueba.DECLARACION);
        // An empty CSV column gives a null answer, the case that needs nothing.
        dec.setAnio(2021);
        dec.setRegularizacionActivos(respuesta);
        abrir(dec);
        unDialogo(responder(() -> pulsar(shell, "Guardar", 0)), error);
    }

    /** The partition must add up to A - B (within 5); growth needs a justification, decrease none. */
    @ParameterizedTest
    @CsvSource({
        "0.00 0.00 90000.00, 90000.00, 1, La sumatoria del patrimonio atribuible",
        "0.00 0.00 100504.00, 90000.00, 1, ''",
        ", 90000.00, 0, La justificación de la variación patrimonial es requerida.",
        ", 110000.00, 0, ''"})
    void validaLaParticionYLaJustificacion(String particion, String anterior, int codigo, String error) throws Exception {
        // Row 1: 90000.00 against 100500.00 is off by 10500.00 and refused. Row 2: 100504.00 is
        // within 5 and passes. Rows 3 and 4 leave the partition alone. In row 3, 90000.00 gives
        // growth 10500.00 with box 1 now unticked, so a justification is required. In row 4,
        // 110000.00 gives a decrease of 9500.00, which passes.
        List<String> dialogos = editar(abrir(DatosPrueba.leer(DatosPrueba.DECLARACION)), particion, anterior, codigo);
        unDialogo(dialogos, error);
        DpXmlFormulario guardado = formularios.find(id);
        // Only one of growth and decrease is stored, the other null. Every row but the decrease
        // keeps growth 10500.00, including row 1, whose previous-year section never saved.
        assertEquals(anterior.equals("110000.00") ? "null 9500.00" : "10500.00 null",
                guardado.getPatrimonio().getCrecimientoPat() + " " + guardado.getPatrimonio().getDecrecimientoPat());
    }

    /** A declaration the rules refuse (the spouse has the informant's number) lists its criticisms. */
    @ParameterizedTest
    @ValueSource(strings = {"Guardar XML", "Talón Resumen"})
    void conErroresListaLasCriticas(String boton) throws Exception {
        DpXmlFormulario dec = DatosPrueba.leer(DatosPrueba.DECLARACION);
        // Copying the informant's number to the spouse breaks a rule; both buttons must show the
        // same criticism naming that number.
        dec.setNumIdentCony(dec.getNumIdent());
        abrir(dec);
        unDialogo(responder(() -> pulsar(shell, boton, 0)), "IDENTIFICACION DEL CONYUGE: '1712345675' duplicado");
    }

    @Test
    void guardarXmlGuardaDondeElUsuarioEligeConElNombreDelAnio() throws Exception {
        abrir(DatosPrueba.leer(DatosPrueba.DECLARACION));
        File carpeta = Files.createTempDirectory("dp-xml").toFile();
        // The extra argument answers the folder dialog with the path ending in a slash, and the
        // file appears there as DP2020.xml, the sample's year.
        assertEquals(List.of(), responder(() -> pulsar(shell, "Guardar XML", 0), carpeta + "/"));
        // The sample's own XML, which the import takes.
        assertEquals(DatosPrueba.xml(DatosPrueba.ruta(DatosPrueba.DECLARACION)),
                DatosPrueba.xml(new File(carpeta, "DP2020.xml").getPath()));
    }
}
