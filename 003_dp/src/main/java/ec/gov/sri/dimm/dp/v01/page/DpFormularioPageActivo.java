/*
 * Builds the form page that lists and edits a declaration's assets, one collapsible block for each
 * kind of asset the form service lists and crearBloque recognises. On creation it loads the
 * catalogues into code-to-description maps and builds a summary table whose row i matches
 * bloques.get(i). It then builds every block and only afterwards loads each block's stored
 * records. Each block reads and writes its records through a service bean looked up by name, and
 * checks an entry against the export's rules before storing it. After any store or delete, the
 * block reloads its list and sumarActivos recomputes every total, shows it and writes it to the
 * shared informante through the form service.
 */
package ec.gov.sri.dimm.dp.v01.page;

import com.swtdesigner.SWTResourceManager;

import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.ValidacionIdentificacion;
import ec.gov.sri.anexo.dp.validacion.v01.xml.DineroEnType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoIdentType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;
import ec.gov.sri.anexo.utils.DateUtil;
import ec.gov.sri.dimm.comun.NumericListener;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;
import ec.gov.sri.dimm.dp.dto.ActivoDTO;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlCuentasPorCobrar;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDerechos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDinero;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInmuebles;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInversiones;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosActivos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosBienes;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlVehiculosYNaves;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioBienesInmuebles;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioCuentasPorCobrar;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioDerechos;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioDinero;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioInversion;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioOtrosActivos;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioOtrosBienes;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioVehiculosYNaves;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemBancos;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemCanton;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemDineroEn;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemPaises;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemPartesRelacionadas;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemRegularizacionActivos;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoBienInmueble;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoDeudor;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoIdentificacion;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoInmueble;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoInversion;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoInversionDE;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoProvincia;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoVehiculo;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTiposDerechos;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemUbicacion;
import ec.gov.sri.dimm.dp.validacion.DpCatalogosManager;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Form page that lists the assets of one form, one block for each kind of asset named by
 * DpServicioFormulario.listaActivos. Each block works as the Pasivo page does for liabilities: a
 * table, its total, and a collapsible section that edits one asset at a time. Every change stores
 * the form's total assets and total regularised assets with the form, which the Patrimonio page
 * shows.
 */
public class DpFormularioPageActivo extends FormPage {

  /**
   * Key of the paises map, compared as text in cambiarUbicacion; it must equal the catalogue's
   * code exactly, or the país list for ubicación ECU comes out empty.
   */
  private static final String ECUADOR = "593";

  /**
   * Key under which the services store and list this form's records; every block passes it to
   * listar, store and storeUpdate.
   */
  private int idFormulario = 0;
  /**
   * Shown as the title of the scrolled form.
   */
  private String nombre = "";
  /**
   * Shared form record: its year drives the catalogue filter and the inscription-date check, and
   * its regularisation answer decides the extra fields. sumarActivos writes the totals into it
   * before storing it.
   */
  private DpXmlFormulario informante = new DpXmlFormulario();
  /**
   * Kept from createFormContent so that listeners can reflow the form and scroll to a block;
   * reflow checks it for null.
   */
  private IManagedForm managedForm;
  /**
   * Summary table with one row per entry of activos; sumarActivos writes column 1 by index, so its
   * rows must stay in step with bloques.
   */
  private Table tbActivos;
  /**
   * Read-only sum over all blocks, refreshed by sumarActivos.
   */
  private Text txtTotalActivos;
  /**
   * Only the kinds of asset that crearBloque recognised; sumarActivos copies each block's total
   * into the matching entry.
   */
  private List<ActivoDTO> activos = new ArrayList<ActivoDTO>();
  /**
   * Same order as activos: row i of the summary table is block i.
   */
  final List<Bloque<?>> bloques = new ArrayList<Bloque<?>>();
  /**
   * Source of every catalogue, read once in cargarListas.
   */
  private DpCatalogosManager servicioCatalogo = new DpCatalogosManager();

  /**
   * Catalogues as code to description, in catalogue order. Combos list the descriptions and the
   * tables show them; a code that is not in the map shows as itself.
   */
  private final Map<String, String> ubicaciones = new LinkedHashMap<String, String>();
  private final Map<String, String> paises = new LinkedHashMap<String, String>();
  private final Map<String, String> partesRelacionadas = new LinkedHashMap<String, String>();
  private final Map<String, String> identificaciones = new LinkedHashMap<String, String>();
  private final Map<String, String> regularizaciones = new LinkedHashMap<String, String>();
  /**
   * Its keys EFE, IFI and OTR are the ones BloqueDinero.alCambiar tests to choose the allowed
   * investment types.
   */
  private final Map<String, String> dineroEn = new LinkedHashMap<String, String>();
  /**
   * Full list; BloqueDinero.alCambiar narrows what its combo shows to the types allowed for the
   * selected holding place.
   */
  private final Map<String, String> tiposInversionDE = new LinkedHashMap<String, String>();
  private final Map<String, String> bancos = new LinkedHashMap<String, String>();
  private final Map<String, String> tiposInversion = new LinkedHashMap<String, String>();
  private final Map<String, String> deudores = new LinkedHashMap<String, String>();
  /**
   * Filtered by vigente, like the vehicle, right and property type catalogues below.
   */
  private final Map<String, String> tiposBienMueble = new LinkedHashMap<String, String>();
  private final Map<String, String> tiposVehiculo = new LinkedHashMap<String, String>();
  private final Map<String, String> tiposDerecho = new LinkedHashMap<String, String>();
  private final Map<String, String> tiposInmueble = new LinkedHashMap<String, String>();
  private final Map<String, String> provincias = new LinkedHashMap<String, String>();
  /**
   * Province code to that province's cantons; BloqueInmuebles refills its canton combo from the
   * entry of the selected province and uses it to show stored cantons.
   */
  private final Map<String, Map<String, String>> cantones = new LinkedHashMap<String, Map<String, String>>();

  /**
   * Create the form page.
   */
  public DpFormularioPageActivo(FormEditor editor, String id, String title, int idFormulario,
      String nombre, DpXmlFormulario informante) {
    // Both constructors only keep the arguments; no widget or catalogue exists until
    // createFormContent runs.
    super(editor, id, title);
    this.idFormulario = idFormulario;
    this.nombre = nombre;
    this.informante = informante;
  }

  public DpFormularioPageActivo(String id, String title, int idFormulario, String nombre,
      DpXmlFormulario informante) {
    // Variant without an editor; the stored state is the same as with the other constructor.
    super(id, title);
    this.idFormulario = idFormulario;
    this.nombre = nombre;
    this.informante = informante;
  }

  /**
   * Create contents of the form.
   */
  @Override
  protected void createFormContent(IManagedForm managedForm) {
    // Any failure while building or loading is reported once through desplegarError, and the page
    // keeps whatever had been built by then.
    try {
      ScrolledForm form = managedForm.getForm();
      form.setText(nombre);
      // Ties the form to the help topic registered under that context id.
      PlatformUI.getWorkbench().getHelpSystem()
          .setHelp(form, "ec.gov.sri.dimm.dp.ayuda.dpActivos");
      this.managedForm = managedForm;
      FormToolkit toolkit = managedForm.getToolkit();
      Composite body = managedForm.getForm().getBody();
      ColumnLayout columnLayout = new ColumnLayout();
      // One column, so the summary section, every block and the Pasivo button stack vertically at
      // full width.
      columnLayout.maxNumColumns = 1;
      body.setLayout(columnLayout);
      toolkit.paintBordersFor(body);

      // Catalogs must be loaded before the blocks fill their combos from them.
      cargarListas();
      // Blocks follow the order in which the service lists the kinds. An identifier crearBloque
      // does not know gets neither block nor row, which keeps activos and bloques the same length
      // and order.
      for (ActivoDTO activo : servicioFormulario().listaActivos()) {
        Bloque<?> bloque = crearBloque(activo.getIdentificador(), activo.getTipoBien());
        if (bloque != null) {
          activos.add(activo);
          bloques.add(bloque);
        }
      }

      // Unlike the blocks' sections, the summary section starts expanded.
      Section activosSection =
          toolkit.createSection(body, Section.TWISTIE | Section.FOCUS_TITLE | Section.CLIENT_INDENT
              | Section.COMPACT | Section.EXPANDED | Section.DESCRIPTION | Section.TITLE_BAR);
      activosSection.setForeground(SWTResourceManager.getColor(0, 0, 255));
      activosSection.setText("Activos");
      Composite composite = new Composite(activosSection, SWT.NONE);
      composite.setLayout(new GridLayout(2, false));
      toolkit.adapt(composite);
      activosSection.setClient(composite);

      tbActivos = toolkit.createTable(composite, SWT.BORDER | SWT.FULL_SELECTION);
      tbActivos.setLinesVisible(true);
      tbActivos.setHeaderVisible(true);
      GridData gd_tbActivos = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
      gd_tbActivos.widthHint = 482;
      tbActivos.setLayoutData(gd_tbActivos);
      TableColumn tipoBienColumn = new TableColumn(tbActivos, SWT.NONE);
      tipoBienColumn.setWidth(380);
      tipoBienColumn.setText("Tipo de bien");
      TableColumn valorColumn = new TableColumn(tbActivos, SWT.NONE);
      valorColumn.setWidth(100);
      valorColumn.setText("Valor");
      for (ActivoDTO activo : activos) {
        // Placeholder amount; sumarActivos overwrites it once every block has loaded.
        new TableItem(tbActivos, SWT.NONE).setText(new String[] {activo.getTipoBien(), "0.00"});
      }
      // Selecting a kind of asset opens its block.
      tbActivos.addListener(SWT.Selection, e -> {
        // The index is -1 when the selection is cleared, and then nothing opens.
        int i = tbActivos.getSelectionIndex();
        if (i >= 0) {
          bloques.get(i).seccion.setExpanded(true);
          reflow();
          // Reflowing first gives the newly expanded section its final size before the form
          // scrolls it into view.
          this.managedForm.getForm().showControl(bloques.get(i).seccion);
        }
      });
      Label totalLabel = toolkit.createLabel(composite, "Total activos", SWT.RIGHT);
      totalLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
      txtTotalActivos = toolkit.createText(composite, "0.00", SWT.RIGHT | SWT.READ_ONLY);
      GridData gd_txtTotalActivos = new GridData(SWT.FILL, SWT.CENTER, false, false);
      gd_txtTotalActivos.widthHint = 80;
      txtTotalActivos.setLayoutData(gd_txtTotalActivos);

      for (Bloque<?> bloque : bloques) {
        // Sections are added to body in block order, below the summary section and above the
        // Pasivo button.
        bloque.crear(toolkit, body);
      }

      Composite composite_pasivo = new Composite(body, SWT.NONE);
      composite_pasivo.setLayout(new GridLayout());
      toolkit.adapt(composite_pasivo);
      Button btnPasivo = toolkit.createButton(composite_pasivo, "Ingresar información del pasivo", SWT.NONE);
      GridData gd_btnPasivo = new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1);
      gd_btnPasivo.widthHint = 236;
      btnPasivo.setLayoutData(gd_btnPasivo);
      // Switches the editor to the page registered under id 2.
      btnPasivo.addListener(SWT.Selection, e -> getEditor().setActivePage("2"));

      // Loaded only after every widget exists, because filling and summing write to the tables
      // and the totals. Summing also stores the totals on the form, including on first load.
      for (Bloque<?> bloque : bloques) {
        // cargar fills the block's table and its own total but leaves the summary alone; the
        // single sumarActivos call below updates it for all blocks at once.
        bloque.cargar();
      }
      // Writes the totals and stores the form even when nothing changed; a form with no assets
      // stores 0 and 0.
      sumarActivos();
    } catch (Exception e) {
      e.printStackTrace();
      DimmCoreUtils.desplegarError("Error al cargar los activos.", e);
    }
  }

  /**
   * Maps the service's three-letter identifiers to block classes; any other identifier returns
   * null and the caller skips it.
   */
  private Bloque<?> crearBloque(String identificador, String titulo) {
    if ("DIN".equals(identificador)) {
      return new BloqueDinero(titulo);
    } else if ("INV".equals(identificador)) {
      return new BloqueInversiones(titulo);
    } else if ("CXC".equals(identificador)) {
      return new BloqueCuentasPorCobrar(titulo);
    } else if ("OTR".equals(identificador)) {
      return new BloqueOtrosBienes(titulo);
    } else if ("VEH".equals(identificador)) {
      return new BloqueVehiculos(titulo);
    } else if ("DER".equals(identificador)) {
      return new BloqueDerechos(titulo);
    } else if ("INM".equals(identificador)) {
      return new BloqueInmuebles(titulo);
    } else if ("OTA".equals(identificador)) {
      return new BloqueOtrosActivos(titulo);
    }
    return null;
  }

  private DpServicioFormulario servicioFormulario() {
    // The bean is looked up by name on each call, so every caller works with what the factory
    // returns at that moment.
    return (DpServicioFormulario) BeanFactory.getBean("servicioFormularioDp");
  }

  private void reflow() {
    // Does nothing before createFormContent has stored the managed form.
    if (managedForm != null) {
      managedForm.reflow(true);
    }
  }

  /**
   * Adds the blocks' totals, shows them and stores them on the form: valorActivo over every
   * asset, valorActivosRegularizados over those marked as regularised (1).
   */
  private void sumarActivos() {
    BigDecimal suma = BigDecimal.ZERO;
    BigDecimal regularizados = BigDecimal.ZERO;
    // Relies on activos, bloques and the table rows sharing indexes: block i's total goes into
    // activo i and into row i.
    for (int i = 0; i < bloques.size(); i++) {
      Bloque<?> bloque = bloques.get(i);
      // For two blocks with totals 100.00 and 250.50, where 40.00 of the first is regularised,
      // suma ends at 350.50 and regularizados at 40.00.
      suma = suma.add(bloque.total);
      regularizados = regularizados.add(bloque.totalRegularizado);
      activos.get(i).setValor(bloque.total);
      tbActivos.getItem(i).setText(1, DimmCoreUtilsCommon.formatDecimal(bloque.total.toString()));
    }
    txtTotalActivos.setText(DimmCoreUtilsCommon.formatDecimal(suma.toString()));
    informante.setValorActivo(suma);
    informante.setValorActivosRegularizados(regularizados);
    // Every load, save and delete reaches this line, so the form record is stored again each time
    // with the new totals.
    servicioFormulario().storeUpdate(informante, idFormulario);
  }

  /**
   * The regularisation fields exist only when the declaration answered 1 to the 2021 question,
   * as on the Patrimonio page.
   */
  private boolean regulariza() {
    // A null answer, or any answer other than 1, leaves out the regularisation combo, year field
    // and columns in every block.
    return informante.getRegularizacionActivos() != null
        && informante.getRegularizacionActivos().intValue() == 1;
  }

  /**
   * The type catalogues keep only the entries valid in the declaration's year, the range the
   * export checks; an empty end date leaves the entry open.
   */
  void cargarListas() {
    // Codes are stored as text through String.valueOf, so combos and desc can match them against
    // codes of any type that the records hold.
    for (DpCatalogoItemUbicacion i : servicioCatalogo.obtenerUbicacion()) {
      ubicaciones.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    for (DpCatalogoItemPaises i : servicioCatalogo.obtenerPaises()) {
      paises.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    for (DpCatalogoItemPartesRelacionadas i : servicioCatalogo.obtenerPartesRelacionadas()) {
      partesRelacionadas.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    for (DpCatalogoItemTipoIdentificacion i : servicioCatalogo.obtenerIdentificaciones()) {
      identificaciones.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    // Feeds the regularisation combo of every block and the regularisation column of the tables.
    for (DpCatalogoItemRegularizacionActivos i : servicioCatalogo.obtenerRegulacionActivos()) {
      regularizaciones.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    for (DpCatalogoItemDineroEn i : servicioCatalogo.obtenerDineroEn()) {
      dineroEn.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    for (DpCatalogoItemTipoInversionDE i : servicioCatalogo.obtenerTipoInversionDE()) {
      tiposInversionDE.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    for (DpCatalogoItemBancos i : servicioCatalogo.obtenerBancos()) {
      bancos.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    for (DpCatalogoItemTipoInversion i : servicioCatalogo.obtenerTiposInversion()) {
      tiposInversion.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    for (DpCatalogoItemTipoDeudor i : servicioCatalogo.obtenerListaDeudores()) {
      deudores.put(String.valueOf(i.getCodigo()), i.getDescripcion());
    }
    // Only the four type catalogues are filtered by vigente; the other catalogues keep every
    // entry.
    for (DpCatalogoItemTipoBienInmueble i : servicioCatalogo.obtenerTipoBienMueble()) {
      if (vigente(i.getFechaInicio(), i.getFechaFin())) {
        tiposBienMueble.put(String.valueOf(i.getCodigo()), i.getDescripcion());
      }
    }
    for (DpCatalogoItemTipoVehiculo i : servicioCatalogo.obtenerTiposVehiculos()) {
      if (vigente(i.getFechaInicio(), i.getFechaFin())) {
        tiposVehiculo.put(String.valueOf(i.getCodigo()), i.getDescripcion());
      }
    }
    for (DpCatalogoItemTiposDerechos i : servicioCatalogo.obtenerListaTiposDecrechos()) {
      if (vigente(i.getFechaInicio(), i.getFechaFin())) {
        tiposDerecho.put(String.valueOf(i.getCodigo()), i.getDescripcion());
      }
    }
    for (DpCatalogoItemTipoInmueble i : servicioCatalogo.obtenerTiposInmueble()) {
      if (vigente(i.getFechaInicio(), i.getFechaFin())) {
        tiposInmueble.put(String.valueOf(i.getCodigo()), i.getDescripcion());
      }
    }
    // Provinces use getNombre rather than getDescripcion. Each province's cantons go into their
    // own map, keyed by the same province code as provincias.
    for (DpCatalogoItemTipoProvincia provincia : servicioCatalogo.obtenerProvincias()) {
      provincias.put(String.valueOf(provincia.getCodigo()), provincia.getNombre());
      Map<String, String> cantonesProvincia = new LinkedHashMap<String, String>();
      for (DpCatalogoItemCanton canton : provincia.getCantones()) {
        cantonesProvincia.put(String.valueOf(canton.getCodigo()), canton.getNombre());
      }
      cantones.put(String.valueOf(provincia.getCodigo()), cantonesProvincia);
    }
  }

  private boolean vigente(String fechaInicio, String fechaFin) {
    // An entry is valid when its start year is at most the declaration year and its end year at
    // least that year. With year 2021, an entry starting in 2022 or ending in 2020 is dropped, and
    // one ending in 2021 is kept.
    int anio = informante.getAnio();
    try {
      if (fechaInicio != null && !"".equals(fechaInicio)
          && anio < DateUtil.obtenerAnio(DateUtil.stringADateFecha(fechaInicio))) {
        return false;
      }
      return fechaFin == null || "".equals(fechaFin)
          || anio <= DateUtil.obtenerAnio(DateUtil.stringADateFecha(fechaFin));
    } catch (Exception e) {
      // A date that DateUtil cannot read keeps the entry instead of dropping it.
      return true;
    }
  }

  /**
   * Refills the combo with the descriptions; the codes are kept, in the same order, as its data.
   */
  private static void llenar(Combo cmb, Map<String, String> opciones) {
    cmb.removeAll();
    // The code list is set before the items are added, so index k of the visible descriptions
    // always matches the k-th code that codigo and seleccionar read.
    cmb.setData(new ArrayList<String>(opciones.keySet()));
    for (String descripcion : opciones.values()) {
      cmb.add(descripcion);
    }
  }

  /**
   * Code of the selected entry, or null when nothing is selected.
   */
  @SuppressWarnings("unchecked")
  private static String codigo(Combo cmb) {
    // Requires the combo to have been filled by llenar, which stores the code list as its data.
    int i = cmb.getSelectionIndex();
    return i < 0 ? null : ((List<String>) cmb.getData()).get(i);
  }

  /**
   * Selects the entry of the code (any type, compared as text); an unknown code or null clears
   * the selection.
   */
  @SuppressWarnings("unchecked")
  private static void seleccionar(Combo cmb, Object codigo) {
    // A code of any type compares by its String.valueOf text, so the Integer 3 and the text "3"
    // select the same entry.
    int i = codigo == null ? -1 : ((List<String>) cmb.getData()).indexOf(String.valueOf(codigo));
    if (i < 0) {
      cmb.deselectAll();
    } else {
      cmb.select(i);
    }
  }

  private static String desc(Map<String, String> catalogo, Object codigo) {
    String clave = String.valueOf(codigo);
    // A code missing from the catalogue shows as its own text, for example 7 shows as 7; a null
    // code shows as an empty cell unless the map has the key "null".
    return catalogo.containsKey(clave) ? catalogo.get(clave) : aTexto(codigo);
  }

  private static String aTexto(Object valor) {
    return valor == null ? "" : valor.toString();
  }

  private static Integer entero(String codigo) {
    // Expects a numeric code; null stays null, so a combo with nothing selected stores no value.
    return codigo == null ? null : Integer.valueOf(codigo);
  }

  private static BigDecimal numero(Text txt) {
    try {
      // Text is trimmed first; empty or non-numeric text gives null. For example "" and "1a" give
      // null, while " 12.50 " gives 12.50.
      return new BigDecimal(txt.getText().trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * A disabled field is also emptied, so what it held is not stored.
   */
  private static void habilitar(Control control, boolean habilitado) {
    control.setEnabled(habilitado);
    if (!habilitado && control instanceof Text) {
      ((Text) control).setText("");
    } else if (!habilitado && control instanceof Combo) {
      ((Combo) control).deselectAll();
    }
  }

  private static void obligatorio(List<String> errores, Object valor, String campo) {
    // Null and text that is blank after trimming both count as missing, so "   " fails.
    if (valor == null || "".equals(valor.toString().trim())) {
      errores.add("El campo '" + campo + "' es obligatorio");
    }
  }

  private static void dobleEspacio(List<String> errores, Text txt, String campo) {
    // The text is trimmed first, so only spaces inside it are reported: "A  B" fails, while "AB  "
    // passes.
    if (txt.getText().trim().contains("  ")) {
      errores.add("El campo '" + campo + "' no puede tener dos espacios seguidos");
    }
  }

  /**
   * The fields the export's duplicate check joins (DpServicioValidacionImpl); amounts compare by
   * value, so 100 and 100.00 match.
   */
  private static String clave(Object... campos) {
    // Fields are appended without a separator, and null as the text null: (1, null, 50.10) gives
    // "1null50.1".
    StringBuilder clave = new StringBuilder();
    for (Object campo : campos) {
      // stripTrailingZeros alone turns 100.00 into 1E+2; toPlainString turns that back into "100",
      // so both spellings of an amount give the same key.
      clave.append(campo instanceof BigDecimal
          ? ((BigDecimal) campo).stripTrailingZeros().toPlainString() : String.valueOf(campo));
    }
    return clave.toString();
  }

  /**
   * One kind of asset: its table and total, and the entry section with Nuevo / Eliminar /
   * Guardar / Cancelar, as on the Pasivo page. Ubicación, país, the value and the regularisation
   * fields are common; each kind adds its fields, checks and service calls.
   */
  abstract class Bloque<T> {
    private final String titulo;
    /**
     * Names the amount both as the field label and in its error message, for example Saldo or
     * Valor total.
     */
    private final String etiquetaValor;
    /**
     * Kind-specific header texts in the order fila returns its cells; crear appends two
     * regularisation columns when regulariza holds, and llenarTabla appends the same two cells.
     */
    private final String[] columnas;
    /**
     * Records as last listed by the service; row i of tabla shows element i, and cargar replaces
     * the whole list.
     */
    List<T> lista = new ArrayList<T>();
    /**
     * 0 makes the next save a store; otherwise it updates the asset loaded from the table.
     */
    int idItem = 0;
    /**
     * Sum of every non-null value in lista, recomputed by sumar.
     */
    BigDecimal total = BigDecimal.ZERO;
    /**
     * The part of total whose records answered 1 to regularisation.
     */
    BigDecimal totalRegularizado = BigDecimal.ZERO;
    /**
     * Read by the summary table's listener to expand and scroll to this block.
     */
    Section seccion;
    private Section ingSection;
    Table tabla;
    /**
     * Visible only while a stored row is loaded for editing.
     */
    private Button btnEliminar;
    private Text txtTotal;
    /**
     * Holds every entry widget of the kind; limpiar clears all its Text and Combo children.
     */
    private Composite campos;
    /**
     * Created by crearUbicacion; the listener in combo recognises this combo by identity and
     * refills the países after each change.
     */
    Combo cmbUbicacion;
    Combo cmbPais;
    /**
     * Created by crearValor; limpiar, seleccionarFila and validar all use it, so every kind must
     * call crearValor.
     */
    Text txtValor;
    /**
     * Both regularisation widgets are null when regulariza is false, and each use checks
     * cmbRegularizacion for null first.
     */
    Combo cmbRegularizacion;
    Text txtAnioAdquisicion;

    /**
     * Both the field label and the error message use etiquetaValor; columnas gives the header
     * texts that come before the regularisation pair.
     */
    Bloque(String titulo, String etiquetaValor, String... columnas) {
      this.titulo = titulo;
      this.etiquetaValor = etiquetaValor;
      this.columnas = columnas;
    }

    /**
     * Builds the kind's fields in campos, calling crearUbicacion and crearValor where they go.
     */
    abstract void crearCampos(FormToolkit toolkit);

    /**
     * Adds the kind's own messages to errores; validar then adds the common checks for ubicación,
     * país, value and regularisation.
     */
    abstract void validarCampos(List<String> errores);

    /**
     * Builds a new record from the widgets; the service assigns its id.
     */
    abstract T leer();

    /**
     * Puts a stored record into the kind's widgets; seleccionarFila then writes the value and
     * regularisation fields itself.
     */
    abstract void mostrar(T item);

    /**
     * Cell texts in the order of columnas.
     */
    abstract String[] fila(T item);

    /**
     * Fields of the export's duplicate check, or null for a kind the export does not check.
     */
    abstract String clave(T item);

    /**
     * The amount that sumar adds and that seleccionarFila shows; a null amount adds nothing to the
     * totals.
     */
    abstract BigDecimal valor(T item);

    /**
     * The regularisation answer; an answer of 1 puts the record's value into totalRegularizado.
     */
    abstract Integer regularizado(T item);

    abstract Integer anioAdquisicion(T item);

    /**
     * The service id; seleccionarFila loads only rows whose id is above 0, and duplicado uses it
     * to skip the record being edited.
     */
    abstract int id(T item);

    /**
     * Records of idFormulario in the order the service returns them, which becomes the table
     * order.
     */
    abstract List<T> listar();

    /**
     * Each kind stores a new record when idItem is 0 and otherwise updates record idItem.
     */
    abstract int guardar(T item);

    /**
     * Deletes by service id; the caller then reloads the list and the totals.
     */
    abstract void borrar(int id);

    /**
     * Enables the fields that depend on others; runs after every combo change, after limpiar and
     * while a row is loaded. It keeps the selections that still fit.
     */
    void alCambiar() {
    }

    /**
     * Must run after cargarListas and before cargar: it fills the combos from the catalogues, and
     * cargar writes to tabla and txtTotal, which exist only once this has run.
     */
    void crear(FormToolkit toolkit, Composite parent) {
      seccion = toolkit.createSection(parent, Section.TWISTIE | Section.FOCUS_TITLE
          | Section.CLIENT_INDENT | Section.COMPACT | Section.TITLE_BAR);
      seccion.setForeground(SWTResourceManager.getColor(0, 0, 255));
      seccion.setText(titulo);
      seccion.addExpansionListener(new ExpansionAdapter() {
        @Override
        public void expansionStateChanged(ExpansionEvent e) {
          // Expanding or collapsing changes the block's height, so the whole form is laid out
          // again.
          reflow();
        }
      });
      Composite composite = new Composite(seccion, SWT.NONE);
      ColumnLayout columnLayout = new ColumnLayout();
      columnLayout.maxNumColumns = 1;
      composite.setLayout(columnLayout);
      toolkit.adapt(composite);
      seccion.setClient(composite);

      Group group = new Group(composite, SWT.NONE);
      group.setLayout(new GridLayout());
      toolkit.adapt(group);
      tabla = toolkit.createTable(group, SWT.BORDER | SWT.FULL_SELECTION);
      tabla.setLinesVisible(true);
      tabla.setHeaderVisible(true);
      GridData gd_tabla = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
      gd_tabla.heightHint = 100;
      gd_tabla.widthHint = 482;
      tabla.setLayoutData(gd_tabla);
      List<String> titulos = new ArrayList<String>(Arrays.asList(columnas));
      // The extra columns are added only when the declaration regularises; every column gets the
      // same width.
      if (regulariza()) {
        titulos.add("Regularización de activos");
        titulos.add("Año fiscal de adquisición");
      }
      for (String columna : titulos) {
        TableColumn tableColumn = new TableColumn(tabla, SWT.NONE);
        tableColumn.setWidth(150);
        tableColumn.setText(columna);
      }
      tabla.addListener(SWT.Selection, e -> seleccionarFila());

      Composite botones = new Composite(group, SWT.NONE);
      botones.setLayout(new GridLayout(4, false));
      toolkit.adapt(botones);
      Button btnNuevo = toolkit.createButton(botones, "Nuevo", SWT.NONE);
      btnNuevo.addListener(SWT.Selection, e -> {
        // Nuevo first clears any loaded row, so idItem is 0 and the next Guardar stores a new
        // record.
        limpiar();
        abrir(true);
      });
      btnEliminar = toolkit.createButton(botones, "Eliminar", SWT.NONE);
      btnEliminar.setVisible(false);
      btnEliminar.addListener(SWT.Selection, e -> eliminar());
      toolkit.createLabel(botones, "Total", SWT.RIGHT).setLayoutData(new GridData(318, SWT.DEFAULT));
      txtTotal = toolkit.createText(botones, "0.00", SWT.RIGHT | SWT.READ_ONLY);
      GridData gd_txtTotal = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
      gd_txtTotal.widthHint = 80;
      txtTotal.setLayoutData(gd_txtTotal);

      ingSection = toolkit.createSection(composite, Section.TWISTIE | Section.FOCUS_TITLE
          | Section.CLIENT_INDENT | Section.COMPACT | Section.TITLE_BAR);
      // Stays disabled until Nuevo is pressed or a stored row is selected.
      ingSection.setEnabled(false);
      ingSection.setForeground(SWTResourceManager.getColor(0, 0, 255));
      ingSection.setText("Ingreso de datos");
      Composite composite_ing = new Composite(ingSection, SWT.NONE);
      composite_ing.setLayout(new GridLayout());
      toolkit.adapt(composite_ing);
      ingSection.setClient(composite_ing);
      Group group_ing = new Group(composite_ing, SWT.NONE);
      group_ing.setLayout(new GridLayout());
      toolkit.adapt(group_ing);
      campos = toolkit.createComposite(group_ing, SWT.NONE);
      campos.setLayout(new GridLayout(2, false));
      toolkit.paintBordersFor(campos);
      // The kind's fields come first; the regularisation pair is appended after them, so it always
      // sits at the end of campos.
      crearCampos(toolkit);
      if (regulariza()) {
        cmbRegularizacion = combo(toolkit,
            "¿Este activo forma parte de la regularización de activos en el exterior?", regularizaciones);
        // Four characters, with only digits accepted by key.
        txtAnioAdquisicion = textoNumerico(toolkit, "Año fiscal de adquisición:", 4);
      }
      Composite acciones = new Composite(group_ing, SWT.NONE);
      acciones.setLayout(new GridLayout(2, false));
      toolkit.adapt(acciones);
      Button btnGuardar = toolkit.createButton(acciones, "Guardar", SWT.NONE);
      btnGuardar.addListener(SWT.Selection, e -> guardarItem());
      Button btnCancelar = toolkit.createButton(acciones, "Cancelar", SWT.NONE);
      btnCancelar.addListener(SWT.Selection, e -> {
        limpiar();
        abrir(false);
      });
      // Needs txtValor and cmbUbicacion, so crearCampos must have called crearValor and
      // crearUbicacion by this point.
      limpiar();
    }

    private Label etiqueta(FormToolkit toolkit, String texto) {
      // Labels wrap within a 200-pixel width, so long captions take several lines instead of
      // widening the column.
      Label label = toolkit.createLabel(campos, texto, SWT.WRAP);
      GridData gd_label = new GridData(SWT.FILL, SWT.CENTER, false, false);
      gd_label.widthHint = 200;
      label.setLayoutData(gd_label);
      return label;
    }

    /**
     * A read-only combo of the catalogue; each selection re-runs the dependent rules.
     */
    Combo combo(FormToolkit toolkit, String etiqueta, Map<String, String> opciones) {
      etiqueta(toolkit, etiqueta);
      Combo cmb = new Combo(campos, SWT.READ_ONLY);
      toolkit.adapt(cmb, true, true);
      GridData gd_cmb = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
      gd_cmb.widthHint = 220;
      cmb.setLayoutData(gd_cmb);
      llenar(cmb, opciones);
      // SWT sends this event only for a user's choice; a programmatic select does not, which is
      // why mostrar and seleccionarFila call alCambiar or actualizar themselves.
      cmb.addListener(SWT.Selection, e -> {
        // cmbUbicacion is read when the event fires, so this test also works in combos created
        // before crearUbicacion ran.
        if (e.widget == cmbUbicacion) {
          cambiarUbicacion();
        }
        actualizar();
      });
      return cmb;
    }

    /**
     * Upper-cases typed or pasted text before it is inserted.
     */
    Text texto(FormToolkit toolkit, String etiqueta, int limite) {
      etiqueta(toolkit, etiqueta);
      Text txt = toolkit.createText(campos, null, SWT.LEFT);
      txt.setTextLimit(limite);
      txt.addVerifyListener(new VerifyListener() {
        @Override
        public void verifyText(VerifyEvent e) {
          // Applies to every insertion, typed or pasted, so stored text is always upper case.
          e.text = e.text.toUpperCase();
        }
      });
      txt.setLayoutData(new GridData(200, SWT.DEFAULT));
      return txt;
    }

    Text textoNumerico(FormToolkit toolkit, String etiqueta, int limite) {
      Text txt = texto(toolkit, etiqueta, limite);
      txt.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
          // A letter key is refused, while function keys such as Backspace or the arrows pass.
          e.doit = DimmCoreUtils.isFunctionKey(e.keyCode) || DimmCoreUtils.isNumeric(e.character);
        }
      });
      return txt;
    }

    /**
     * An amount with the Pasivo page's listeners: digits and a point only, at most enteros
     * integer digits and 2 decimals, formatted when the field is left.
     */
    Text decimal(FormToolkit toolkit, String etiqueta, int enteros) {
      etiqueta(toolkit, etiqueta);
      final Text txt = toolkit.createText(campos, null, SWT.RIGHT);
      txt.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
          e.doit = DimmCoreUtils.isFunctionKey(e.keyCode) || DimmCoreUtils.isDecimal(e.character);
        }
      });
      txt.addFocusListener(new FocusAdapter() {
        @Override
        public void focusGained(FocusEvent e) {
          // Selecting the whole text on focus lets typing replace the amount instead of adding to
          // it.
          txt.setSelection(0, txt.getText().length());
        }

        @Override
        public void focusLost(FocusEvent e) {
          if (!"".equals(txt.getText())) {
            // Only non-empty text is formatted, so a field emptied by the user stays empty and
            // then fails validar's check.
            txt.setText(DimmCoreUtilsCommon.formatDecimal(txt.getText()));
          }
        }
      });
      txt.addListener(SWT.Verify, new NumericListener(txt, enteros, 2));
      // The limit covers enteros digits, the point and two decimals: 12 gives 15 characters, and 3
      // gives 6, enough for 100.00.
      txt.setTextLimit(enteros + 3);
      GridData gd_txt = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
      gd_txt.widthHint = 120;
      txt.setLayoutData(gd_txt);
      return txt;
    }

    void crearUbicacion(FormToolkit toolkit) {
      cmbUbicacion = combo(toolkit, "Ubicación:", ubicaciones);
      // Starts empty; cambiarUbicacion fills it once a ubicación is chosen.
      cmbPais = combo(toolkit, "País:", new LinkedHashMap<String, String>());
    }

    void crearValor(FormToolkit toolkit) {
      // Every kind's amount takes up to twelve integer digits.
      txtValor = decimal(toolkit, etiquetaValor + ":", 12);
    }

    /**
     * Ecuador lists only ECUADOR, already selected; the exterior lists every other country, and
     * no ubicación lists none. This is the pairing the export requires (PaisValidadorGenerico).
     */
    private void cambiarUbicacion() {
      // Both codes are read before llenar, which removes the selection along with the items.
      String ubicacion = codigo(cmbUbicacion);
      String pais = codigo(cmbPais);
      Map<String, String> lista = new LinkedHashMap<String, String>();
      if (ubicacion != null) {
        for (Map.Entry<String, String> e : paises.entrySet()) {
          // Keeps a country when "is ECUADOR" equals "ubicación is ECU": for ECU only ECUADOR
          // passes, and for any other ubicación every country except ECUADOR passes.
          if (ECUADOR.equals(e.getKey()) == "ECU".equals(ubicacion)) {
            lista.put(e.getKey(), e.getValue());
          }
        }
      }
      llenar(cmbPais, lista);
      // A one-entry list selects ECUADOR; otherwise the earlier país stays selected if it is still
      // listed and is cleared if not.
      seleccionar(cmbPais, lista.size() == 1 ? ECUADOR : pais);
    }

    /**
     * Order matters: the ubicación must be selected and the país list rebuilt before the stored
     * país can be found in it.
     */
    void ponerUbicacion(Object ubicacion, String pais) {
      seleccionar(cmbUbicacion, ubicacion);
      cambiarUbicacion();
      seleccionar(cmbPais, pais);
    }

    UbicacionType ubicacion() {
      String codigo = codigo(cmbUbicacion);
      // The catalogue code must be the exact name of an UbicacionType constant, for example ECU.
      return codigo == null ? null : UbicacionType.valueOf(codigo);
    }

    Integer regularizacion() {
      // Null both when the declaration does not regularise and when nothing is selected.
      return cmbRegularizacion == null ? null : entero(codigo(cmbRegularizacion));
    }

    /**
     * The year is emptied while the asset is not marked as regularised (1), so it is null then.
     */
    Integer anioFiscal() {
      BigDecimal anio = txtAnioAdquisicion == null ? null : numero(txtAnioAdquisicion);
      // The text "2019" gives 2019; an empty or unreadable field gives null.
      return anio == null ? null : Integer.valueOf(anio.intValue());
    }

    private void actualizar() {
      if (cmbRegularizacion != null) {
        // The year is enabled only for answer 1; any other answer, or none, disables and empties
        // it.
        habilitar(txtAnioAdquisicion, "1".equals(codigo(cmbRegularizacion)));
      }
      // The kind's own rules run after the common year rule.
      alCambiar();
    }

    /**
     * Resetting idItem to 0 makes the next save a store unless a row is loaded again.
     */
    private void limpiar() {
      idItem = 0;
      for (Control control : campos.getChildren()) {
        if (control instanceof Text) {
          ((Text) control).setText("");
        } else if (control instanceof Combo) {
          ((Combo) control).deselectAll();
        }
      }
      // A new entry starts at 0.00 rather than empty; that value still fails validar's
      // greater-than-zero check.
      txtValor.setText("0.00");
      // With the ubicación now deselected, this empties the país list.
      cambiarUbicacion();
      // Re-applies the enable rules to the cleared fields, for example disabling the acquisition
      // year.
      actualizar();
    }

    private void abrir(boolean abierto) {
      if (!abierto) {
        // The focus goes to the block's title before its holder is disabled or hidden: SWT would
        // hand it to the table, which on GTK then selects and loads its first row.
        seccion.setFocus();
      }
      ingSection.setEnabled(abierto);
      ingSection.setExpanded(abierto);
      reflow();
    }

    /**
     * Row i of the table is element i of lista, which the selection, load and delete rely on.
     * Only a stored row, id > 0, is loaded.
     */
    private void seleccionarFila() {
      int i = tabla.getSelectionIndex();
      // Nothing happens for a cleared selection or for a row without a stored id.
      if (i < 0 || id(lista.get(i)) <= 0) {
        return;
      }
      T item = lista.get(i);
      // limpiar resets idItem to 0, which is why idItem is set only at the end.
      limpiar();
      btnEliminar.setVisible(true);
      abrir(true);
      mostrar(item);
      // The raw value text is shown, without formatDecimal, until the field loses focus.
      txtValor.setText(aTexto(valor(item)));
      if (cmbRegularizacion != null) {
        seleccionar(cmbRegularizacion, regularizado(item));
        // Set before actualizar; when the answer is not 1, actualizar empties it again.
        txtAnioAdquisicion.setText(aTexto(anioAdquisicion(item)));
      }
      actualizar();
      // From here on, Guardar updates this record and duplicado skips it.
      idItem = id(item);
    }

    /**
     * Collects every problem of the fields; the caller shows them together.
     */
    List<String> validar() {
      List<String> errores = new ArrayList<String>();
      validarCampos(errores);
      // The common checks follow the kind's own, so the kind's messages come first in the list
      // shown.
      obligatorio(errores, codigo(cmbUbicacion), "Ubicación");
      obligatorio(errores, codigo(cmbPais), "País");
      BigDecimal valor = numero(txtValor);
      // Zero, negative, empty and non-numeric values all fail here, for example 0.00 or -5.
      if (valor == null || valor.signum() <= 0) {
        errores.add("El campo '" + etiquetaValor + "' es obligatorio y debe ser mayor a cero");
      }
      // The rules of RegularizacionActivosGenericoValidador for a declaration that answered 1.
      if (cmbRegularizacion != null) {
        String regularizacion = codigo(cmbRegularizacion);
        obligatorio(errores, regularizacion, "Regularización de activos en el exterior");
        if ("1".equals(regularizacion)) {
          Integer anio = anioFiscal();
          if (anio == null) {
            errores.add("El campo 'Año fiscal de adquisición' es obligatorio si el activo forma parte de la regularización");
          } else if (anio.intValue() > 2020) {
            errores.add("El año fiscal de adquisición del activo a ser regularizado no puede ser superior al año 2020");
          }
          if ("ECU".equals(codigo(cmbUbicacion))) {
            errores.add("La regularización de activos en el exterior no aplica para bienes ubicados en el Ecuador");
          }
        }
      }
      return errores;
    }

    /**
     * True when another stored asset of this kind (another id) has the same duplicate-check
     * fields.
     */
    boolean duplicado(T item) {
      // A null key, as BloqueInmuebles returns, turns the check off for that kind.
      String clave = clave(item);
      if (clave != null) {
        for (T otro : lista) {
          // Keys compare ignoring case. While record 7 is being edited, record 7 itself is
          // skipped, and any other record with the same key counts as a duplicate.
          if (id(otro) != idItem && clave.equalsIgnoreCase(clave(otro))) {
            return true;
          }
        }
      }
      return false;
    }

    /**
     * Order: field checks, then the duplicate check, then store, reload, redraw and re-sum.
     * Re-summing also saves the new totals on the form.
     */
    private void guardarItem() {
      List<String> errores = validar();
      if (!errores.isEmpty()) {
        DimmCoreUtils.desplegarError(errores);
        return;
      }
      // leer runs only after validar has passed, so the combos whose codes it parses hold a
      // selection.
      T item = leer();
      if (duplicado(item)) {
        MessageBox messageBox = new MessageBox(tabla.getShell(), SWT.ICON_ERROR | SWT.YES);
        messageBox.setMessage("Ya existe un registro con esas características");
        messageBox.open();
        return;
      }
      try {
        guardar(item);
      } catch (Exception e) {
        // The entry is kept, so the user can correct it or try again.
        e.printStackTrace();
        DimmCoreUtils.desplegarError("Error al guardar el activo.", e);
        return;
      }
      // After a successful save the editor is reset and collapsed, then the list and every total
      // are reloaded.
      btnEliminar.setVisible(false);
      limpiar();
      abrir(false);
      recargar();
    }

    /**
     * Deletes the row selected in the table, after a yes/no confirmation. On "no" nothing is
     * deleted, but the editor is still cleared and collapsed.
     */
    private void eliminar() {
      int i = tabla.getSelectionIndex();
      MessageBox messageBox = new MessageBox(tabla.getShell(), SWT.YES | SWT.NO | SWT.APPLICATION_MODAL);
      messageBox.setText("Advertencia");
      messageBox.setMessage("Está seguro que desea eliminar el registro seleccionado");
      // With no row selected, the && skips the dialog entirely, so nothing is asked or deleted.
      if (i >= 0 && messageBox.open() == SWT.YES) {
        // Element i of lista is the record shown in row i, so the id deleted is the selected
        // row's.
        borrar(id(lista.get(i)));
        recargar();
      }
      limpiar();
      abrir(false);
      btnEliminar.setVisible(false);
    }

    private void cargar() {
      // Replaces lista with the service's current records; the table and the block total are
      // rebuilt from it.
      lista = listar();
      llenarTabla();
      sumar();
    }

    private void recargar() {
      cargar();
      // Every reload also refreshes the summary and stores the form totals.
      sumarActivos();
    }

    private void llenarTabla() {
      tabla.removeAll();
      for (T item : lista) {
        List<String> textos = new ArrayList<String>(Arrays.asList(fila(item)));
        if (regulariza()) {
          // The two extra cells match the two extra columns that crear added under the same
          // condition.
          textos.add(desc(regularizaciones, regularizado(item)));
          textos.add(aTexto(anioAdquisicion(item)));
        }
        new TableItem(tabla, SWT.NONE).setText(textos.toArray(new String[0]));
      }
    }

    void sumar() {
      total = BigDecimal.ZERO;
      totalRegularizado = BigDecimal.ZERO;
      for (T item : lista) {
        // A record without a value adds nothing to either total.
        if (valor(item) != null) {
          total = total.add(valor(item));
          // Values 100.00 with answer 1, 50.00 with answer 2 and null give a total of 150.00 and a
          // totalRegularizado of 100.00.
          if (regularizado(item) != null && regularizado(item).intValue() == 1) {
            totalRegularizado = totalRegularizado.add(valor(item));
          }
        }
      }
      txtTotal.setText(DimmCoreUtilsCommon.formatDecimal(total.toString()));
    }
  }

  /**
   * Dinero en efectivo e inversiones en instituciones financieras y otros depositarios.
   */
  class BloqueDinero extends Bloque<DpXmlDinero> {
    Combo cmbDineroEn;
    Combo cmbTipoInversion;
    Combo cmbIfiEcuador;
    Combo cmbPartes;
    private Text txtNombreIfiExterior;
    Text txtTipoMoneda;

    BloqueDinero(String titulo) {
      // The amount is labelled Saldo; nine kind columns come before any regularisation columns.
      super(titulo, "Saldo", "Dinero en", "Tipo de inversión", "Ubicación", "País",
          "Institución financiera en el Ecuador", "Institución financiera del exterior u otro depositario",
          "Tipo de moneda", "Saldo", "Partes relacionadas");
    }

    @Override
    void crearCampos(FormToolkit toolkit) {
      // Widgets appear in campos in the order of these calls, so ubicación and país sit right
      // after the investment type.
      cmbDineroEn = combo(toolkit, "Dinero en:", dineroEn);
      cmbTipoInversion = combo(toolkit, "Tipo de inversión:", tiposInversionDE);
      crearUbicacion(toolkit);
      cmbIfiEcuador = combo(toolkit, "Institución financiera en el Ecuador:", bancos);
      txtNombreIfiExterior = texto(toolkit, "Institución financiera del exterior u otro depositario:", 300);
      txtTipoMoneda = texto(toolkit, "Tipo de moneda:", 3);
      crearValor(toolkit);
      cmbPartes = combo(toolkit, "Partes relacionadas:", partesRelacionadas);
    }

    /**
     * Each holding place offers the investment types TipoInversionSociedadValidador accepts: cash
     * only 1, financial institutions 2, 3 or 4, other depositaries 5. The institution is chosen
     * from the banks for money in Ecuador and typed for money abroad; cash has neither.
     */
    @Override
    void alCambiar() {
      String en = codigo(cmbDineroEn);
      // Allowed codes are wrapped in commas so a key matches only whole: for IFI the key 3 finds
      // ",3,", while a key 34 would look for ",34," and miss. With no holding place selected the
      // string is empty and no type is offered.
      String permitidos = "EFE".equals(en) ? ",1," : "IFI".equals(en) ? ",2,3,4," : "OTR".equals(en) ? ",5," : "";
      Map<String, String> tipos = new LinkedHashMap<String, String>();
      for (Map.Entry<String, String> e : tiposInversionDE.entrySet()) {
        if (permitidos.contains("," + e.getKey() + ",")) {
          tipos.put(e.getKey(), e.getValue());
        }
      }
      String tipo = codigo(cmbTipoInversion);
      llenar(cmbTipoInversion, tipos);
      // A single allowed type, as for cash, is selected outright; otherwise the earlier type stays
      // selected if it is still offered.
      seleccionar(cmbTipoInversion, tipos.size() == 1 ? tipos.keySet().iterator().next() : tipo);
      // Cash needs no institution. Any other holding place needs one: chosen from the banks for
      // ubicación ECU, and typed for any other ubicación.
      boolean depositario = en != null && !"EFE".equals(en);
      boolean ecuador = "ECU".equals(codigo(cmbUbicacion));
      habilitar(cmbIfiEcuador, depositario && ecuador);
      habilitar(txtNombreIfiExterior, depositario && !ecuador);
    }

    @Override
    void validarCampos(List<String> errores) {
      obligatorio(errores, codigo(cmbDineroEn), "Dinero en");
      obligatorio(errores, codigo(cmbTipoInversion), "Tipo de inversión");
      // The bank is required only while its combo is enabled, that is, for a depositary with
      // ubicación ECU.
      if (cmbIfiEcuador.getEnabled()) {
        obligatorio(errores, codigo(cmbIfiEcuador), "Institución financiera en el Ecuador");
      }
      // The typed institution name is checked only for double spaces, not required.
      dobleEspacio(errores, txtNombreIfiExterior, "Institución financiera del exterior u otro depositario");
      obligatorio(errores, txtTipoMoneda.getText(), "Tipo de moneda");
      obligatorio(errores, codigo(cmbPartes), "Partes relacionadas");
    }

    @Override
    DpXmlDinero leer() {
      DpXmlDinero item = new DpXmlDinero();
      // validar has required Dinero en, so the code is set; it must name a DineroEnType constant.
      item.setDineroEn(DineroEnType.valueOf(codigo(cmbDineroEn)));
      item.setTipoInversion(entero(codigo(cmbTipoInversion)));
      item.setUbicacion(ubicacion());
      item.setPais(codigo(cmbPais));
      // Never null: the export's checks read both institution fields without a null check.
      item.setIfiEcuador(aTexto(codigo(cmbIfiEcuador)));
      item.setNombreIfiExterior(txtNombreIfiExterior.getText().trim());
      item.setTipoMoneda(txtTipoMoneda.getText().trim());
      item.setSaldo(numero(txtValor));
      item.setPartesRelacionadas(entero(codigo(cmbPartes)));
      item.setRegularizacionActivos(regularizacion());
      item.setAnioFiscalAdquisicion(anioFiscal());
      return item;
    }

    @Override
    void mostrar(DpXmlDinero item) {
      seleccionar(cmbDineroEn, item.getDineroEn());
      ponerUbicacion(item.getUbicacion(), item.getPais());
      // Rebuilds the investment types for the stored holding place before the stored type is
      // selected; without it the combo would still list the types of the cleared state.
      alCambiar();
      seleccionar(cmbTipoInversion, item.getTipoInversion());
      seleccionar(cmbIfiEcuador, item.getIfiEcuador());
      txtNombreIfiExterior.setText(aTexto(item.getNombreIfiExterior()));
      txtTipoMoneda.setText(aTexto(item.getTipoMoneda()));
      seleccionar(cmbPartes, item.getPartesRelacionadas());
    }

    @Override
    String[] fila(DpXmlDinero item) {
      return new String[] {desc(dineroEn, item.getDineroEn()), desc(tiposInversionDE, item.getTipoInversion()),
          desc(ubicaciones, item.getUbicacion()), desc(paises, item.getPais()), desc(bancos, item.getIfiEcuador()),
          aTexto(item.getNombreIfiExterior()), aTexto(item.getTipoMoneda()), aTexto(item.getSaldo()),
          desc(partesRelacionadas, item.getPartesRelacionadas())};
    }

    @Override
    String clave(DpXmlDinero item) {
      // Every field except saldo and the regularisation pair, so two records that differ only in
      // saldo count as duplicates.
      return DpFormularioPageActivo.clave(item.getDineroEn(), item.getTipoInversion(), item.getUbicacion(),
          item.getPais(), item.getIfiEcuador(), item.getNombreIfiExterior(), item.getTipoMoneda(),
          item.getPartesRelacionadas());
    }

    @Override
    BigDecimal valor(DpXmlDinero item) {
      return item.getSaldo();
    }

    @Override
    Integer regularizado(DpXmlDinero item) {
      return item.getRegularizacionActivos();
    }

    @Override
    Integer anioAdquisicion(DpXmlDinero item) {
      return item.getAnioFiscalAdquisicion();
    }

    @Override
    int id(DpXmlDinero item) {
      return item.getId();
    }

    private DpServicioDinero servicio() {
      return (DpServicioDinero) BeanFactory.getBean("servicioDineroDp");
    }

    @Override
    List<DpXmlDinero> listar() {
      return servicio().listAsDocument(idFormulario);
    }

    @Override
    int guardar(DpXmlDinero item) {
      return idItem == 0 ? servicio().store(item, idFormulario) : servicio().storeUpdate(item, idFormulario, idItem);
    }

    @Override
    void borrar(int id) {
      servicio().delete(id);
    }
  }

  /**
   * Derechos representativos de capital.
   */
  class BloqueInversiones extends Bloque<DpXmlInversiones> {
    Combo cmbTipo;
    private Combo cmbPartes;
    Text txtEmpresa;
    Text txtPorcentaje;
    Text txtAcciones;

    BloqueInversiones(String titulo) {
      // The amount is labelled Valor and shown in the last kind column.
      super(titulo, "Valor", "Tipo de inversión", "Ubicación", "País",
          "Nombre de la empresa / administradora de fondos / fideicomiso / otro", "% de participación",
          "No. de acciones / participaciones", "Partes relacionadas", "Valor");
    }

    @Override
    void crearCampos(FormToolkit toolkit) {
      cmbTipo = combo(toolkit, "Tipo de inversión:", tiposInversion);
      crearUbicacion(toolkit);
      txtEmpresa = texto(toolkit, "Nombre de la empresa / administradora de fondos / fideicomiso / otro:", 300);
      // Three integer digits allow up to 999.99 while typing; validarCampos then caps the value at
      // 100.
      txtPorcentaje = decimal(toolkit, "Porcentaje de participación:", 3);
      // Up to 18 digits; leer keeps them as a BigInteger.
      txtAcciones = textoNumerico(toolkit, "No. de acciones / participaciones:", 18);
      cmbPartes = combo(toolkit, "Partes relacionadas:", partesRelacionadas);
      crearValor(toolkit);
    }

    /**
     * Percentage and number of shares belong only to types 2 and 8 (shares or participations in
     * companies, or in non-profit companies). Partes relacionadas is always SI here
     * (PartesRelacionadasInversionValidador), so it is preset and locked.
     */
    @Override
    void alCambiar() {
      String tipo = codigo(cmbTipo);
      // Type 2 enables both fields; type 1 disables and empties them.
      boolean sociedad = "2".equals(tipo) || "8".equals(tipo);
      habilitar(txtPorcentaje, sociedad);
      habilitar(txtAcciones, sociedad);
      // Reapplied on every change and after limpiar, which deselects the combo.
      seleccionar(cmbPartes, "1");
      cmbPartes.setEnabled(false);
    }

    @Override
    void validarCampos(List<String> errores) {
      obligatorio(errores, codigo(cmbTipo), "Tipo de inversión");
      obligatorio(errores, txtEmpresa.getText(), "Nombre de la empresa / administradora de fondos / fideicomiso / otro");
      dobleEspacio(errores, txtEmpresa, "Nombre de la empresa / administradora de fondos / fideicomiso / otro");
      // The enabled state stands for types 2 and 8, as set by alCambiar.
      if (txtPorcentaje.getEnabled()) {
        BigDecimal porcentaje = numero(txtPorcentaje);
        BigDecimal acciones = numero(txtAcciones);
        if (porcentaje == null || porcentaje.signum() <= 0) {
          errores.add("El campo 'Porcentaje de participación' debe ser mayor a cero si el tipo de inversión es: Acciones o participaciones en sociedades, o en sociedades sin fines de lucro");
        } else if (porcentaje.compareTo(new BigDecimal("100")) > 0) {
          errores.add("El campo 'Porcentaje de participación' no puede ser mayor a 100");
        }
        if (acciones == null || acciones.signum() <= 0) {
          errores.add("El campo 'No. de acciones / participaciones' debe ser mayor a cero si el tipo de inversión es: Acciones o participaciones en sociedades, o en sociedades sin fines de lucro");
        }
      }
    }

    @Override
    DpXmlInversiones leer() {
      DpXmlInversiones item = new DpXmlInversiones();
      // validar has required the type, so parseInt receives a code.
      item.setTipoInversion(Integer.parseInt(codigo(cmbTipo)));
      item.setUbicacion(ubicacion());
      item.setCodpais(codigo(cmbPais));
      item.setNombempresa(txtEmpresa.getText().trim());
      item.setPorcentpart(numero(txtPorcentaje));
      BigDecimal acciones = numero(txtAcciones);
      // toBigInteger drops any fraction, so 12.7 would become 12.
      item.setNumAcc(acciones == null ? null : acciones.toBigInteger());
      item.setRelacionadas(entero(codigo(cmbPartes)));
      item.setValor(numero(txtValor));
      item.setRegularizacionActivos(regularizacion());
      item.setAnioFiscalAdquisicion(anioFiscal());
      return item;
    }

    @Override
    void mostrar(DpXmlInversiones item) {
      seleccionar(cmbTipo, item.getTipoInversion());
      ponerUbicacion(item.getUbicacion(), item.getCodpais());
      // Enables percentage and shares for the stored type before they are filled; later alCambiar
      // runs then keep the filled values instead of emptying them.
      alCambiar();
      txtEmpresa.setText(aTexto(item.getNombempresa()));
      txtPorcentaje.setText(aTexto(item.getPorcentpart()));
      txtAcciones.setText(aTexto(item.getNumAcc()));
    }

    @Override
    String[] fila(DpXmlInversiones item) {
      return new String[] {desc(tiposInversion, item.getTipoInversion()), desc(ubicaciones, item.getUbicacion()),
          desc(paises, item.getCodpais()), aTexto(item.getNombempresa()), aTexto(item.getPorcentpart()),
          aTexto(item.getNumAcc()), desc(partesRelacionadas, item.getRelacionadas()), aTexto(item.getValor())};
    }

    @Override
    String clave(DpXmlInversiones item) {
      // The value is not part of the key, so two records that differ only in value count as
      // duplicates.
      return DpFormularioPageActivo.clave(item.getTipoInversion(), item.getUbicacion(), item.getCodpais(),
          item.getNombempresa(), item.getPorcentpart(), item.getNumAcc(), item.getRelacionadas());
    }

    @Override
    BigDecimal valor(DpXmlInversiones item) {
      return item.getValor();
    }

    @Override
    Integer regularizado(DpXmlInversiones item) {
      return item.getRegularizacionActivos();
    }

    @Override
    Integer anioAdquisicion(DpXmlInversiones item) {
      return item.getAnioFiscalAdquisicion();
    }

    @Override
    int id(DpXmlInversiones item) {
      return item.getId();
    }

    private DpServicioInversion servicio() {
      return (DpServicioInversion) BeanFactory.getBean("servicioInversionesDp");
    }

    @Override
    List<DpXmlInversiones> listar() {
      return servicio().listAsDocument(idFormulario);
    }

    @Override
    int guardar(DpXmlInversiones item) {
      return idItem == 0 ? servicio().store(item, idFormulario) : servicio().storeUpdate(item, idFormulario, idItem);
    }

    @Override
    void borrar(int id) {
      servicio().delete(id);
    }
  }

  /**
   * Cuentas por cobrar.
   */
  class BloqueCuentasPorCobrar extends Bloque<DpXmlCuentasPorCobrar> {
    Text txtNombre;
    Text txtIdentificacion;
    Combo cmbTipoDeudor;
    Combo cmbTipoIdentificacion;
    Combo cmbPartes;

    BloqueCuentasPorCobrar(String titulo) {
      super(titulo, "Saldo", "Nombre del deudor", "Tipo de deudor", "Tipo de identificación",
          "No. de identificación", "Ubicación", "País", "Partes relacionadas", "Saldo");
    }

    @Override
    void crearCampos(FormToolkit toolkit) {
      txtNombre = texto(toolkit, "Nombre del deudor:", 300);
      cmbTipoDeudor = combo(toolkit, "Tipo de deudor:", deudores);
      cmbTipoIdentificacion = combo(toolkit, "Tipo de identificación:", identificaciones);
      // A new type empties the number typed for the previous one.
      cmbTipoIdentificacion.addListener(SWT.Selection, e -> txtIdentificacion.setText(""));
      // Starts at 13 characters; alCambiar changes the limit to follow the identification type.
      txtIdentificacion = texto(toolkit, "No. de identificación:", 13);
      txtIdentificacion.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
          // RUC and cédula accept digits only, the other types what isPasaport allows.
          String tipo = codigo(cmbTipoIdentificacion);
          // The type is read at each key press, so changing the type changes which characters are
          // accepted from then on.
          e.doit = DimmCoreUtils.isFunctionKey(e.keyCode) || ("R".equals(tipo) || "C".equals(tipo)
              ? DimmCoreUtils.isNumeric(e.character) : DimmCoreUtils.isPasaport(e.character));
        }
      });
      crearUbicacion(toolkit);
      cmbPartes = combo(toolkit, "Partes relacionadas:", partesRelacionadas);
      crearValor(toolkit);
    }

    @Override
    void alCambiar() {
      String tipo = codigo(cmbTipoIdentificacion);
      // C allows 10 characters, R allows 13, and any other type, or none, allows 60.
      txtIdentificacion.setTextLimit("C".equals(tipo) ? 10 : "R".equals(tipo) ? 13 : 60);
    }

    /**
     * The debtor rules of the export (TipoIdentificacionCtasXCobrarValidador): no foreign
     * identification for a natural person (1), no cédula or passport for a legal person (2). The
     * number is checked as the Pasivo page checks the creditor's.
     */
    @Override
    void validarCampos(List<String> errores) {
      obligatorio(errores, txtNombre.getText(), "Nombre del deudor");
      dobleEspacio(errores, txtNombre, "Nombre del deudor");
      String deudor = codigo(cmbTipoDeudor);
      String tipo = codigo(cmbTipoIdentificacion);
      obligatorio(errores, deudor, "Tipo de deudor");
      obligatorio(errores, tipo, "Tipo de identificación");
      if ("E".equals(tipo) && "1".equals(deudor)) {
        errores.add("El campo 'Tipo de identificación' no puede ser Identificación del exterior si el tipo de deudor es Persona natural");
      } else if (("P".equals(tipo) || "C".equals(tipo)) && "2".equals(deudor)) {
        errores.add("El campo 'Tipo de identificación' no puede ser Cédula o Pasaporte si el tipo de deudor es Persona jurídica");
      }
      String numero = txtIdentificacion.getText().trim();
      obligatorio(errores, numero, "No. de identificación");
      if (!"".equals(numero) && tipo != null) {
        // Length range passed to the shared validator: C exactly 10, R exactly 13, and any other
        // type 3 to 60.
        int minimo = "C".equals(tipo) ? 10 : "R".equals(tipo) ? 13 : 3;
        ResultadoValidacion resultado = ValidacionIdentificacion.validarTodaIdentificacion(
            "E".equals(tipo) ? "P" : tipo, numero, new ResultadoValidacion(), minimo, minimo == 3 ? 60 : minimo);
        // Any non-empty message from the validator is added as an error.
        if (resultado.getMensaje() != null && !"".equals(resultado.getMensaje())) {
          errores.add(resultado.getMensaje());
        }
      }
      obligatorio(errores, codigo(cmbPartes), "Partes relacionadas");
    }

    @Override
    DpXmlCuentasPorCobrar leer() {
      DpXmlCuentasPorCobrar item = new DpXmlCuentasPorCobrar();
      item.setNombreDeudor(txtNombre.getText().trim());
      // validar has required Tipo de deudor, so the code parses as a BigInteger.
      item.setTipoDeudor(new BigInteger(codigo(cmbTipoDeudor)));
      item.setTipoIdentificacion(TipoIdentType.fromValue(codigo(cmbTipoIdentificacion)));
      item.setNumeroIdentificacion(txtIdentificacion.getText().trim());
      item.setUbicacion(ubicacion());
      item.setPais(codigo(cmbPais));
      item.setPartesRelacionadas(entero(codigo(cmbPartes)));
      item.setSaldo(numero(txtValor));
      item.setRegularizacionActivos(regularizacion());
      item.setAnioFiscalAdquisicion(anioFiscal());
      return item;
    }

    @Override
    void mostrar(DpXmlCuentasPorCobrar item) {
      txtNombre.setText(aTexto(item.getNombreDeudor()));
      seleccionar(cmbTipoDeudor, item.getTipoDeudor());
      seleccionar(cmbTipoIdentificacion, item.getTipoIdentificacion());
      // Sets the length limit for the stored type before the number is written.
      alCambiar();
      txtIdentificacion.setText(aTexto(item.getNumeroIdentificacion()));
      ponerUbicacion(item.getUbicacion(), item.getPais());
      seleccionar(cmbPartes, item.getPartesRelacionadas());
    }

    @Override
    String[] fila(DpXmlCuentasPorCobrar item) {
      return new String[] {aTexto(item.getNombreDeudor()), desc(deudores, item.getTipoDeudor()),
          desc(identificaciones, item.getTipoIdentificacion()), aTexto(item.getNumeroIdentificacion()),
          desc(ubicaciones, item.getUbicacion()), desc(paises, item.getPais()),
          desc(partesRelacionadas, item.getPartesRelacionadas()), aTexto(item.getSaldo())};
    }

    @Override
    String clave(DpXmlCuentasPorCobrar item) {
      // Every field except the regularisation pair, saldo included, so the same debt with another
      // saldo is not a duplicate.
      return DpFormularioPageActivo.clave(item.getNombreDeudor(), item.getNumeroIdentificacion(), item.getPais(),
          item.getTipoIdentificacion(), item.getUbicacion(), item.getPartesRelacionadas(), item.getSaldo(),
          item.getTipoDeudor());
    }

    @Override
    BigDecimal valor(DpXmlCuentasPorCobrar item) {
      return item.getSaldo();
    }

    @Override
    Integer regularizado(DpXmlCuentasPorCobrar item) {
      return item.getRegularizacionActivos();
    }

    @Override
    Integer anioAdquisicion(DpXmlCuentasPorCobrar item) {
      return item.getAnioFiscalAdquisicion();
    }

    @Override
    int id(DpXmlCuentasPorCobrar item) {
      return item.getId();
    }

    private DpServicioCuentasPorCobrar servicio() {
      return (DpServicioCuentasPorCobrar) BeanFactory.getBean("servicioCuentasXCobrarDp");
    }

    @Override
    List<DpXmlCuentasPorCobrar> listar() {
      return servicio().listAsDocument(idFormulario);
    }

    @Override
    int guardar(DpXmlCuentasPorCobrar item) {
      return idItem == 0 ? servicio().store(item, idFormulario) : servicio().storeUpdate(item, idFormulario, idItem);
    }

    @Override
    void borrar(int id) {
      servicio().delete(id);
    }
  }

  /**
   * Otros bienes muebles.
   */
  class BloqueOtrosBienes extends Bloque<DpXmlOtrosBienes> {
    Combo cmbTipo;

    BloqueOtrosBienes(String titulo) {
      super(titulo, "Valor", "Tipo de bien", "Ubicación", "País", "Valor");
    }

    @Override
    void crearCampos(FormToolkit toolkit) {
      // Only types valid in the declaration's year are offered.
      cmbTipo = combo(toolkit, "Tipo de bien:", tiposBienMueble);
      crearUbicacion(toolkit);
      crearValor(toolkit);
    }

    @Override
    void validarCampos(List<String> errores) {
      obligatorio(errores, codigo(cmbTipo), "Tipo de bien");
    }

    @Override
    DpXmlOtrosBienes leer() {
      DpXmlOtrosBienes item = new DpXmlOtrosBienes();
      // validar has required the type, so parseInt receives a code.
      item.setTipoBien(Integer.parseInt(codigo(cmbTipo)));
      item.setUbicacion(ubicacion());
      item.setPais(codigo(cmbPais));
      item.setValor(numero(txtValor));
      item.setRegularizacionActivos(regularizacion());
      item.setAnioFiscalAdquisicion(anioFiscal());
      return item;
    }

    @Override
    void mostrar(DpXmlOtrosBienes item) {
      seleccionar(cmbTipo, item.getTipoBien());
      ponerUbicacion(item.getUbicacion(), item.getPais());
    }

    @Override
    String[] fila(DpXmlOtrosBienes item) {
      return new String[] {desc(tiposBienMueble, item.getTipoBien()), desc(ubicaciones, item.getUbicacion()),
          desc(paises, item.getPais()), aTexto(item.getValor())};
    }

    @Override
    String clave(DpXmlOtrosBienes item) {
      // A duplicate needs the same type, ubicación and país, whatever the value.
      return DpFormularioPageActivo.clave(item.getTipoBien(), item.getUbicacion(), item.getPais());
    }

    @Override
    BigDecimal valor(DpXmlOtrosBienes item) {
      return item.getValor();
    }

    @Override
    Integer regularizado(DpXmlOtrosBienes item) {
      return item.getRegularizacionActivos();
    }

    @Override
    Integer anioAdquisicion(DpXmlOtrosBienes item) {
      return item.getAnioFiscalAdquisicion();
    }

    @Override
    int id(DpXmlOtrosBienes item) {
      return item.getId();
    }

    private DpServicioOtrosBienes servicio() {
      return (DpServicioOtrosBienes) BeanFactory.getBean("servicioOtrosBienesDp");
    }

    @Override
    List<DpXmlOtrosBienes> listar() {
      return servicio().listAsDocument(idFormulario);
    }

    @Override
    int guardar(DpXmlOtrosBienes item) {
      return idItem == 0 ? servicio().store(item, idFormulario) : servicio().storeUpdate(item, idFormulario, idItem);
    }

    @Override
    void borrar(int id) {
      servicio().delete(id);
    }
  }

  /**
   * Vehículos motorizados terrestres, naves y aeronaves.
   */
  class BloqueVehiculos extends Bloque<DpXmlVehiculosYNaves> {
    Combo cmbTipo;
    Text txtPlaca;

    BloqueVehiculos(String titulo) {
      super(titulo, "Valor", "Tipo de vehículo", "Placa / matrícula", "Ubicación", "País", "Valor");
    }

    @Override
    void crearCampos(FormToolkit toolkit) {
      cmbTipo = combo(toolkit, "Tipo de vehículo:", tiposVehiculo);
      // Placa takes up to 20 characters and is upper-cased as it is typed.
      txtPlaca = texto(toolkit, "Placa / matrícula:", 20);
      crearUbicacion(toolkit);
      crearValor(toolkit);
    }

    @Override
    void validarCampos(List<String> errores) {
      obligatorio(errores, codigo(cmbTipo), "Tipo de vehículo");
      // Placa is the second key field, so it is required here.
      obligatorio(errores, txtPlaca.getText(), "Placa / matrícula");
    }

    @Override
    DpXmlVehiculosYNaves leer() {
      DpXmlVehiculosYNaves item = new DpXmlVehiculosYNaves();
      item.setTipoVehiculo(Integer.parseInt(codigo(cmbTipo)));
      item.setPlaca(txtPlaca.getText().trim());
      item.setUbicacion(ubicacion());
      item.setPais(codigo(cmbPais));
      item.setValor(numero(txtValor));
      item.setRegularizacionActivos(regularizacion());
      item.setAnioFiscalAdquisicion(anioFiscal());
      return item;
    }

    @Override
    void mostrar(DpXmlVehiculosYNaves item) {
      seleccionar(cmbTipo, item.getTipoVehiculo());
      txtPlaca.setText(aTexto(item.getPlaca()));
      ponerUbicacion(item.getUbicacion(), item.getPais());
    }

    @Override
    String[] fila(DpXmlVehiculosYNaves item) {
      return new String[] {desc(tiposVehiculo, item.getTipoVehiculo()), aTexto(item.getPlaca()),
          desc(ubicaciones, item.getUbicacion()), desc(paises, item.getPais()), aTexto(item.getValor())};
    }

    @Override
    String clave(DpXmlVehiculosYNaves item) {
      // Only type and placa count: the same placa on the same type is a duplicate even with
      // another ubicación or value.
      return DpFormularioPageActivo.clave(item.getTipoVehiculo(), item.getPlaca());
    }

    @Override
    BigDecimal valor(DpXmlVehiculosYNaves item) {
      return item.getValor();
    }

    @Override
    Integer regularizado(DpXmlVehiculosYNaves item) {
      return item.getRegularizacionActivos();
    }

    @Override
    Integer anioAdquisicion(DpXmlVehiculosYNaves item) {
      return item.getAnioFiscalAdquisicion();
    }

    @Override
    int id(DpXmlVehiculosYNaves item) {
      return item.getId();
    }

    private DpServicioVehiculosYNaves servicio() {
      return (DpServicioVehiculosYNaves) BeanFactory.getBean("servicioVehiculosDp");
    }

    @Override
    List<DpXmlVehiculosYNaves> listar() {
      return servicio().listAsDocument(idFormulario);
    }

    @Override
    int guardar(DpXmlVehiculosYNaves item) {
      return idItem == 0 ? servicio().store(item, idFormulario) : servicio().storeUpdate(item, idFormulario, idItem);
    }

    @Override
    void borrar(int id) {
      servicio().delete(id);
    }
  }

  /**
   * Derechos.
   */
  class BloqueDerechos extends Bloque<DpXmlDerechos> {
    Combo cmbTipo;

    BloqueDerechos(String titulo) {
      super(titulo, "Valor", "Tipo de derecho", "Ubicación", "País", "Valor");
    }

    @Override
    void crearCampos(FormToolkit toolkit) {
      // Only right types valid in the declaration's year are offered.
      cmbTipo = combo(toolkit, "Tipo de derecho:", tiposDerecho);
      crearUbicacion(toolkit);
      crearValor(toolkit);
    }

    @Override
    void validarCampos(List<String> errores) {
      obligatorio(errores, codigo(cmbTipo), "Tipo de derecho");
    }

    @Override
    DpXmlDerechos leer() {
      DpXmlDerechos item = new DpXmlDerechos();
      item.setTipoDerecho(Integer.parseInt(codigo(cmbTipo)));
      item.setUbicacion(ubicacion());
      item.setPais(codigo(cmbPais));
      item.setValor(numero(txtValor));
      item.setRegularizacionActivos(regularizacion());
      item.setAnioFiscalAdquisicion(anioFiscal());
      return item;
    }

    @Override
    void mostrar(DpXmlDerechos item) {
      seleccionar(cmbTipo, item.getTipoDerecho());
      ponerUbicacion(item.getUbicacion(), item.getPais());
    }

    @Override
    String[] fila(DpXmlDerechos item) {
      return new String[] {desc(tiposDerecho, item.getTipoDerecho()), desc(ubicaciones, item.getUbicacion()),
          desc(paises, item.getPais()), aTexto(item.getValor())};
    }

    @Override
    String clave(DpXmlDerechos item) {
      // A duplicate needs the same right type, ubicación and país, whatever the value.
      return DpFormularioPageActivo.clave(item.getTipoDerecho(), item.getUbicacion(), item.getPais());
    }

    @Override
    BigDecimal valor(DpXmlDerechos item) {
      return item.getValor();
    }

    @Override
    Integer regularizado(DpXmlDerechos item) {
      return item.getRegularizacionActivos();
    }

    @Override
    Integer anioAdquisicion(DpXmlDerechos item) {
      return item.getAnioFiscalAdquisicion();
    }

    @Override
    int id(DpXmlDerechos item) {
      return item.getId();
    }

    private DpServicioDerechos servicio() {
      return (DpServicioDerechos) BeanFactory.getBean("servicioDerechosDp");
    }

    @Override
    List<DpXmlDerechos> listar() {
      return servicio().listAsDocument(idFormulario);
    }

    @Override
    int guardar(DpXmlDerechos item) {
      return idItem == 0 ? servicio().store(item, idFormulario) : servicio().storeUpdate(item, idFormulario, idItem);
    }

    @Override
    void borrar(int id) {
      servicio().delete(id);
    }
  }

  /**
   * Bienes inmuebles. The export runs no duplicate check on them.
   */
  class BloqueInmuebles extends Bloque<DpXmlInmuebles> {
    Combo cmbTipo;
    Combo cmbProvincia;
    Combo cmbCanton;
    Text txtFecha;
    Text txtClave;

    BloqueInmuebles(String titulo) {
      super(titulo, "Valor", "Tipo de inmueble", "Ubicación", "País", "Provincia", "Cantón",
          "Fecha de inscripción", "Clave catastral", "Valor");
    }

    @Override
    void crearCampos(FormToolkit toolkit) {
      cmbTipo = combo(toolkit, "Tipo de inmueble:", tiposInmueble);
      crearUbicacion(toolkit);
      cmbProvincia = combo(toolkit, "Provincia:", provincias);
      cmbCanton = combo(toolkit, "Cantón:", new LinkedHashMap<String, String>());
      // Typed as free text; validarCampos checks its form, and leer stores it as typed.
      txtFecha = texto(toolkit, "Fecha de inscripción en el registro de la propiedad (dd/mm/aaaa):", 10);
      txtClave = texto(toolkit, "Clave catastral:", 50);
      crearValor(toolkit);
    }

    /**
     * Province and canton, the canton among the province's, belong only to a property in Ecuador.
     */
    @Override
    void alCambiar() {
      // Disabling also deselects the province, so for any ubicación other than ECU the lookup
      // below finds no cantons.
      habilitar(cmbProvincia, "ECU".equals(codigo(cmbUbicacion)));
      // Read before the refill, then selected again if the new province also lists it.
      String canton = codigo(cmbCanton);
      Map<String, String> lista = cantones.get(codigo(cmbProvincia));
      llenar(cmbCanton, lista == null ? new LinkedHashMap<String, String>() : lista);
      seleccionar(cmbCanton, canton);
      // The canton follows the province's enabled state.
      cmbCanton.setEnabled(cmbProvincia.getEnabled());
    }

    /**
     * The inscription date, in the schema's dd/mm/aaaa form, must fall before the declaration's
     * year (DeclaracionPatrimonial).
     */
    @Override
    void validarCampos(List<String> errores) {
      obligatorio(errores, codigo(cmbTipo), "Tipo de inmueble");
      // Province and canton are required only for a property in Ecuador.
      if (cmbProvincia.getEnabled()) {
        obligatorio(errores, codigo(cmbProvincia), "Provincia");
        obligatorio(errores, codigo(cmbCanton), "Cantón");
      }
      String fecha = txtFecha.getText().trim();
      Integer anio = null;
      try {
        // The pattern checks only the shape of dd/mm/aaaa; reading the year is left to DateUtil,
        // and a failure there leaves anio null.
        if (fecha.matches("[0-3][0-9]/[0-1][0-9]/[0-9]{4}")) {
          anio = DateUtil.obtenerAnio(DateUtil.stringADateFecha(fecha));
        }
      } catch (RuntimeException e) {
        // Left null: reported below as a wrong format.
      }
      // An empty date adds neither error, since anio stays null.
      if (!"".equals(fecha) && anio == null) {
        errores.add("La fecha de inscripción en el registro de la propiedad tiene formato incorrecto (dd/mm/aaaa)");
      } else if (anio != null && anio.intValue() >= informante.getAnio()) {
        errores.add("La fecha de inscripción en el registro de la propiedad no puede ser mayor a la fecha 31/12/"
            + (informante.getAnio() - 1));
      }
    }

    @Override
    DpXmlInmuebles leer() {
      DpXmlInmuebles item = new DpXmlInmuebles();
      item.setTipoInmueble(Integer.parseInt(codigo(cmbTipo)));
      item.setUbicacion(ubicacion());
      item.setCodPais(codigo(cmbPais));
      item.setProvincia(codigo(cmbProvincia));
      item.setCanton(codigo(cmbCanton));
      // Empty text is stored as null rather than as an empty string, and the same holds for the
      // cadastral key below.
      item.setFechaInscripcion("".equals(txtFecha.getText().trim()) ? null : txtFecha.getText().trim());
      item.setClaveCat("".equals(txtClave.getText().trim()) ? null : txtClave.getText().trim());
      item.setValor(numero(txtValor));
      item.setRegularizacionActivos(regularizacion());
      item.setAnioFiscalAdquisicion(anioFiscal());
      return item;
    }

    @Override
    void mostrar(DpXmlInmuebles item) {
      seleccionar(cmbTipo, item.getTipoInmueble());
      ponerUbicacion(item.getUbicacion(), item.getCodPais());
      // The first pass enables the province for ECU; the province is then selected, and the second
      // pass fills its cantons so that the stored canton can be found.
      alCambiar();
      seleccionar(cmbProvincia, item.getProvincia());
      alCambiar();
      seleccionar(cmbCanton, item.getCanton());
      txtFecha.setText(aTexto(item.getFechaInscripcion()));
      txtClave.setText(aTexto(item.getClaveCat()));
    }

    @Override
    String[] fila(DpXmlInmuebles item) {
      // A stored province with no catalogue entry shows the canton code as it is.
      Map<String, String> lista = cantones.get(item.getProvincia());
      return new String[] {desc(tiposInmueble, item.getTipoInmueble()), desc(ubicaciones, item.getUbicacion()),
          desc(paises, item.getCodPais()), desc(provincias, item.getProvincia()),
          lista == null ? aTexto(item.getCanton()) : desc(lista, item.getCanton()), aTexto(item.getFechaInscripcion()),
          aTexto(item.getClaveCat()), aTexto(item.getValor())};
    }

    @Override
    String clave(DpXmlInmuebles item) {
      return null;
    }

    @Override
    BigDecimal valor(DpXmlInmuebles item) {
      return item.getValor();
    }

    @Override
    Integer regularizado(DpXmlInmuebles item) {
      return item.getRegularizacionActivos();
    }

    @Override
    Integer anioAdquisicion(DpXmlInmuebles item) {
      return item.getAnioFiscalAdquisicion();
    }

    @Override
    int id(DpXmlInmuebles item) {
      return item.getId();
    }

    private DpServicioBienesInmuebles servicio() {
      return (DpServicioBienesInmuebles) BeanFactory.getBean("servicioInmuebleDp");
    }

    @Override
    List<DpXmlInmuebles> listar() {
      return servicio().listAsDocument(idFormulario);
    }

    @Override
    int guardar(DpXmlInmuebles item) {
      return idItem == 0 ? servicio().store(item, idFormulario) : servicio().storeUpdate(item, idFormulario, idItem);
    }

    @Override
    void borrar(int id) {
      servicio().delete(id);
    }
  }

  /**
   * Otros activos.
   */
  class BloqueOtrosActivos extends Bloque<DpXmlOtrosActivos> {
    Text txtDescripcion;

    BloqueOtrosActivos(String titulo) {
      super(titulo, "Valor total", "Descripción", "Ubicación", "País", "Valor total");
    }

    @Override
    void crearCampos(FormToolkit toolkit) {
      // Free text up to 300 characters, required and checked for double spaces.
      txtDescripcion = texto(toolkit, "Descripción:", 300);
      crearUbicacion(toolkit);
      crearValor(toolkit);
    }

    @Override
    void validarCampos(List<String> errores) {
      obligatorio(errores, txtDescripcion.getText(), "Descripción");
      dobleEspacio(errores, txtDescripcion, "Descripción");
    }

    @Override
    DpXmlOtrosActivos leer() {
      DpXmlOtrosActivos item = new DpXmlOtrosActivos();
      // This kind has no type field; the record holds only description, place, value and the
      // regularisation pair.
      item.setUbicacion(ubicacion());
      item.setPais(codigo(cmbPais));
      item.setDescripcion(txtDescripcion.getText().trim());
      item.setValorTotal(numero(txtValor));
      item.setRegularizacionActivos(regularizacion());
      item.setAnioFiscalAdquisicion(anioFiscal());
      return item;
    }

    @Override
    void mostrar(DpXmlOtrosActivos item) {
      txtDescripcion.setText(aTexto(item.getDescripcion()));
      ponerUbicacion(item.getUbicacion(), item.getPais());
    }

    @Override
    String[] fila(DpXmlOtrosActivos item) {
      return new String[] {aTexto(item.getDescripcion()), desc(ubicaciones, item.getUbicacion()),
          desc(paises, item.getPais()), aTexto(item.getValorTotal())};
    }

    @Override
    String clave(DpXmlOtrosActivos item) {
      // The description is not part of the key, so two assets with the same place and value count
      // as duplicates whatever their description.
      return DpFormularioPageActivo.clave(item.getUbicacion(), item.getPais(), item.getValorTotal());
    }

    @Override
    BigDecimal valor(DpXmlOtrosActivos item) {
      return item.getValorTotal();
    }

    @Override
    Integer regularizado(DpXmlOtrosActivos item) {
      return item.getRegularizacionActivos();
    }

    @Override
    Integer anioAdquisicion(DpXmlOtrosActivos item) {
      return item.getAnioFiscalAdquisicion();
    }

    @Override
    int id(DpXmlOtrosActivos item) {
      return item.getId();
    }

    private DpServicioOtrosActivos servicio() {
      return (DpServicioOtrosActivos) BeanFactory.getBean("servicioOtrosActivosDp");
    }

    @Override
    List<DpXmlOtrosActivos> listar() {
      return servicio().listAsDocument(idFormulario);
    }

    @Override
    int guardar(DpXmlOtrosActivos item) {
      return idItem == 0 ? servicio().store(item, idFormulario) : servicio().storeUpdate(item, idFormulario, idItem);
    }

    @Override
    void borrar(int id) {
      servicio().delete(id);
    }
  }

}
