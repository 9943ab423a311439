/*
 * Drives the Activo page in a plain shell. The main test loads the sample, empties its eight asset
 * lists and stores it. It builds the page and saves one entry per block through each Guardar
 * button, then checks row counts, the stored asset total, the exported XML against the schema and
 * the program's validator, an edit, and duplicate detection. A parameterized test builds single
 * blocks on a bare form of a given year and looks for an expected message from validar. A last
 * test sets block lists directly to check duplicate rules and the split totals. A block's widgets
 * exist only after crear (or createFormContent) has run.
 */
package ec.gov.sri.dimm.dp.v01.page;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.Pantalla;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDerechos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInmuebles;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioGenerarXML;
import ec.gov.sri.dimm.dp.validacion.servicios.DpServicioValidacion;
import ec.gov.sri.dimm.dp.validacion.servicios.utils.ValidacionSchema;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The Activo page (its createFormContent) records, changes and refuses duplicate assets of the
 * eight kinds, keeps the declaration's totals, and what it records passes the export checks. Runs
 * in a plain Shell (SWT under Xvfb) with the program's services over a temporary database.
 */
class DpFormularioPageActivoTest extends Pantalla {

  /** Types the value and presses the block's Guardar: no dialog (an error, a duplicate) opens. */
  private static void guardar(DpFormularioPageActivo.Bloque<?> bloque, String valor) {
    // The value is typed last, then the block's first Guardar is pressed. An empty list of dialog
    // texts means the save raised no message box or dialog.
    bloque.txtValor.setText(valor);
    assertEquals(List.of(), responder(() -> pulsar(bloque.seccion, "Guardar", 0)));
  }

  @Test
  void registraLosOchoTiposCambiaUnoRehusaElDuplicadoYLaDeclaracionPasaLasValidaciones() throws Exception {
    DpXmlFormulario dec = DatosPrueba.leer(DatosPrueba.DECLARACION);
    // Cleared before the declaration is stored and the page is built, so neither sees the sample's
    // value.
    dec.setRegularizacionActivos(null);
    // The assets entered below must add up to the sample's patrimonio plus its liabilities.
    BigDecimal activos = dec.getPatrimonio().getTotalDeclarado().add(dec.getListaDetallePasivo().stream()
        .map(p -> p.getValorDeuda()).reduce(BigDecimal.ZERO, BigDecimal::add));
    // Only the eight asset lists are emptied; the patrimonio and liabilities stay. Each block
    // therefore starts with no rows, which is why each table ends with exactly one.
    Stream.of(dec.getListaDetalleDinero(), dec.getListaDetalleInversiones(), dec.getListaDetalleCuentasXCobrar(),
        dec.getListaDetalleOtrosBienes(), dec.getListaDetalleVehiculosYNaves(), dec.getListaDerechos(),
        dec.getListaDetalleBienesInmuebles(), dec.getListaOtrosActivos()).forEach(List::clear);
    int id = DatosPrueba.guardarConServicios(dec);
    DpFormularioPageActivo page = new DpFormularioPageActivo("1", "Activo", id, "Activo", dec);
    page.createFormContent(new ManagedForm(shell));
    // The blocks come in a fixed order, which the index casts below rely on.
    List<DpFormularioPageActivo.Bloque<?>> b = page.bloques;
    assertEquals(8, b.size());

    DpFormularioPageActivo.BloqueDinero dinero = (DpFormularioPageActivo.BloqueDinero) b.get(0);
    elegir(dinero.cmbDineroEn, "INSTITUCIONES");
    elegir(dinero.cmbTipoInversion, "CUENTA DE AHORROS");
    elegir(dinero.cmbUbicacion, "EN EL ECUADOR");
    elegir(dinero.cmbIfiEcuador, "BANCO PICHINCHA");
    dinero.txtTipoMoneda.setText("USD");
    elegir(dinero.cmbPartes, "NO");
    guardar(dinero, "1000.00");
    DpFormularioPageActivo.BloqueInversiones inversiones = (DpFormularioPageActivo.BloqueInversiones) b.get(1);
    elegir(inversiones.cmbTipo, "ACCIONES");
    elegir(inversiones.cmbUbicacion, "EN EL ECUADOR");
    inversiones.txtEmpresa.setText("COMPAÑÍA ANDINA S.A.");
    inversiones.txtPorcentaje.setText("10.00");
    inversiones.txtAcciones.setText("200");
    guardar(inversiones, "2000.00");
    DpFormularioPageActivo.BloqueCuentasPorCobrar cuentas = (DpFormularioPageActivo.BloqueCuentasPorCobrar) b.get(2);
    cuentas.txtNombre.setText("MUÑOZ LUIS");
    elegir(cuentas.cmbTipoDeudor, "PERSONA NATURAL");
    elegir(cuentas.cmbTipoIdentificacion, "CEDULA");
    cuentas.txtIdentificacion.setText("0926687856");
    elegir(cuentas.cmbUbicacion, "EN EL ECUADOR");
    elegir(cuentas.cmbPartes, "NO");
    guardar(cuentas, "500.00");
    DpFormularioPageActivo.BloqueOtrosBienes bienes = (DpFormularioPageActivo.BloqueOtrosBienes) b.get(3);
    elegir(bienes.cmbTipo, "MENAJE DE CASA");
    elegir(bienes.cmbUbicacion, "EN EL ECUADOR");
    guardar(bienes, "300.00");
    DpFormularioPageActivo.BloqueVehiculos vehiculos = (DpFormularioPageActivo.BloqueVehiculos) b.get(4);
    elegir(vehiculos.cmbTipo, "VEHICULO");
    vehiculos.txtPlaca.setText("PBA1234");
    elegir(vehiculos.cmbUbicacion, "EN EL ECUADOR");
    guardar(vehiculos, "15000.00");
    DpFormularioPageActivo.BloqueDerechos derechos = (DpFormularioPageActivo.BloqueDerechos) b.get(5);
    elegir(derechos.cmbTipo, "DERECHOS DE PROPIEDAD");
    elegir(derechos.cmbUbicacion, "EN EL ECUADOR");
    guardar(derechos, "200.00");
    DpFormularioPageActivo.BloqueInmuebles inmuebles = (DpFormularioPageActivo.BloqueInmuebles) b.get(6);
    elegir(inmuebles.cmbTipo, "CASA");
    elegir(inmuebles.cmbUbicacion, "EN EL ECUADOR");
    elegir(inmuebles.cmbProvincia, "PICHINCHA");
    elegir(inmuebles.cmbCanton, "QUITO");
    inmuebles.txtFecha.setText("15/03/2015");
    inmuebles.txtClave.setText("1234567");
    // The other seven entries add 1000 + 2000 + 500 + 300 + 15000 + 200 + 100 = 19100. The house
    // takes activos minus 19100, so all eight together equal activos exactly.
    guardar(inmuebles, activos.subtract(new BigDecimal("19100.00")).toPlainString());
    DpFormularioPageActivo.BloqueOtrosActivos otros = (DpFormularioPageActivo.BloqueOtrosActivos) b.get(7);
    otros.txtDescripcion.setText("DEPÓSITO EN GARANTÍA");
    elegir(otros.cmbUbicacion, "EN EL EXTERIOR");
    elegir(otros.cmbPais, "ESTADOS UNIDOS");
    guardar(otros, "100.00");

    DpServicioFormulario formularios = DatosPrueba.bean("servicioFormularioDp");
    // One row per block shows each save added an entry and none was refused.
    assertEquals(List.of(1, 1, 1, 1, 1, 1, 1, 1), b.stream().map(x -> x.tabla.getItemCount()).collect(Collectors.toList()));
    // compareTo ignores scale, so 120500.0 and 120500.00 match. find(id) reads the stored form, so
    // this checks that the page wrote its recomputed total back over the 120500.00 set when
    // storing.
    assertEquals(0, activos.compareTo(formularios.find(id).getValorActivo()));
    // Writes the stored declaration out as an XML file and returns its path, which both checks
    // below read.
    String ruta = DatosPrueba.<DpServicioGenerarXML>bean("servicioGenerarXmlDp").guardarTemporal(id);
    Analisis analisis;
    try (InputStream is = new FileInputStream(ruta)) {
      analisis = new ValidacionSchema().validarXml(is);
    }
    // The message is built only on failure, listing the schema's criticas.
    assertTrue(analisis.isAceptado(), () -> mensajes(analisis.getCriticas()).toString());
    // The program's own validator must raise no critica on the same file.
    assertEquals(List.of(), mensajes(DatosPrueba.<DpServicioValidacion>bean("dpServicioValidacion").validarArchivo(ruta)));

    // Change: the row loads into the editor, the save updates it and the totals follow.
    dinero.tabla.select(0);
    // Selecting from code fires no Selection event, so it is sent by hand to load the row into the
    // editor.
    dinero.tabla.notifyListeners(SWT.Selection, new Event());
    // The combo was chosen by the prefix "BANCO PICHINCHA" and now shows the full item text.
    assertEquals("BANCO PICHINCHA C.A.", dinero.cmbIfiEcuador.getText());
    guardar(dinero, "1500.00");
    // Still one item, so the save changed the loaded entry instead of adding one.
    assertEquals(1, dinero.lista.size());
    // Going from 1000 to 1500 raises the total by 500, both on the form in memory and in the
    // database.
    assertEquals(0, activos.add(new BigDecimal("500")).compareTo(dec.getValorActivo()));
    assertEquals(0, activos.add(new BigDecimal("500")).compareTo(formularios.find(id).getValorActivo()));
    // A second account with the same fields is a duplicate; another currency is not.
    dinero.tabla.select(0);
    dinero.tabla.notifyListeners(SWT.Selection, new Event());
    // With idItem cleared, the entry read from the editor no longer counts as the row being
    // edited, so duplicado compares it with the stored row that has the same fields.
    dinero.idItem = 0;
    assertTrue(dinero.duplicado(dinero.leer()));
    // Changing only the currency is enough to make it a different account.
    dinero.txtTipoMoneda.setText("EUR");
    assertFalse(dinero.duplicado(dinero.leer()));
  }

  /**
   * Each case gives the declaration year, a Caso that builds one block and fills some fields, and
   * a fragment that one of validar's messages must contain.
   */
  static Stream<Arguments> reglas() {
    return Stream.of(
        Arguments.of(2020, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueDinero d = crear(p.new BloqueDinero("Dinero"), s);
          elegir(d.cmbDineroEn, "INSTITUCIONES");
          elegir(d.cmbUbicacion, "EN EL ECUADOR");
          return d;
        }, "'Institución financiera en el Ecuador' es obligatorio"),
        Arguments.of(2020, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueInversiones i = crear(p.new BloqueInversiones("Inversiones"), s);
          elegir(i.cmbTipo, "EN SOCIEDADES");
          return i;
        }, "'Porcentaje de participación' debe ser mayor a cero"),
        Arguments.of(2020, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueCuentasPorCobrar c = crear(p.new BloqueCuentasPorCobrar("Cuentas"), s);
          elegir(c.cmbTipoDeudor, "PERSONA NATURAL");
          elegir(c.cmbTipoIdentificacion, "IDENTIFICACION DEL EXTERIOR");
          return c;
        }, "no puede ser Identificación del exterior"),
        Arguments.of(2020, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueCuentasPorCobrar c = crear(p.new BloqueCuentasPorCobrar("Cuentas"), s);
          elegir(c.cmbTipoIdentificacion, "CEDULA");
          // Differs only in its last digit from 0926687856, which the main test saves without
          // error.
          c.txtIdentificacion.setText("0926687857");
          return c;
        }, "no es válido"),
        Arguments.of(2020, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueInmuebles i = crear(p.new BloqueInmuebles("Inmuebles"), s);
          elegir(i.cmbUbicacion, "EN EL ECUADOR");
          return i;
        }, "'Cantón' es obligatorio"),
        Arguments.of(2020, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueInmuebles i = crear(p.new BloqueInmuebles("Inmuebles"), s);
          // On a 2020 page, dates after 31/12/2019 are refused.
          i.txtFecha.setText("01/06/2020");
          return i;
        }, "no puede ser mayor a la fecha 31/12/2019"),
        Arguments.of(2020, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueInmuebles i = crear(p.new BloqueInmuebles("Inmuebles"), s);
          // A single-digit day and month fail the format check, while 15/03/2015 passes in the
          // main test.
          i.txtFecha.setText("1/6/2015");
          return i;
        }, "formato incorrecto"),
        Arguments.of(2020, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueOtrosActivos o = crear(p.new BloqueOtrosActivos("Otros"), s);
          o.txtDescripcion.setText("DOS  ESPACIOS");
          return o;
        }, "no puede tener dos espacios seguidos"),
        Arguments.of(2020, (Caso) (p, s) -> crear(p.new BloqueVehiculos("Vehículos"), s), "'Placa / matrícula' es obligatorio"),
        Arguments.of(2021, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueDerechos d = crear(p.new BloqueDerechos("Derechos"), s);
          elegir(d.cmbUbicacion, "EN EL ECUADOR");
          // On a 2021 page, regularization may not be chosen for a right located in Ecuador.
          elegir(d.cmbRegularizacion, "SI");
          return d;
        }, "no aplica para bienes ubicados en el Ecuador"),
        Arguments.of(2021, (Caso) (p, s) -> {
          DpFormularioPageActivo.BloqueOtrosBienes o = crear(p.new BloqueOtrosBienes("Bienes"), s);
          elegir(o.cmbRegularizacion, "SI");
          // On a 2021 page, a regularized good's acquisition year may not pass 2020.
          o.txtAnioAdquisicion.setText("2021");
          return o;
        }, "no puede ser superior al año 2020"));
  }

  /**
   * Builds the block through p.new, since the blocks are inner classes and need a page instance.
   */
  interface Caso {
    DpFormularioPageActivo.Bloque<?> preparar(DpFormularioPageActivo page, Shell shell);
  }

  /**
   * The block's widgets exist only after its crear has run on a new toolkit with the shell as
   * parent.
   */
  private static <B extends DpFormularioPageActivo.Bloque<?>> B crear(B bloque, Shell shell) {
    bloque.crear(new FormToolkit(shell.getDisplay()), shell);
    return bloque;
  }

  /**
   * A bare form carrying only the year; 2021 also gets regularization flag 1. The page has id 0,
   * and cargarListas runs here instead of createFormContent, before any block is created.
   */
  private static DpFormularioPageActivo pagina(int anio) {
    DpXmlFormulario informante = new DpXmlFormulario();
    informante.setAnio(anio);
    informante.setRegularizacionActivos(anio == 2021 ? 1 : null);
    DpFormularioPageActivo page = new DpFormularioPageActivo("1", "Activo", 0, "Activo", informante);
    page.cargarListas();
    return page;
  }

  /** The field rules of each kind, as the export's validators and schema state them. */
  @ParameterizedTest
  @MethodSource("reglas")
  void cadaTipoReportaLoQueLaExportacionRechaza(int anio, Caso caso, String error) {
    // validar only returns messages; nothing is saved.
    List<String> errores = caso.preparar(pagina(anio), shell).validar();
    // One message containing the fragment is enough; other messages don't matter.
    assertTrue(errores.stream().anyMatch(e -> e.contains(error)), errores::toString);
  }

  @Test
  void losInmueblesNoSeComparanYLosRegularizadosSeSumanAparte() {
    DpFormularioPageActivo page = pagina(2021);
    DpFormularioPageActivo.BloqueInmuebles inmuebles = crear(page.new BloqueInmuebles("Inmuebles"), shell);
    DpXmlInmuebles casa = new DpXmlInmuebles();
    casa.setTipoInmueble(1);
    inmuebles.lista = List.of(casa);
    // Even the very object already in the list is not reported as a duplicate of a property.
    assertFalse(inmuebles.duplicado(casa));
    DpFormularioPageActivo.BloqueDerechos derechos = crear(page.new BloqueDerechos("Derechos"), shell);
    DpXmlDerechos regularizado = new DpXmlDerechos();
    regularizado.setId(1);
    regularizado.setValor(new BigDecimal("300.00"));
    // Flag 1 marks the regularized right; the other has flag 2.
    regularizado.setRegularizacionActivos(1);
    DpXmlDerechos otro = new DpXmlDerechos();
    otro.setId(2);
    otro.setValor(new BigDecimal("200.00"));
    otro.setRegularizacionActivos(2);
    derechos.lista = List.of(regularizado, otro);
    // total is 300.00 + 200.00 = 500.00, and totalRegularizado takes only the flag 1 item, 300.00.
    // assertEquals on BigDecimal also compares scale, so the sums must keep two decimals.
    derechos.sumar();
    assertEquals(new BigDecimal("500.00"), derechos.total);
    assertEquals(new BigDecimal("300.00"), derechos.totalRegularizado);
    // Unlike properties, a right already in the list is reported as a duplicate.
    assertTrue(derechos.duplicado(otro));
  }

  /**
   * Keeps only each critica's message text, so failures show readable lists.
   */
  private static List<String> mensajes(java.util.Collection<Critica> criticas) {
    return criticas.stream().map(Critica::getMensaje).collect(Collectors.toList());
  }
}
