/*
 * Drives the wizard that opens declarations, and the informant dialog, in the shell from Pantalla.
 * The main test stores a 2021 declaration with regularisation answer 1 and every money detail
 * regularised. It finds that declaration in the wizard's table by name and edits the informant
 * through the dialog opened by Editar Datos Informante. It then checks the form and the money
 * details, and deletes it after a NO and then a YES. The parameterised test opens
 * ManejoInformanteEdit without blocking and checks its rules on Guardar. The last test checks the
 * key filter of the identification fields.
 */
package ec.gov.sri.dimm.dp.v01.wizards.editar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoIdentType;
import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.Pantalla;
import ec.gov.sri.dimm.dp.formas.ManejoInformanteEdit;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioDinero;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;

import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The open wizard lists the stored declarations, keeps the informant's changes made in
 * ManejoInformanteEdit (clearing the details' regularisation when the answer becomes No) and
 * deletes after confirmation. Finish opens the editor, which needs the workbench: not run here.
 */
class DpEditarWizardTest extends Pantalla {

    private final DpServicioFormulario formularios = DatosPrueba.bean("servicioFormularioDp");

    /**
     * Rows match by ' - ' plus the name at the end of column 1, so after the rename the old name
     * no longer matches. Selection is fired by hand because select sends no event. It returns -1
     * when no row matches, and then nothing is selected.
     */
    private static int fila(Table tabla, String nombre) {
        for (int i = 0; i < tabla.getItemCount(); i++) {
            if (tabla.getItem(i).getText(1).endsWith(" - " + nombre)) {
                tabla.select(i);
                tabla.notifyListeners(SWT.Selection, new Event());
                return i;
            }
        }
        return -1;
    }

    @Test
    void listaEditaElInformanteYBorraConConfirmacion() throws Exception {
        DpXmlFormulario dec = DatosPrueba.leer(DatosPrueba.DECLARACION);
        dec.setAnio(2021);
        dec.setRegularizacionActivos(1);
        dec.setNombre("ROSALES PAZ LUIS");
        // Each money detail gets regularisation 1 and year 2019, so their clearing can be seen
        // later.
        dec.getListaDetalleDinero().forEach(d -> {
            d.setRegularizacionActivos(1);
            d.setAnioFiscalAdquisicion(2019);
        });
        int id = DatosPrueba.guardarConServicios(dec);
        DpEditarWizard wizard = new DpEditarWizard();
        // create builds the shell and the pages' controls without opening the dialog, so the test
        // can work on them directly.
        new WizardDialog(shell, wizard).create();
        DpEditarWizardPage01 page = (DpEditarWizardPage01) wizard.getPages()[0];
        Composite control = (Composite) page.getControl();
        Table tabla = campo(page, "table");
        // The table must hold one row per form the service lists.
        assertEquals(formularios.list().size(), tabla.getItemCount());
        assertTrue(fila(tabla, "ROSALES PAZ LUIS") >= 0 && page.isPageComplete());

        List<String> dialogos = responder(() -> pulsar(control, "Editar Datos Informante", 0),
                (Consumer<Shell>) s -> {
                    // JFace stores the window in its shell's data, so the consumer gets the dialog
                    // from the shell it is handed.
                    ManejoInformanteEdit dlg = (ManejoInformanteEdit) s.getData();
                    Text nombre = campo(dlg, "txtNombreApellido");
                    // The name field's bottom edge must lie within its parent's height.
                    assertTrue(nombre.getBounds().y + nombre.getBounds().height <= nombre.getParent().getSize().y,
                            "the name field is cut by its group");
                    nombre.setText("ROSALES PAZ LUIS ALBERTO");
                    // setSelection neither clears the other radio nor fires events, so both are
                    // set and Selection is sent to make the dialog react to No.
                    dlg.rbtPerfSi.setSelection(false);
                    dlg.rbtPerfNo.setSelection(true);
                    dlg.rbtPerfNo.notifyListeners(SWT.Selection, new Event());
                    pulsar(s, "Guardar", 0);
                });
        assertEquals(2, dialogos.size(), dialogos::toString);
        // The second dialog is the warning that the regularisation information will be deleted.
        assertTrue(dialogos.get(1).contains("se borrará toda la información"), dialogos::toString);
        DpXmlFormulario editado = formularios.find(id);
        // Answer No is stored as 2, alongside the new name.
        assertEquals("ROSALES PAZ LUIS ALBERTO 2", editado.getNombre() + " " + editado.getRegularizacionActivos());
        DatosPrueba.<DpServicioDinero>bean("servicioDineroDp").listAsDocument(id)
                .forEach(d -> assertEquals("null null", d.getRegularizacionActivos() + " " + d.getAnioFiscalAdquisicion()));
        Button eliminar = campo(page, "eliminarButton");
        // The save reloads the table with no selection, so neither finishing nor deleting is
        // enabled.
        assertFalse(wizard.canFinish() || eliminar.isEnabled(), "the reloaded list has no row selected");

        // The row is found again under the new name before deleting.
        fila(tabla, "ROSALES PAZ LUIS ALBERTO");
        unDialogo(responder(() -> pulsar(control, "Eliminar", 0), SWT.NO),
                "Está seguro que desea eliminar el archivo");
        // NO keeps the stored form.
        assertNotNull(formularios.obtenerFormulario(id));
        responder(() -> pulsar(control, "Eliminar", 0), SWT.YES);
        assertNull(formularios.obtenerFormulario(id));
        // The deleted row is gone from the table, whose count again matches the service.
        assertEquals(-1, fila(tabla, "ROSALES PAZ LUIS ALBERTO"));
        assertFalse(wizard.canFinish() || eliminar.isEnabled(), "the reloaded list has no row selected");
        assertEquals(formularios.list().size(), tabla.getItemCount());
    }

    /**
     * The informant dialog's checks on Guardar: each identification type as what it is, the
     * spouse not with the informant's number; leaving 2021 drops the regularisation's "Si".
     */
    @ParameterizedTest
    @CsvSource({
        "P, AB1234567, , 2020, , , ''",
        "R, 0926687857001, , 2020, , , El número de RUC ingresado es incorrecto",
        "C, 1712345675, 1712345675, 2020, , , La identificación del cónyuge esta duplicada con el informante",
        "C, 1712345675, 1709876542, 2021, 1, 2020, ''"})
    void elDialogoDelInformanteCompruebaLosCampos(String tipo, String numero, String conyuge, int anio,
            Integer regularizacion, String nuevoAnio, String error) throws Exception {
        // Row 1 is a passport that passes. Row 2 is a RUC with a wrong number. Row 3 gives the
        // spouse the informant's number. Row 4 moves a 2021 declaration with answer 1 to 2020 and
        // passes after the warning.
        DpXmlFormulario informante = DatosPrueba.leer(DatosPrueba.DECLARACION);
        informante.setAnio(anio);
        informante.setTipoIdent(TipoIdentType.valueOf(tipo));
        informante.setNumIdent(numero);
        // The spouse type is set only with a spouse number, so both stay null otherwise.
        informante.setTipoIdentCony(conyuge == null ? null : TipoIdentType.C);
        informante.setNumIdentCony(conyuge);
        informante.setRegularizacionActivos(regularizacion);
        ManejoInformanteEdit dlg = new ManejoInformanteEdit(shell, informante);
        // A non-blocking open returns at once, leaving the dialog's widgets to be driven
        // afterwards.
        dlg.setBlockOnOpen(false);
        dlg.open();
        Shell ventana = dlg.getShell();
        List<String> dialogos = responder(() -> {
            if (nuevoAnio != null) {
                elegir(campo(dlg, "cmbAnio"), nuevoAnio); // leaving 2021 warns first
            }
            pulsar(ventana, "Guardar", 0);
        });
        // Changing the year raises the warning first, so it is skipped before matching what
        // Guardar showed.
        unDialogo(dialogos.subList(nuevoAnio == null ? 0 : 1, dialogos.size()), error);
        // The dialog closes only when Guardar passes, which is exactly when the expected error is
        // empty.
        assertEquals(error.isEmpty(), ventana.isDisposed());
    }

    /** A key typed after a type radio or "Si" cleared the identification type is taken as numeric. */
    @Test
    void sinTipoDeIdentificacionSoloAceptaDigitos() throws Exception {
        ManejoInformanteEdit dlg = new ManejoInformanteEdit(shell, DatosPrueba.leer(DatosPrueba.DECLARACION));
        dlg.setBlockOnOpen(false);
        dlg.open();
        ((Button) campo(dlg, "rbtIndividual")).notifyListeners(SWT.Selection, new Event());
        ((Button) campo(dlg, "rbtSi")).notifyListeners(SWT.Selection, new Event());
        // Both identification fields get a digit and then a letter as KeyDown events.
        for (String texto : new String[] {"txtNumeroIdentificacion", "txtNumeroIdentfConyuge"}) {
            Event digito = new Event();
            digito.character = '5';
            Event letra = new Event();
            letra.character = 'A';
            ((Text) campo(dlg, texto)).notifyListeners(SWT.KeyDown, digito);
            ((Text) campo(dlg, texto)).notifyListeners(SWT.KeyDown, letra);
            // doit is the flag SWT uses to allow or cancel a key: "true false" means the digit
            // passed and the letter was blocked.
            assertEquals("true false", digito.doit + " " + letra.doit, texto);
        }
        // close disposes the non-blocking dialog opened above.
        dlg.close();
    }
}
