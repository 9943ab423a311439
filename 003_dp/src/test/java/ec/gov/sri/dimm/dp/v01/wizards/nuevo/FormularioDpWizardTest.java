/*
 * Drives the new-declaration wizard's first page through its widgets, then calls performFinish and
 * checks both the dialogs it raises and what the formularios service holds afterwards. informante
 * fills the page in a fixed order (year, type radio, identification, number, name). finalizar runs
 * performFinish, checks its return value and passes the collected dialog texts to unDialogo. Error
 * tests compare the count of stored declarations before and after; success tests find the new
 * declaration by the end of its name and read its fields back with find.
 */
package ec.gov.sri.dimm.dp.v01.wizards.nuevo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.Pantalla;
import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;

import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The new-declaration wizard lists every field error in one dialog and stays open, and
 * stores good data (the editor that follows needs the workbench: none here, so it tells so).
 */
class FormularioDpWizardTest extends Pantalla {

    /**
     * Read before and after finishing to tell whether the wizard stored a declaration, and to read
     * a stored one back by its id.
     */
    private final DpServicioFormulario formularios = DatosPrueba.bean("servicioFormularioDp");
    private final FormularioDpWizard wizard = new FormularioDpWizard();
    /**
     * Set in abrir once the dialog is created, because the page and the widget fields the tests
     * fill exist only after create.
     */
    private FormularioDpWizardPage01 p;

    @BeforeEach
    void abrir() {
        // create builds the dialog and its page controls, so each test starts on a fresh, fully
        // built first page.
        new WizardDialog(shell, wizard).create();
        p = (FormularioDpWizardPage01) wizard.getPages()[0];
    }

    /** Year, type (radio 0 individual, 1 conjugal, 2 company, -1 none), identification, name. */
    private void informante(String anio, int tipo, String identificacion, String numero, String nombre) {
        elegir(p.cmbAnio, anio);
        // Passing -1 skips the click and leaves no type selected, which the last identification
        // case needs for "Seleccione el tipo de declaración".
        if (tipo >= 0) {
            pulsar(p.getControl(), "", tipo);
        }
        elegir(p.cmbTipoIdentificacion, identificacion);
        p.txtNumeroIdentificacion.setText(numero);
        p.txtNombreApellido.setText(nombre);
    }

    private List<String> finalizar(boolean esperado) {
        // Starts as the opposite of the expected value, so the assertion fails if performFinish
        // never runs instead of passing by default.
        boolean[] fin = {!esperado};
        List<String> dialogos = responder(() -> fin[0] = wizard.performFinish());
        // On failure the message shows the dialog texts, which usually say why the wizard did or
        // did not finish.
        assertEquals(esperado, fin[0], dialogos::toString);
        return dialogos;
    }

    @Test
    void listaTodosLosErroresEnUnDialogoYNoGuarda() {
        int antes = formularios.list().size();
        // The empty name and this cédula each add an error, and the same number given to the
        // spouse below adds a second cédula error and the duplicate one.
        informante("2021", 0, "CEDULA", "0926687857", "");
        pulsar(p.getControl(), "Si", 0);
        elegir(p.cmbTipoIdentificacionC, "CEDULA");
        p.txtNumeroIdentificacionC.setText("0926687857");
        p.txtNombresApellidosC.setText("MORA RUIZ ANA");
        p.rbtPerfSi.setSelection(true);
        p.rbtPerfNo.setSelection(false);
        // The year changes to 2020 only after the regularisation answer is set, so that answer
        // stands for a period where it is not allowed.
        elegir(p.cmbAnio, "2020");
        // One dialog carries all five errors, each on its own line after "- ", in the order the
        // page checks them.
        unDialogo(finalizar(false), "- Ingrese el Nombre y Apellido\n- El número de cédula ingresado es "
                + "incorrecto\n- El número de cédula ingresado es incorrecto\n- La identificación del cónyuge esta "
                + "duplicada con el informante\n- La regularización de activos no está vigente para el período informado 2020");
        assertEquals(antes, formularios.list().size());
    }

    @Test
    void guardaLaDeclaracionNueva() {
        // A number the page accepts, unlike 0926687857 above.
        informante("2021", 0, "CEDULA", "0926687856", "VERA SOLIS MARTA NUEVA");
        p.rbtPerfSi.setSelection(true);
        p.rbtPerfNo.setSelection(false);
        // The wizard still returns true: the declaration is stored, and this dialog comes from the
        // editor step that cannot run here.
        unDialogo(finalizar(true), "Error creando formulario.");
        // Found by the end of its name; get() fails the test if nothing was stored.
        DpFormulario guardado = formularios.list().stream()
                .filter(f -> f.getNombre().endsWith(" - VERA SOLIS MARTA NUEVA")).findFirst().get();
        DpXmlFormulario dec = formularios.find(guardado.getId());
        // The page's choices come back as codes: radio 0 gives IND, CEDULA gives C, and the Sí
        // answer gives regularisation 1.
        assertEquals("2021 IND C 0926687856 1", dec.getAnio() + " " + dec.getTipoDec() + " " + dec.getTipoIdent() + " "
                + dec.getNumIdent() + " " + dec.getRegularizacionActivos());
    }

    /** Individual chosen before a year earlier than 2017 stays the declaration's type. */
    @Test
    void unAnioAnteriorA2017ConservaElTipoIndividual() {
        // The type is clicked first and informante gets -1, so the only type selection happens
        // before the year changes to 2015.
        pulsar(p.getControl(), "", 0);
        informante("2015", -1, "CEDULA", "0926687856", "VERA SOLIS MARTA ANTERIOR");
        unDialogo(finalizar(true), "Error creando formulario.");
        DpFormulario guardado = formularios.list().stream()
                .filter(f -> f.getNombre().endsWith(" - VERA SOLIS MARTA ANTERIOR")).findFirst().get();
        DpXmlFormulario dec = formularios.find(guardado.getId());
        assertEquals("2015 IND", dec.getAnio() + " " + dec.getTipoDec());
    }

    /** A key typed in the spouse's number before a spouse type is chosen is taken as numeric. */
    @Test
    void sinTipoDelConyugeSuNumeroSoloAceptaDigitos() {
        pulsar(p.getControl(), "Si", 0);
        Event digito = new Event();
        digito.character = '5';
        Event letra = new Event();
        letra.character = 'A';
        // The events go straight to the listeners; a listener that cancels a key sets doit to
        // false, so the assertion reads whether each key was kept.
        p.txtNumeroIdentificacionC.notifyListeners(SWT.KeyDown, digito);
        p.txtNumeroIdentificacionC.notifyListeners(SWT.KeyDown, letra);
        assertEquals("true false", digito.doit + " " + letra.doit);
    }

    /** The identification checks of each declaration type. */
    @ParameterizedTest
    @CsvSource({
        "0, RUC, 0926687857001, El número de RUC ingresado es incorrecto",
        "0, PASAPORTE, AB123, El número de pasaporte ingresado debe tener mínimo 10 caracteres",
        "2, RUC, 1790010938001, El número de RUC ingresado es incorrecto",
        "-1, CEDULA, 0926687856, Seleccione el tipo de declaración"})
    void compruebaLaIdentificacion(int tipo, String identificacion, String numero, String error) {
        // Year and name stay fixed so that the identification alone decides the error; the type
        // comes first because the number check depends on it.
        informante("2020", tipo, identificacion, numero, "JUAN PEREZ");
        unDialogo(finalizar(false), error);
    }
}
