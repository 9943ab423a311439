/*
 * Drives the liabilities page in the shell from Pantalla, over a declaration stored with its
 * liability list emptied, so every row and total seen comes from the test's own Guardar presses.
 * Each test presses Nuevo, fills the seven entry widgets through guardar, and checks the dialogs
 * that Guardar raised. total then compares three things: the table's row count, the total text
 * field, and the total stored by the form service, so the screen and the database must agree. Rows
 * are selected through tabla, which fires the Selection listener the page would get from a click.
 */
package ec.gov.sri.dimm.dp.v01.page;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.Pantalla;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;

import java.math.BigDecimal;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.ManagedForm;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The Pasivo page (its createFormContent) records, changes and deletes liabilities, refuses
 * a duplicate and keeps the total on the declaration (the sample without liabilities).
 */
class DpFormularioPagePasivoTest extends Pantalla {

    /**
     * guardar pairs the i-th value with the i-th name, so every call and every CSV row passes
     * exactly seven values in this order.
     */
    private static final String[] CAMPOS = {"cmbTipoAcreedor", "cmbTipoIdentificacion", "txtNumeroIdentificacion",
        "txtNombreAcreedor", "cmbDomicilioAcreedor", "cmbPartesRelacionadasDeudas", "txtValorDeuda"};
    private final DpServicioFormulario formularios = DatosPrueba.bean("servicioFormularioDp");
    private DpFormularioPagePasivo page;
    private int id;

    @BeforeEach
    void abrir() throws Exception {
        DpXmlFormulario dec = DatosPrueba.leer(DatosPrueba.DECLARACION);
        // Emptying the sample's liabilities makes every test start from zero rows and 0.00, the
        // figure the refusal tests check.
        dec.getListaDetallePasivo().clear();
        id = DatosPrueba.guardarConServicios(dec);
        // The page gets the form read back through the service rather than dec, so it sees what
        // guardarConServicios stored.
        page = new DpFormularioPagePasivo("2", "Pasivo", id, "Pasivo", formularios.find(id));
        page.createFormContent(new ManagedForm(shell));
    }

    /** Fills the fields of CAMPOS (null leaves one as it is), presses Guardar: the dialogs. */
    private List<String> guardar(String... valores) {
        for (int i = 0; i < CAMPOS.length; i++) {
            Object campo = campo(page, CAMPOS[i]);
            // A null value skips the field, so an edit such as the 25000.00 change keeps what the
            // selected row loaded into the others.
            if (valores[i] != null && campo instanceof Combo) {
                elegir((Combo) campo, valores[i]);
            } else if (valores[i] != null) {
                ((Text) campo).setText(valores[i]);
            }
        }
        return responder(() -> pulsar(shell, "Guardar", 0));
    }

    private Table tabla(int fila) {
        Table tabla = campo(page, "tbPasivo");
        // A negative row only returns the table and leaves the selection as it is.
        if (fila >= 0) {
            tabla.select(fila);
            // select alone sends no event in SWT, so Selection is notified by hand to make the
            // page load the row into its fields.
            tabla.notifyListeners(SWT.Selection, new Event());
        }
        return tabla;
    }

    private void total(int filas, String total) {
        assertEquals(filas, tabla(-1).getItemCount());
        assertEquals(total, textos(page, "txtTotalPasivos"));
        // The stored total is read back through find, proving the page wrote it and did not only
        // display it.
        assertEquals(new BigDecimal(total), formularios.find(id).getTotalPasivo());
    }

    @Test
    void registraCambiaRehusaElDuplicadoYBorraConConfirmacion() {
        pulsar(shell, "Nuevo", 0);
        assertEquals(List.of(), guardar("IFI", "RUC", "1790010937001", "BANCO PICHINCHA", "ECU", "NO", "20000.00"));
        pulsar(shell, "Nuevo", 0);
        assertEquals(List.of(), guardar("CRE", "CEDULA", "0926687856", "MUÑOZ VEGA LUIS", "ECU", "NO", "3000.00"));
        // 20000.00 + 3000.00 = 23000.00 over two rows.
        total(2, "23000.00");
        // A RUC loaded after a cédula was entered keeps its 13 digits.
        tabla(0);
        assertEquals("BANCO PICHINCHA 1790010937001", textos(page, CAMPOS[3], CAMPOS[2]));
        // Only the value changes and the row is updated in place: 25000.00 + 3000.00 = 28000.00,
        // still two rows.
        assertEquals(List.of(), guardar(null, null, null, null, null, null, "25000.00"));
        total(2, "28000.00");

        pulsar(shell, "Nuevo", 0);
        // The second row's data again with only a new value is refused, and the total stays
        // unchanged.
        unDialogo(guardar("CRE", "CEDULA", "0926687856", "MUÑOZ VEGA LUIS", "ECU", "NO", "500.00"),
                "Ya existe un registro con esas características");
        total(2, "28000.00");
        tabla(1);
        unDialogo(responder(() -> pulsar(shell, "Eliminar", 0), SWT.NO),
                "Está seguro que desea eliminar el registro seleccionado");
        total(2, "28000.00");
        tabla(1);
        // YES deletes row 1, the cédula creditor; the bank remains, its name in column 3, and the
        // total drops to 25000.00.
        responder(() -> pulsar(shell, "Eliminar", 0), SWT.YES);
        assertEquals("BANCO PICHINCHA", tabla(-1).getItem(0).getText(3));
        total(1, "25000.00");
    }

    /** An IESS creditor chosen after an exterior identification keeps the exterior domicile, which is refused. */
    @Test
    void rehusaElIessConElDomicilioDelExterior() {
        pulsar(shell, "Nuevo", 0);
        // The identification type is chosen while the creditor is still OTR; guardar then switches
        // to IES and passes null for type, domicile and related parties, so it does not touch
        // them.
        elegir(campo(page, "cmbTipoAcreedor"), "OTR");
        elegir(campo(page, "cmbTipoIdentificacion"), "IDENTIFICACION DEL EXTERIOR");
        unDialogo(guardar("IES", null, "AB12345678", "BANCO EXTERIOR", null, null, "100.00"),
                "no puede ser Exterior para IESS");
        total(0, "0.00");
    }

    /** The field checks of a liability, each shown in the error dialog; nothing is stored. */
    @ParameterizedTest
    @CsvSource({
        "CRE, CEDULA, 0926687857, MUÑOZ VEGA LUIS, ECU, NO, 100.00, El número de cédula 0926687857 no es válido.",
        "IFI, RUC, 1790010937001, BANCO, ECU, NO, 100.00, debe tener mínimo 6 caracteres",
        "OTR, CEDULA, 0926687856, 123456, ECU, NO, 100.00, no puede ser solo números",
        "OTR, PASAPORTE, AB123, JUAN PEREZ, ECU, NO, 100.00, debe tener mínimo 10 dígitos",
        "IFI, RUC, 1790010937001, BANCO PICHINCHA, ECU, NO, 0.00, 'Valor de la deuda' es obligatorio",
        "CRE, CEDULA, 0926687856, MUÑOZ VEGA LUIS, , NO, 100.00, 'Domicilio del acreedor' es obligatorio",
        "CRE, CEDULA, 0926687856, MUÑOZ VEGA LUIS, ECU, , 100.00, 'Partes Relacionadas' de Pasivos es obligatorio"})
    void rechazaLosCamposInvalidos(String acreedor, String tipo, String numero, String nombre, String domicilio,
            String partes, String valor, String error) {
        pulsar(shell, "Nuevo", 0);
        // An empty CSV column arrives as null, so guardar leaves that combo unset, which gives the
        // 'obligatorio' messages. A value of 0.00 counts as missing. total(0, "0.00") shows
        // nothing was stored.
        unDialogo(guardar(acreedor, tipo, numero, nombre, domicilio, partes, valor), error);
        total(0, "0.00");
    }
}
