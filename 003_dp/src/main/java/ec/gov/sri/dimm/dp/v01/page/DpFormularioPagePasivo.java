/*
 * Shows the liabilities of one declaration form in a table and lets the user add, edit and delete
 * them through a collapsible entry section, with a running total. createFormContent loads the
 * catalogs, builds the widgets and then fills the table and total from servicioPasivo. Choosing a
 * row loads listPasivo at that row's index into the entry fields. Save validates, builds a
 * DpXmlPasivos, rejects duplicates, stores it, reloads the list, rebuilds the table and recomputes
 * the total, which is also written to the form. Combo listeners narrow the other combos' item
 * lists and enable or disable dependent fields, and idPasivo carries the record being edited
 * between these steps.
 */
package ec.gov.sri.dimm.dp.v01.page;

import com.swtdesigner.SWTResourceManager;

import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.ValidacionIdentificacion;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoAcreedorType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoDecType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoIdentType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;
import ec.gov.sri.dimm.comun.NumericListener;
import ec.gov.sri.dimm.comun.utils.DimmComunUtils;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;
import ec.gov.sri.dimm.dp.ActivatorDp;
import ec.gov.sri.dimm.dp.v01.editors.DpFormularioEditor;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPasivos;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioPasivos;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemPaises;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemPartesRelacionadas;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoAcreedor;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoIdentificacion;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemUbicacion;
import ec.gov.sri.dimm.dp.validacion.DpCatalogosManager;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class DpFormularioPagePasivo extends FormPage {

  private Combo cmbDomicilioAcreedor;
  private Text txtTotalPasivos;
  private Table tbPasivo;
  private Text txtValorDeuda;
  private Text txtNombreAcreedor;
  private Combo cmbTipoAcreedor;
  private Combo cmbTipoIdentificacion;
  private Text txtNumeroIdentificacion;
  private Combo cmbPaises;
  private Section IdentificacionSection;
  private Section ingPasivoSection;
  private Button btnEliminarPasivo;

  private Text txtNumeroRegistroBancoCentral;
  private Combo cmbPartesRelacionadasDeudas;
  /**
   * Key of the declaration form whose liabilities are listed, stored, deleted and totalled; it is
   * passed to every service call.
   */
  private int idFormulario = 0;
  /**
   * Id of the entry being edited. Zero means a new entry, so Save inserts. Row selection sets it,
   * and both Nuevo and limpiarPasivo reset it. The duplicate check compares it so that a record
   * being edited does not match itself.
   */
  private int idPasivo = 0;
  /**
   * The first constructor replaces this with the hosting editor. The patrimony button calls
   * setActivePage on whichever instance this holds.
   */
  private DpFormularioEditor formEdiator = new DpFormularioEditor();
  private String nombre = "";
  /**
   * Form whose total liability actualizarPasivo sets and stores. Its declaration type decides
   * which creditor types the creditor combo offers.
   */
  private DpXmlFormulario informante = new DpXmlFormulario();
  /**
   * Both services are looked up by bean name from BeanFactory when the page object is built.
   */
  private final DpServicioPasivos servicioPasivo = (DpServicioPasivos) BeanFactory.getBean("servicioPasivosDp");
  private final DpServicioFormulario servicioFormulario =
      (DpServicioFormulario) BeanFactory.getBean("servicioFormularioDp");
  /**
   * Catalog source that cargarListas reads once per page build.
   */
  DpCatalogosManager servicioCatalogo = new DpCatalogosManager();

  /**
   * The catalog lists start empty and are replaced by cargarListas. The rest of the page maps
   * codes to descriptions and back through them, and sometimes maps combo positions to list
   * positions.
   */
  private List<DpCatalogoItemTipoAcreedor> tipoAcreedor = new ArrayList<DpCatalogoItemTipoAcreedor>();
  private List<DpCatalogoItemUbicacion> tipoUbicacion = new ArrayList<DpCatalogoItemUbicacion>();
  private List<DpCatalogoItemPaises> paises = new ArrayList<DpCatalogoItemPaises>();
  private List<DpCatalogoItemPartesRelacionadas> partesRelacionadas = new ArrayList<DpCatalogoItemPartesRelacionadas>();
  private List<DpCatalogoItemTipoIdentificacion> tiposIdentificacion = new ArrayList<DpCatalogoItemTipoIdentificacion>();
  /**
   * Active workbench window taken at construction; its shell is the parent of the duplicate and
   * delete message boxes.
   */
  private IWorkbenchWindow window = ActivatorDp.getDefault().getWorkbench().getActiveWorkbenchWindow();
  /**
   * Stored entries in the order the table shows them, so table row i is listPasivo.get(i). Every
   * change reloads this list from the service and then rebuilds the table to keep the two aligned.
   */
  List<DpXmlPasivos> listPasivo = new ArrayList<DpXmlPasivos>();

  /**
   * Last sum computed by sumarPasivos, which actualizarPasivo copies into informante.
   */
  private BigDecimal sumaPasivoTotal = BigDecimal.ZERO;

  /**
   * Create the form page.
   */

  public DpFormularioPagePasivo(FormEditor editor, String id, String title, int idFormulario,
      String nombre, DpXmlFormulario informante) {
    super(editor, id, title);

    this.idFormulario = idFormulario;
    this.nombre = nombre;
    this.informante = informante;
    // The cast means this constructor requires a DpFormularioEditor; any other FormEditor makes it
    // throw ClassCastException.
    this.formEdiator = (DpFormularioEditor) editor;

  }

  /**
   * Builds the page without an editor. formEdiator keeps its default new DpFormularioEditor, so
   * the patrimony button switches pages on that instance.
   */
  public DpFormularioPagePasivo(String id, String title, int idFormulario, String nombre,
      DpXmlFormulario informante) {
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

    // Any exception while building widgets or loading data is printed and reported as "Error al
    // cargar los pasivos.", which can leave the page only partly built.
    try {
      FormToolkit toolkit = managedForm.getToolkit();
      ScrolledForm form = managedForm.getForm();
      form.setText(nombre);
      Composite body = form.getBody();
      ColumnLayout columnLayout = new ColumnLayout();
      columnLayout.maxNumColumns = 1;
      body.setLayout(columnLayout);
      toolkit.paintBordersFor(body);

      PlatformUI.getWorkbench().getHelpSystem()
          .setHelp(form, "ec.gov.sri.dimm.dp.ayuda.dpPasivos");

      // Must run before the combos are filled, because the creditor type and related parties
      // combos below read the catalog lists. Called later, those combos would stay empty.
      cargarListas();

      // This outer section holds the liabilities table, the Nuevo and Eliminar buttons and the
      // total.
      IdentificacionSection =
          toolkit.createSection(body, Section.TWISTIE | Section.FOCUS_TITLE | Section.CLIENT_INDENT
              | Section.COMPACT | Section.EXPANDED | Section.DESCRIPTION | Section.TITLE_BAR);
      IdentificacionSection.setForeground(SWTResourceManager.getColor(0, 0, 255));
      IdentificacionSection.setText("Pasivos");

      Composite composite = new Composite(IdentificacionSection, SWT.NONE);
      ColumnLayout columnLayout_1 = new ColumnLayout();
      columnLayout_1.maxNumColumns = 1;
      composite.setLayout(columnLayout_1);
      toolkit.adapt(composite);
      IdentificacionSection.setClient(composite);

      Group group_3 = new Group(composite, SWT.NONE);
      group_3.setLayout(new GridLayout());
      toolkit.adapt(group_3);

      Composite composite_3 = new Composite(group_3, SWT.NONE);
      composite_3.setLayoutData(new GridData(525, SWT.DEFAULT));
      composite_3.setLayout(new GridLayout());
      toolkit.adapt(composite_3);
      tbPasivo = toolkit.createTable(composite_3, SWT.BORDER | SWT.FULL_SELECTION);
      // Row selection uses the row index as the listPasivo index. Only entries with an id above
      // zero are loaded. The fields are cleared first so values from the previous entry do not
      // linger, then Eliminar is shown and the entry section is opened.
      tbPasivo.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          int itemSelecionado = tbPasivo.getSelectionIndex();
          try {
            DpXmlPasivos pasivo = listPasivo.get(itemSelecionado);
            idPasivo = pasivo.getId();
            if (idPasivo > 0) {
              limpiarPasivo();
              btnEliminarPasivo.setVisible(true);
              ingPasivoSection.setExpanded(true);
              ingPasivoSection.setEnabled(true);
              cargarDatosPasivo();
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });
      tbPasivo.setLinesVisible(true);
      tbPasivo.setHeaderVisible(true);
      GridData gd_tbPasivo = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
      gd_tbPasivo.heightHint = 100;
      gd_tbPasivo.widthHint = 482;
      tbPasivo.setLayoutData(gd_tbPasivo);

      // There are nine columns, and llenarTablaPasivo writes cells by index 0 to 8 in exactly this
      // order, so adding or moving a column means changing those indexes too.
      TableColumn newColumnTableColumn = new TableColumn(tbPasivo, SWT.NONE);
      newColumnTableColumn.setWidth(189);
      newColumnTableColumn.setText("Tipo de acreedor");
      
      TableColumn tipoIdentificacionAcreedorCol = new TableColumn(tbPasivo, SWT.NONE);
      tipoIdentificacionAcreedorCol.setWidth(189);
      tipoIdentificacionAcreedorCol.setText("Tipo identificación del acreedor");
      
      TableColumn numeroIdentificacionAcreedorCol = new TableColumn(tbPasivo, SWT.NONE);
      numeroIdentificacionAcreedorCol.setWidth(189);
      numeroIdentificacionAcreedorCol.setText("Numero de identificación del acreedor");
      
      TableColumn nombreAcreedorCol = new TableColumn(tbPasivo, SWT.NONE);
      nombreAcreedorCol.setWidth(189);
      nombreAcreedorCol.setText("Nombre del acreedor");
      
      TableColumn newColumnTableColumn_1 = new TableColumn(tbPasivo, SWT.NONE);
      newColumnTableColumn_1.setWidth(196);
      newColumnTableColumn_1.setText("Domicilio del acreedor");

      TableColumn paisAcreedorCol = new TableColumn(tbPasivo, SWT.NONE);
      paisAcreedorCol.setWidth(196);
      paisAcreedorCol.setText("Pais del acreedor");

      TableColumn numeroRegistroBancoCentralCol = new TableColumn(tbPasivo, SWT.NONE);
      numeroRegistroBancoCentralCol.setWidth(196);
      numeroRegistroBancoCentralCol.setText("Número de registro en el Banco Central");
      
      TableColumn newColumnTableColumn_2 = new TableColumn(tbPasivo, SWT.NONE);
      newColumnTableColumn_2.setWidth(126);
      newColumnTableColumn_2.setText("Saldo de la deuda:");

      TableColumn partesRelacionadasPasivosCol = new TableColumn(tbPasivo, SWT.NONE);
      partesRelacionadasPasivosCol.setWidth(196);
      partesRelacionadasPasivosCol.setText("Partes relacionadas");

      Composite composite_5 = new Composite(group_3, SWT.NONE);
      GridLayout gridLayout_1 = new GridLayout();
      gridLayout_1.numColumns = 4;
      composite_5.setLayout(gridLayout_1);
      toolkit.adapt(composite_5);
      Button btnNuevoPasivo = toolkit.createButton(composite_5, "Nuevo", SWT.NONE);
      // Nuevo starts a new entry. idPasivo is set to 0 so the next Save calls store instead of
      // storeUpdate, and limpiarPasivo empties the fields.
      btnNuevoPasivo.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          idPasivo = 0;
          ingPasivoSection.setEnabled(true);
          ingPasivoSection.setExpanded(true);
          limpiarPasivo();
        }
      });

      btnEliminarPasivo = toolkit.createButton(composite_5, "Eliminar", SWT.NONE);
      // Eliminar stays hidden until a row is selected, because eliminarPasivo deletes whatever row
      // is currently selected.
      btnEliminarPasivo.setVisible(false);
      // The fields are cleared and the section is collapsed whether or not the user confirms the
      // deletion in eliminarPasivo.
      btnEliminarPasivo.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          btnEliminarPasivo.setVisible(false);
          eliminarPasivo();
          limpiarPasivo();
          ingPasivoSection.setEnabled(false);
          ingPasivoSection.setExpanded(false);
        }
      });

      Label totalLabel = toolkit.createLabel(composite_5, "Total", SWT.RIGHT);
      GridData gd_totalLabel = new GridData(318, SWT.DEFAULT);
      totalLabel.setLayoutData(gd_totalLabel);

      // Read-only display that only sumarPasivos writes, using formatDecimal on the sum.
      txtTotalPasivos = toolkit.createText(composite_5, null, SWT.RIGHT | SWT.READ_ONLY);
      txtTotalPasivos.setText("0.00");
      GridData gd_txtTotalPasivos = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
      gd_txtTotalPasivos.widthHint = 80;
      txtTotalPasivos.setLayoutData(gd_txtTotalPasivos);

      Composite composite_1_2 = new Composite(composite, SWT.NONE);
      composite_1_2.setLayout(new GridLayout());
      toolkit.adapt(composite_1_2);

      // Entry section created without the EXPANDED style and then disabled. Nuevo or row selection
      // opens it; Save, Cancelar and Eliminar close it again.
      ingPasivoSection =
          toolkit.createSection(composite_1_2, Section.TWISTIE | Section.FOCUS_TITLE
              | Section.CLIENT_INDENT | Section.COMPACT | Section.TITLE_BAR);
      ingPasivoSection.setEnabled(false);
      ingPasivoSection.setForeground(SWTResourceManager.getColor(0, 0, 255));
      GridData gd_ingPasivoSection = new GridData(534, SWT.DEFAULT);
      ingPasivoSection.setLayoutData(gd_ingPasivoSection);
      ingPasivoSection.setText("Ingreso datos Pasivos");

      Composite composite_6 = new Composite(ingPasivoSection, SWT.NONE);
      composite_6.setLayout(new GridLayout());
      toolkit.adapt(composite_6);
      ingPasivoSection.setClient(composite_6);

      Group group_4 = new Group(composite_6, SWT.NONE);
      group_4.setLayoutData(new GridData(494, SWT.DEFAULT));
      group_4.setLayout(new GridLayout());
      toolkit.adapt(group_4);

      Composite composite_2_2 = toolkit.createComposite(group_4, SWT.NONE);
      composite_2_2.setLayoutData(new GridData(420, SWT.DEFAULT));
      GridLayout gridLayout_5 = new GridLayout();
      gridLayout_5.numColumns = 2;
      composite_2_2.setLayout(gridLayout_5);
      toolkit.paintBordersFor(composite_2_2);

      toolkit.createLabel(composite_2_2, "Tipo de acreedor:", SWT.NONE);

      cmbTipoAcreedor = new Combo(composite_2_2, SWT.READ_ONLY);
      
      // Si el tipo de declaracion es SCD se cargan todos los tipos de acreedor
      if (informante.getTipoDec().equals(TipoDecType.SCD)){
        // In this branch each catalog entry is added in catalog order as "code - description".
        // Combo position i is then tipoAcreedor entry i, which the listeners rely on through
        // getSelectionIndex.
        Iterator<DpCatalogoItemTipoAcreedor> itAcreedor = tipoAcreedor.iterator();
        DpCatalogoItemTipoAcreedor acreedorItem = new DpCatalogoItemTipoAcreedor();
        while (itAcreedor.hasNext()) {
          acreedorItem = itAcreedor.next();
          cmbTipoAcreedor.add(acreedorItem.getCodigo() + " - " + acreedorItem.getDescripcion());
        }
      } else {
      //Solo individual o sociedad conyugal.
          cargarTipoAcreedorIndidualOSociedadCony();
      }

      // Handles a creditor type choice. Position 1 preselects the first domicile entry, reloads
      // the country list with Ecuador only and selects it, and clears the Banco Central number.
      // Any other choice clears the domicile and country selections.
      cmbTipoAcreedor.addSelectionListener(new SelectionAdapter() {

        @Override
        public void widgetSelected(SelectionEvent e) {

          if (cmbTipoAcreedor.getSelectionIndex() == 1) {
            cmbDomicilioAcreedor.select(0);
            cargarPaises(true, cmbPaises);
            cmbPaises.select(0);
            txtNumeroRegistroBancoCentral.setText("");

          } else {
            cmbDomicilioAcreedor.deselectAll();
            cmbPaises.deselectAll();
          }

          // Habilitar partes relacionadas solo a ciertos tipos de acreedores
          habilitarDeshabilitarPartesRelacionadas();

          // Emptied before the rebuild, so an empty identification catalog leaves this combo with
          // no items rather than the previous creditor's list.
          cmbTipoIdentificacion.removeAll();
          DpCatalogoItemTipoAcreedor tipoItemAcreedor =
              tipoAcreedor.get(cmbTipoAcreedor.getSelectionIndex());
          if (tiposIdentificacion != null && !tiposIdentificacion.isEmpty()) {
            cargarTiposIdentificacion(tipoItemAcreedor);
          }
        }
      });
      toolkit.adapt(cmbTipoAcreedor, true, true);
      GridData gd_cmbTipoAcreedor = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
      gd_cmbTipoAcreedor.widthHint = 105;
      cmbTipoAcreedor.setLayoutData(gd_cmbTipoAcreedor);

      toolkit.createLabel(composite_2_2, "Tipo de identificación:", SWT.NONE);

      cmbTipoIdentificacion = new Combo(composite_2_2, SWT.READ_ONLY);
      toolkit.adapt(cmbTipoIdentificacion, true, true);
      GridData gd_cmbTipoIdentificacion =
          new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
      gd_cmbTipoIdentificacion.widthHint = 200;
      cmbTipoIdentificacion.setLayoutData(gd_cmbTipoIdentificacion);
      // Handles an identification type choice. "IDENTIFICACION DEL EXTERIOR" limits domicile to
      // EXT and the country list to Ecuador. "RUC" limits domicile to ECU and lists every country
      // except Ecuador. Any other type lists all domiciles and empties the country list. The
      // number is cleared because its allowed characters and length depend on the type.
      cmbTipoIdentificacion.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          String tipo = cmbTipoIdentificacion.getText();
          txtNumeroIdentificacion.setText("");
          if ("IDENTIFICACION DEL EXTERIOR".equals(tipo)) {
            cargarUbicacion(1);
            cargarPaises(true, cmbPaises);
          } else {
            if ("RUC".equals(tipo)) {
              cargarUbicacion(2);
              cargarPaises(false, cmbPaises);
            } else {
              cargarUbicacion(3);
              cmbPaises.removeAll();
            }
          }
          // "CEDULA" allows 10 characters and every other type allows 13, matching the lengths
          // validarPasivo checks for C and R.
          if ("CEDULA".equalsIgnoreCase(tipo)) {
            txtNumeroIdentificacion.setTextLimit(10);
          } else {
            txtNumeroIdentificacion.setTextLimit(13);
          }
        }
      });

      toolkit.createLabel(composite_2_2, "No. de identificación", SWT.NONE);

      txtNumeroIdentificacion = toolkit.createText(composite_2_2, null, SWT.LEFT);
      // The limit of 60 holds only until an identification type is chosen, when the listener
      // lowers it to 10 or 13.
      txtNumeroIdentificacion.setTextLimit(60);
      txtNumeroIdentificacion.addVerifyListener(new VerifyListener() {

        @Override
        public void verifyText(VerifyEvent e) {
          // Inserted text is upper-cased, so a stored identification number never depends on the
          // keyboard's case.
          e.text = e.text.toUpperCase();
        }
      });

      // Function keys always pass. For RUC or CEDULA only characters accepted by isNumeric are
      // allowed; for other types, characters accepted by isPasaport. The test reads the type combo
      // at each key press, so changing the type changes the filter at once.
      txtNumeroIdentificacion.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
          if (DimmCoreUtils.isFunctionKey(e.keyCode)) {
            e.doit = true;
          } else {
            String tipo = cmbTipoIdentificacion.getText();
            if ("RUC".equalsIgnoreCase(tipo) || "CEDULA".equalsIgnoreCase(tipo)) {
              e.doit = DimmCoreUtils.isNumeric(e.character);
            } else {
              e.doit = DimmCoreUtils.isPasaport(e.character);
            }
          }
        }
      });
      GridData gd_txtNumeroIdentificacion = new GridData(200, SWT.DEFAULT);
      gd_txtNumeroIdentificacion.widthHint = 200;
      txtNumeroIdentificacion.setLayoutData(gd_txtNumeroIdentificacion);

      toolkit.createLabel(composite_2_2, "Nombre del acreedor:", SWT.NONE);

      txtNombreAcreedor = toolkit.createText(composite_2_2, null, SWT.LEFT);
      // The name is upper-cased as typed, kept to characters accepted by isAlphabeticalSpace, and
      // fully selected on focus so typing replaces it.
      txtNombreAcreedor.addVerifyListener(new VerifyListener() {

        @Override
        public void verifyText(VerifyEvent e) {
          e.text = e.text.toUpperCase();
        }
      });
      txtNombreAcreedor.addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          txtNombreAcreedor.setSelection(0, txtNombreAcreedor.getText().length());
        }
      });

      txtNombreAcreedor.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
          if (DimmComunUtils.isFunctionKeyLetras(e.keyCode)) {
            e.doit = true;
          } else {
            e.doit = DimmComunUtils.isAlphabeticalSpace(e.character);
          }
        }
      });
      txtNombreAcreedor.setTextLimit(60);
      txtNombreAcreedor.setLayoutData(new GridData(200, SWT.DEFAULT));
      Label domicilioDelAcreedorLabel;
      domicilioDelAcreedorLabel =
          toolkit.createLabel(composite_2_2, "Domicilio del acreedor:", SWT.NONE);
      GridData gd_domicilioDelAcreedorLabel = new GridData();
      domicilioDelAcreedorLabel.setLayoutData(gd_domicilioDelAcreedorLabel);

      cmbDomicilioAcreedor = new Combo(composite_2_2, SWT.READ_ONLY);
      // Handles a domicile choice. If creditor position 1 is selected together with any domicile
      // other than the first entry, the creditor type is deselected, undoing the pairing its
      // listener set up.
      cmbDomicilioAcreedor.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {

          if (cmbTipoAcreedor.getSelectionIndex() == 1 && cmbDomicilioAcreedor.getSelectionIndex() != 0) {
            cmbTipoAcreedor.deselectAll();
          }

          habilitarDeshabilitarNumeroBancoCentral();

          // The test uses the exact display text "code - description". Ecuador gets an
          // Ecuador-only country list with Ecuador selected; any other domicile gets all other
          // countries with none selected.
          if ("ECU - EN EL ECUADOR".equals(cmbDomicilioAcreedor.getText())) {
            cargarPaises(true, cmbPaises);
            cmbPaises.select(0);
          } else {
            cargarPaises(false, cmbPaises);
            cmbPaises.deselectAll();
          }

          // Habilitar partes relacionadas solo a ciertos tipos de domicilios
          habilitarDeshabilitarPartesRelacionadas();
        }
      });
      toolkit.adapt(cmbDomicilioAcreedor, true, true);
      GridData gd_cmbDomicilioAcreedor = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
      cmbDomicilioAcreedor.setLayoutData(gd_cmbDomicilioAcreedor);

      toolkit.createLabel(composite_2_2, "País:", SWT.NONE);

      cmbPaises = new Combo(composite_2_2, SWT.READ_ONLY);
      
      toolkit.adapt(cmbPaises, true, true);
      GridData gd_cmbPaises = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
      gd_cmbPaises.widthHint = 200;
      cmbPaises.setLayoutData(gd_cmbPaises);

      toolkit.createLabel(composite_2_2, "No. de registro en el Banco Central:", SWT.NONE);

      // Right-aligned, at most 12 characters, and only keys accepted by isFunctionKeyLetras or
      // isAlphabeticalSpace. Several methods clear and disable this field depending on creditor
      // type and domicile.
      txtNumeroRegistroBancoCentral = toolkit.createText(composite_2_2, null, SWT.RIGHT);
      txtNumeroRegistroBancoCentral.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
          if (DimmComunUtils.isFunctionKeyLetras(e.keyCode)) {
            e.doit = true;
          } else {
            e.doit = DimmComunUtils.isAlphabeticalSpace(e.character);
          }
        }
      });

      txtNumeroRegistroBancoCentral.setTextLimit(12);
      GridData gd_txtNumeroRegistroBancoCentral = new GridData(200, SWT.DEFAULT);
      gd_txtNumeroRegistroBancoCentral.widthHint = 200;
      txtNumeroRegistroBancoCentral.setLayoutData(gd_txtNumeroRegistroBancoCentral);

      toolkit.createLabel(composite_2_2, "Saldo de la deuda:", SWT.NONE);

      // Starts as "0.00". Keys are filtered with isDecimal, the whole text is selected on focus,
      // and on focus loss the text is reformatted with formatDecimal. NumericListener also checks
      // each change, and the text limit is 15.
      txtValorDeuda = toolkit.createText(composite_2_2, null, SWT.RIGHT);
      txtValorDeuda.setText("0.00");
      txtValorDeuda.addKeyListener(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
          if (DimmCoreUtils.isFunctionKey(e.keyCode)) {
            e.doit = true;
          } else {
            e.doit = DimmCoreUtils.isDecimal(e.character);
          }
        }
      });

      txtValorDeuda.addFocusListener(new FocusAdapter() {

        @Override
        public void focusGained(FocusEvent e) {
          txtValorDeuda.setSelection(0, txtValorDeuda.getText().length());
        }

        @Override
        public void focusLost(FocusEvent e) {
          txtValorDeuda.setText(DimmCoreUtilsCommon.formatDecimal(txtValorDeuda.getText()));
        }
      });

      txtValorDeuda.addListener(SWT.Verify, new NumericListener(txtValorDeuda, 12, 2));
      txtValorDeuda.setTextLimit(15);
      GridData gd_txtValorDeuda = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
      txtValorDeuda.setLayoutData(gd_txtValorDeuda);

      toolkit.createLabel(composite_2_2, "Partes relacionadas:", SWT.NONE);

      // Descriptions are added in catalog order, so combo position i is partesRelacionadas entry
      // i. setearDatosPasivo and validarDuplicadosPasivos depend on this when they index the list.
      cmbPartesRelacionadasDeudas = new Combo(composite_2_2, SWT.READ_ONLY);

      if (partesRelacionadas != null && !partesRelacionadas.isEmpty()) {
        for (DpCatalogoItemPartesRelacionadas partesRelacionadasCuentas : partesRelacionadas) {
          cmbPartesRelacionadasDeudas.add(partesRelacionadasCuentas.getDescripcion());
        }
      }

      toolkit.adapt(cmbPartesRelacionadasDeudas, true, true);
      GridData gd_cmbPartesRelDeudas = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
      gd_cmbPartesRelDeudas.widthHint = 220;
      cmbPartesRelacionadasDeudas.setLayoutData(gd_cmbPartesRelDeudas);

      Composite composite_3_2 = new Composite(group_4, SWT.NONE);
      GridLayout gridLayout_6 = new GridLayout();
      gridLayout_6.numColumns = 2;
      composite_3_2.setLayout(gridLayout_6);
      toolkit.adapt(composite_3_2);

      Button btnGuardarPasivo = toolkit.createButton(composite_3_2, "Guardar", SWT.NONE);
      // Save runs in a fixed order: validate, build the record, check for duplicates, store. If
      // validation fails, errors are shown and the entry stays open. If storing fails, the handler
      // returns and keeps the user's input. On success guardarPasivo has already reloaded
      // listPasivo, so the table and total are rebuilt from stored data before the section closes.
      btnGuardarPasivo.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          if (validarPasivo()) {
            DpXmlPasivos datosForm = setearDatosPasivo();
            if (validarDuplicadosPasivos(datosForm)) {
              if (!guardarPasivo(datosForm)) {
                return;
              }
              btnEliminarPasivo.setVisible(false);
              limpiarPasivo();
              llenarTablaPasivo();
              sumarPasivos();
              ingPasivoSection.setEnabled(false);
              ingPasivoSection.setExpanded(false);
            } else {
              // A duplicate leaves the fields untouched so the user can change them and save
              // again.
              MessageBox messageBox = new MessageBox(window.getShell(), SWT.ICON_ERROR | SWT.YES);
              messageBox.setMessage("Ya existe un registro con esas características");
              messageBox.open();
            }
          }
        }
      });

      Button btnCancelarPasivo = toolkit.createButton(composite_3_2, "Cancelar", SWT.NONE);
      // Discards the edit. limpiarPasivo also resets idPasivo, so a later Save would insert.
      btnCancelarPasivo.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          limpiarPasivo();
          ingPasivoSection.setEnabled(false);
          ingPasivoSection.setExpanded(false);
        }
      });

      Button btnPatrimonio = new Button(composite_1_2, SWT.NONE);
      btnPatrimonio.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          // Switches the editor to the page whose id is "3".
          formEdiator.setActivePage("3");
        }
      });
      GridData gd_btnPatrimonio = new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1);
      gd_btnPatrimonio.widthHint = 236;
      btnPatrimonio.setLayoutData(gd_btnPatrimonio);
      toolkit.adapt(btnPatrimonio, true, true);
      btnPatrimonio.setText("Ingresar información del patrimonio");
      // The stored list is loaded only after every widget exists, because llenarTablaPasivo and
      // sumarPasivos write into them. sumarPasivos also stores the form total, so each page build
      // updates the form.
      listPasivo = servicioPasivo.listAsDocument(idFormulario);
      llenarTablaPasivo();
      sumarPasivos();

    } catch (Exception e) {
      e.printStackTrace();
      DimmCoreUtils.desplegarError("Error al cargar los pasivos.", e);
    }
  }

  /**
   * Used for declarations other than SCD. It adds only catalog entries whose code is IFI, IES, CRE
   * or OTR, in catalog order, with the same "code - description" text as the full list.
   */
  private void cargarTipoAcreedorIndidualOSociedadCony() {
    for (DpCatalogoItemTipoAcreedor tipo : tipoAcreedor) {
      if (esAcreedorDelaLista(tipo.getCodigo(), "IFI", "IES", "CRE", "OTR")) {
        cmbTipoAcreedor.add(tipo.getCodigo() + " - " + tipo.getDescripcion());
      }
    }
  }

  /**
   * Collects every error message and shows them all in one call to desplegarError. It returns true
   * only when the list is empty, and Save proceeds only on true.
   */
  private boolean validarPasivo() {
    List<String> errores = new ArrayList<String>();

    // The empty test comes first so that new BigDecimal is never given an empty string. A nonempty
    // text that parses to zero, such as "0.00", is rejected as well.
    if ("".equals(txtValorDeuda.getText()) || new BigDecimal(txtValorDeuda.getText()).compareTo(BigDecimal.ZERO) == 0) {
      errores.add("El campo 'Valor de la deuda' es obligatorio y debe ser mayor a cero");
    }

    if ("".equals(cmbTipoAcreedor.getText())) {
      errores.add("El campo 'Tipo de acreedor' es obligatorio");
    }

    // Names shorter than 6 characters are rejected; for example "ABCDE" fails and "ABCDEF" passes
    // this check. tieneLetras then rejects a name with no character from its letter set.
    if ("".equals(txtNombreAcreedor.getText()) || txtNombreAcreedor.getText().length() < 6) {
      errores.add("El campo 'Nombre del Acreedor' es obligatorio y debe tener mínimo 6 caracteres");
    }

    if (!"".equals(txtNombreAcreedor.getText()) && !tieneLetras(txtNombreAcreedor)) {
      errores.add("El campo 'Nombre del Acreedor' no puede ser solo números.");
    }
    // Both combos must have a value here, because the creditor is taken by combo position and the
    // domicile by the first three characters of its text.
    if (!"".equals(cmbDomicilioAcreedor.getText()) && !"".equals(cmbTipoAcreedor.getText())) {
      DpCatalogoItemTipoAcreedor acreedorItem =
          tipoAcreedor.get(cmbTipoAcreedor.getSelectionIndex());
      // The domicile combo may list only part of its catalog, so its code is taken from the text.
      DpCatalogoItemUbicacion ubicacionEnItem = new DpCatalogoItemUbicacion();
      // A domicile text such as "EXT - ..." gives the code "EXT", which is rejected only together
      // with creditor code IES.
      ubicacionEnItem.setCodigo(cmbDomicilioAcreedor.getText().substring(0, 3));
      if ("IES".equals(acreedorItem.getCodigo()) && "EXT".equals(ubicacionEnItem.getCodigo())) {
        errores.add("El campo 'Domicilio del acreedor' no puede ser Exterior para IESS");
      }
    }

    if ("".equals(txtNumeroIdentificacion.getText())) {
      errores.add("El campo 'Número de Identificación' es obligatorio.");
    } else {
      ResultadoValidacion resultado = new ResultadoValidacion();
      String tipo = null;
      // The type code is found by matching the combo's description against the catalog, then each
      // code gets its own rule. C must be exactly 10 characters and R exactly 13. P and E are both
      // checked with the "P" rule and a range of 3 to 60.
      if (!"".equals(cmbTipoIdentificacion.getText())) {
        for (DpCatalogoItemTipoIdentificacion tipoIdentItemIt : tiposIdentificacion) {
          if (tipoIdentItemIt.getDescripcion().equals(cmbTipoIdentificacion.getText())) {
            tipo = tipoIdentItemIt.getCodigo();
            break;
          }
        }
        if (tipo.equals("C")) {
          resultado = ValidacionIdentificacion.validarTodaIdentificacion("C", txtNumeroIdentificacion.getText(), resultado, 10, 10);
        }
        if (tipo.equals("R")) {
          resultado = ValidacionIdentificacion.validarTodaIdentificacion("R", txtNumeroIdentificacion.getText(), resultado, 13, 13);
        }
        if (tipo.equals("P")) {
          resultado = ValidacionIdentificacion.validarTodaIdentificacion("P", txtNumeroIdentificacion.getText(), resultado, 3, 60);
        }
        if (tipo.equals("E")) {
          resultado = ValidacionIdentificacion.validarTodaIdentificacion("P", txtNumeroIdentificacion.getText(), resultado, 3, 60);
        }
        if (resultado.getMensaje() != null && !"".equals(resultado.getMensaje())) {
          errores.add(resultado.getMensaje());
        }
      }
    }

    // This length check applies to every identification type. For example, a 9-character passport
    // passes the 3-to-60 rule but still gets the "mínimo 10" error, and 14 characters gets the
    // "máximo 13" error.
    if (txtNumeroIdentificacion.getText().length() < 10) {
      errores.add("El campo 'No. identificación', debe tener mínimo 10 dígitos");
    } else {
      if (txtNumeroIdentificacion.getText().length() > 13) {
        errores.add("El campo 'No. identificación', debe tener máximo 13 dígitos");
      }
    }

    // Related parties are required only while the combo is enabled. The enable methods disable it
    // after selecting a fixed entry for certain creditor types, so that entry is kept without a
    // check here.
    if (cmbPartesRelacionadasDeudas.getEnabled() && "".equals(cmbPartesRelacionadasDeudas.getText())) {
      errores.add("El campo 'Partes Relacionadas' de Pasivos es obligatorio");
    }

    if ("".equals(cmbDomicilioAcreedor.getText())) {
      errores.add("El campo 'Domicilio del acreedor' es obligatorio");
    }

    if (!errores.isEmpty()) {
      DimmCoreUtils.desplegarError(errores);
      return false;
    }

    return true;
  }

  /**
   * Translates display texts back into codes for a new DpXmlPasivos. Each field is set only when
   * its widget is nonempty, so the others keep whatever a fresh DpXmlPasivos holds.
   */
  private DpXmlPasivos setearDatosPasivo() {
    DpXmlPasivos form = new DpXmlPasivos();

    if (!"".equals(cmbTipoAcreedor.getText())) {
      // The creditor code is found by rebuilding each catalog entry's "code - description" text
      // and comparing it with the combo. The code is then turned into a TipoAcreedorType with
      // fromValue.
      for (DpCatalogoItemTipoAcreedor acreedorItemIt : tipoAcreedor) {
        String valorComparar =
            acreedorItemIt.getCodigo() + " - "
                + acreedorItemIt.getDescripcion();
        if (valorComparar.equals(cmbTipoAcreedor.getText())) {
          form.setTipoAcreedor(TipoAcreedorType.fromValue(acreedorItemIt.getCodigo()));
          break;
        }
      }
    }

    if (!"".equals(cmbDomicilioAcreedor.getText())) {
      String sCadena = cmbDomicilioAcreedor.getText();
      // Only the first three characters decide the domicile: "ECU" maps to UbicacionType.ECU and
      // any other prefix maps to EXT.
      String codigoUbicacion = sCadena.substring(0, 3);
      if ("ECU".equals(codigoUbicacion)) {
        form.setDomicilioAcreedor(UbicacionType.ECU);
      } else {
        form.setDomicilioAcreedor(UbicacionType.EXT);
      }
    }

    if (!"".equals(txtNombreAcreedor.getText())) {
      form.setNombreAcreedor(txtNombreAcreedor.getText());
    }

    // The country description is mapped back to its catalog code. If no description matches, the
    // code of a fresh DpCatalogoItemPaises is stored instead.
    if (!"".equals(cmbPaises.getText())) {
      DpCatalogoItemPaises paisesItem = new DpCatalogoItemPaises();
      for (DpCatalogoItemPaises paisesIt : paises) {
        if (paisesIt.getDescripcion().equals(cmbPaises.getText())) {
          paisesItem.setCodigo(paisesIt.getCodigo());
          break;
        }
      }
      form.setPaisAcreedor(paisesItem.getCodigo());

    }

    if (!"".equals(cmbTipoIdentificacion.getText())) {
      for (DpCatalogoItemTipoIdentificacion tipoIdentItemIt : tiposIdentificacion) {
        if (tipoIdentItemIt.getDescripcion().equals(cmbTipoIdentificacion.getText())) {
          form.setTipoIdentificacionAcreedor(TipoIdentType.fromValue(tipoIdentItemIt.getCodigo()));
          break;
        }
      }
    }

    if (!"".equals(txtNumeroIdentificacion.getText())) {
      form.setNumeroIdentificacionAcreedor(txtNumeroIdentificacion.getText());
    }

    if (!"".equals(txtNumeroRegistroBancoCentral.getText())) {
      form.setNumeroRegistroBancoCentral(txtNumeroRegistroBancoCentral.getText());
    }

    // An empty amount becomes zero, although validarPasivo already rejects an empty amount before
    // Save reaches this method.
    if ("".equals(txtValorDeuda.getText())) {
      form.setValorDeuda(BigDecimal.ZERO);
    } else {
      form.setValorDeuda(new BigDecimal(txtValorDeuda.getText()));
    }

    // The related-party entry is taken by combo position and its code is parsed as an int, which
    // validarDuplicadosPasivos and llenarTablaPasivo later compare through String.valueOf.
    if (!"".equals(cmbPartesRelacionadasDeudas.getText())) {
      DpCatalogoItemPartesRelacionadas partesRelacionadasItem =
          partesRelacionadas.get(cmbPartesRelacionadasDeudas.getSelectionIndex());
      form.setPartesRelacionadas(Integer.parseInt(partesRelacionadasItem.getCodigo()));
    }
    return form;
  }

  /**
   * idPasivo 0 means insert; any other value updates that record. listPasivo is reloaded so table
   * rows keep matching the stored order. On an exception the error is shown and false is returned,
   * so the caller keeps the entry.
   */
  private boolean guardarPasivo(DpXmlPasivos datos) {
    try {
      if (idPasivo == 0) {
        idPasivo = servicioPasivo.store(datos, idFormulario);
      } else {
        idPasivo = servicioPasivo.storeUpdate(datos, idFormulario, idPasivo);
      }
      // The id returned by store or storeUpdate is written both into datos and into idPasivo. The
      // Save handler then clears idPasivo through limpiarPasivo.
      datos.setId(idPasivo);
      listPasivo = servicioPasivo.listAsDocument(idFormulario);
    } catch (Exception e) {
      e.printStackTrace();
      DimmCoreUtils.desplegarError("Error al guardar el pasivo.", e);
      return false;
    }
    return true;
  }

  /**
   * Resets the entry to a new, empty record. Combos are only deselected and keep their current
   * item lists, so a list narrowed by an earlier choice stays narrowed until another listener
   * rebuilds it.
   */
  private void limpiarPasivo() {
    idPasivo = 0;
    txtValorDeuda.setText("0.00");
    cmbDomicilioAcreedor.deselectAll();
    cmbTipoAcreedor.deselectAll();
    cmbPaises.deselectAll();
    cmbTipoIdentificacion.deselectAll();
    cmbPartesRelacionadasDeudas.deselectAll();
    txtNombreAcreedor.setText("");
    txtNumeroIdentificacion.setText("");
    txtNumeroRegistroBancoCentral.setText("");
  }

  /**
   * Rebuilds every row from listPasivo. Each stored code is turned into its catalog description,
   * and a code with no catalog match shows as an empty cell.
   */
  private void llenarTablaPasivo() {
    tbPasivo.removeAll();
    int cont = 0;
    for (DpXmlPasivos form : listPasivo) {
      String tipoAcreedorItem = "";
      String ubicacionItem = "";
      String paisItem = "";
      String tipoIdetificacionItem = "";
      String partesRelacionadasItem = "";
      String nombreAcreedor = "";
      String numeroIdentificacion = "";
      String numeroRegistroBancoCentral = "";
      cont++;
      tipoAcreedorItem = "";
      ubicacionItem = "";
      if (form.getTipoAcreedor() != null) {
        Iterator<DpCatalogoItemTipoAcreedor> iterator = tipoAcreedor.iterator();
        while (iterator.hasNext()) {
          DpCatalogoItemTipoAcreedor identif = iterator.next();
          if (identif.getCodigo().equalsIgnoreCase(form.getTipoAcreedor().toString())) {
            tipoAcreedorItem = identif.getDescripcion();
            break;
          }
        }
      }
      // getDomicilioAcreedor is dereferenced with no null check, so each stored entry is expected
      // to carry a domicile.
      for (DpCatalogoItemUbicacion ubicacion : tipoUbicacion) {
        if (ubicacion.getCodigo().equalsIgnoreCase(form.getDomicilioAcreedor().toString())) {
          ubicacionItem = ubicacion.getDescripcion();
          break;
        }
      }

      if (form.getPaisAcreedor() != null) {
        Iterator<DpCatalogoItemPaises> iterator = paises.iterator();
        while (iterator.hasNext()) {
          DpCatalogoItemPaises pais = iterator.next();
          if (pais.getCodigo().equalsIgnoreCase(form.getPaisAcreedor().toString())) {
            paisItem = pais.getDescripcion();
            break;
          }
        }
      }

      if (form.getTipoIdentificacionAcreedor() != null) {
        Iterator<DpCatalogoItemTipoIdentificacion> iterator = tiposIdentificacion.iterator();
        while (iterator.hasNext()) {
          DpCatalogoItemTipoIdentificacion ident = iterator.next();
          if (ident.getCodigo().equalsIgnoreCase(form.getTipoIdentificacionAcreedor().toString())) {
            tipoIdetificacionItem = ident.getDescripcion();
            break;
          }
        }
      }

      // The stored related-party number is compared as text with the catalog codes; for example 1
      // becomes "1".
      if (String.valueOf(form.getPartesRelacionadas()) != null) {
        Iterator<DpCatalogoItemPartesRelacionadas> iterator = partesRelacionadas.iterator();
        while (iterator.hasNext()) {
          DpCatalogoItemPartesRelacionadas partesRel = iterator.next();
          if (partesRel.getCodigo().equalsIgnoreCase(String.valueOf(form.getPartesRelacionadas()))) {
            partesRelacionadasItem = partesRel.getDescripcion();
            break;
          }
        }
      }

      if (form.getNombreAcreedor() != null) {
        nombreAcreedor = form.getNombreAcreedor();
      }

      if (form.getNumeroIdentificacionAcreedor() != null) {
        numeroIdentificacion = form.getNumeroIdentificacionAcreedor();
      }

      if (form.getNumeroRegistroBancoCentral() != null) {
        numeroRegistroBancoCentral = form.getNumeroRegistroBancoCentral();
      }

      // Rows are inserted at position cont - 1, which appends them in list order and keeps row i
      // matched to listPasivo.get(i).
      TableItem item = new TableItem(tbPasivo, SWT.NONE, cont - 1);
      item.setText(0, tipoAcreedorItem);
      item.setText(1, tipoIdetificacionItem);
      item.setText(2, numeroIdentificacion);
      item.setText(3, nombreAcreedor);
      item.setText(4, ubicacionItem);
      item.setText(5, paisItem);
      item.setText(6, numeroRegistroBancoCentral);
      // The amount is shown with BigDecimal.toString, unformatted, while the total field uses
      // formatDecimal.
      item.setText(7, form.getValorDeuda().toString());
      item.setText(8, partesRelacionadasItem);
    }
  }

  /**
   * Loads the selected entry into the fields. The creditor is set first, then the identification
   * list is rebuilt for that creditor, then type, number, domicile, country, Banco Central number
   * and related parties. Finally both enable methods re-derive field states from the resulting
   * texts.
   */
  private void cargarDatosPasivo() {
    DpXmlPasivos form = listPasivo.get(tbPasivo.getSelectionIndex());
    if (form != null) {
      idPasivo = form.getId();
      txtValorDeuda.setText(form.getValorDeuda().toString());
      // acreedorItem ends as the matching catalog entry. If no code matches, it ends as the last
      // entry iterated, and that entry is what gets passed to cargarTiposIdentificacion.
      Iterator<DpCatalogoItemTipoAcreedor> itAcreedor = tipoAcreedor.iterator();
      DpCatalogoItemTipoAcreedor acreedorItem = new DpCatalogoItemTipoAcreedor();
      while (itAcreedor.hasNext()) {
        acreedorItem = itAcreedor.next();
        if (acreedorItem.getCodigo().equals(form.getTipoAcreedor().toString())) {
          cmbTipoAcreedor.setText(acreedorItem.getCodigo() + " - " + acreedorItem.getDescripcion());
          break;
        }
      }

      if (form.getNombreAcreedor() != null) {
        txtNombreAcreedor.setText(form.getNombreAcreedor());
      }

      if (form.getTipoIdentificacionAcreedor() != null) {
        for (DpCatalogoItemTipoIdentificacion tipoIdentificacionItem : tiposIdentificacion) {
          if (tipoIdentificacionItem.getCodigo().equals(form.getTipoIdentificacionAcreedor().toString())) {
            // The list is rebuilt before setting the type so that the type's description is one of
            // the combo's items. The rebuild also clears the Banco Central number, which is why
            // that number is restored later.
            cargarTiposIdentificacion(acreedorItem);
            cmbTipoIdentificacion.setText(tipoIdentificacionItem.getDescripcion());
            break;
          }
        }
        // setText sends no selection event, so the loaded type's limit is set here (C 10, else 13)
        // before the number, which a shorter limit left by the previous entry would cut.
        txtNumeroIdentificacion.setTextLimit("C".equals(form.getTipoIdentificacionAcreedor().toString()) ? 10 : 13);
        txtNumeroIdentificacion.setText(form.getNumeroIdentificacionAcreedor());
      } else {
        // An entry with no identification type still gets a list built from a stub item that
        // carries only the creditor code.
        DpCatalogoItemTipoAcreedor tipoItemAcreedor = new DpCatalogoItemTipoAcreedor();
        tipoItemAcreedor.setCodigo(form.getTipoAcreedor().toString());
        cargarTiposIdentificacion(tipoItemAcreedor);
      }

      if ("EXT".equals(form.getTipoAcreedor())) {
        cargarUbicacion(1);
        cargarPaises(true, cmbPaises);
      } else if ("ECU".equals(form.getTipoAcreedor())) {
        cargarUbicacion(2);
        cargarPaises(false, cmbPaises);
      } else {
        cargarUbicacion(3);
        cmbPaises.removeAll();
      }

      // The domicile is shown as "code - description", the same form the domicile listener and
      // validarPasivo take apart.
      Iterator<DpCatalogoItemUbicacion> itUbicacion = tipoUbicacion.iterator();
      DpCatalogoItemUbicacion ubicacionItem = new DpCatalogoItemUbicacion();
      while (itUbicacion.hasNext()) {
        ubicacionItem = itUbicacion.next();
        if (ubicacionItem.getCodigo().equals(form.getDomicilioAcreedor().toString())) {
          cmbDomicilioAcreedor.setText(ubicacionItem.getCodigo() + " - " + ubicacionItem.getDescripcion());
          break;
        }
      }

      // A stored country code equal to "593" loads the Ecuador-only list; any other code loads the
      // list without Ecuador. The stored description is then selected.
      if (form.getPaisAcreedor() != null) {
        if ("593".equals(form.getPaisAcreedor())) {
          cargarPaises(true, cmbPaises);
        } else {
          cargarPaises(false, cmbPaises);
        }

        Iterator<DpCatalogoItemPaises> iterator = paises.iterator();
        while (iterator.hasNext()) {
          DpCatalogoItemPaises paisesItem = iterator.next();
          if (paisesItem.getCodigo().equals(form.getPaisAcreedor())) {
            cmbPaises.setText(paisesItem.getDescripcion());
            break;
          }
        }
      }

      // Restored after cargarTiposIdentificacion has cleared this field.
      if (form.getNumeroRegistroBancoCentral() != null) {
        txtNumeroRegistroBancoCentral.setText(form.getNumeroRegistroBancoCentral());
      }

      if (String.valueOf(form.getPartesRelacionadas()) != null) {
        Iterator<DpCatalogoItemPartesRelacionadas> iterator = partesRelacionadas.iterator();
        while (iterator.hasNext()) {
          DpCatalogoItemPartesRelacionadas partesRelacionadasItem = iterator.next();
          if (partesRelacionadasItem.getCodigo().equals(String.valueOf(form.getPartesRelacionadas()))) {
            cmbPartesRelacionadasDeudas.setText(partesRelacionadasItem.getDescripcion());
            break;
          }
        }
      }

      // habilitarDeshabilitarNumeroBancoCentral keeps the restored number only if the field ends
      // up enabled; a field left disabled is cleared.
      habilitarDeshabilitarNumeroBancoCentral();

      habilitarDeshabilitarPartesRelacionadas();
    }

  }

  /**
   * Sums the amounts of all entries in listPasivo, so an empty list gives zero. For example,
   * amounts 100.00 and 250.50 give 350.50. The sum is shown through formatDecimal and then pushed
   * to the form.
   */
  private void sumarPasivos() {
    BigDecimal sumaPasivo = BigDecimal.ZERO;

    for (DpXmlPasivos pasivo : listPasivo) {
      sumaPasivo = sumaPasivo.add(pasivo.getValorDeuda());
    }
    sumaPasivoTotal = sumaPasivo;

    txtTotalPasivos.setText(DimmCoreUtilsCommon.formatDecimal(sumaPasivo.toString()));
    actualizarPasivo();
  }

  /**
   * Copies the total into informante and stores the whole form with storeUpdate. This runs after
   * every recomputation, including when the page is built.
   */
  private void actualizarPasivo() {
    this.informante.setTotalPasivo(sumaPasivoTotal);
    servicioFormulario.storeUpdate(informante, idFormulario);
  }

  /**
   * Asks for confirmation. On Yes it deletes the record at the selected table row, then reloads
   * listPasivo, rebuilds the table and recomputes the total. On No nothing is deleted.
   */
  private void eliminarPasivo() {

    MessageBox messageBox = new MessageBox(window.getShell(), SWT.YES | SWT.NO | SWT.APPLICATION_MODAL);
    messageBox.setText("Advertencia");
    messageBox.setMessage("Está seguro que desea eliminar el registro seleccionado");
    if (messageBox.open() == SWT.YES) {
      int itemSeleccionado = tbPasivo.getSelectionIndex();
      DpXmlPasivos form = listPasivo.get(itemSeleccionado);
      servicioPasivo.delete(form.getId());
      listPasivo = servicioPasivo.listAsDocument(idFormulario);
      llenarTablaPasivo();
      sumarPasivos();
    }
  }

  /**
   * Replaces all five catalog lists from the catalog manager. Every combo filling and code lookup
   * on this page reads these lists.
   */
  private void cargarListas() {
    tipoAcreedor = servicioCatalogo.obtenerTiposAcreedor();
    tipoUbicacion = servicioCatalogo.obtenerUbicacion();
    tiposIdentificacion = servicioCatalogo.obtenerIdentificaciones();
    paises = servicioCatalogo.obtenerPaises();
    partesRelacionadas = servicioCatalogo.obtenerPartesRelacionadas();
  }

  /**
   * Devuelve false si ya existe otro pasivo (con distinto id) con los mismos datos que los
   * ingresados en el formulario.
   */
  private boolean validarDuplicadosPasivos(DpXmlPasivos datos) {
    // The domicile and identification combos may list only part of their catalogs, so their
    // codes are taken from the texts, as setearDatosPasivo does.
    DpCatalogoItemUbicacion tipoItemUbicacion = new DpCatalogoItemUbicacion();
    tipoItemUbicacion.setCodigo(cmbDomicilioAcreedor.getText().substring(0, 3));
    // The creditor entry is taken from the catalog by combo position, as validarPasivo does.
    DpCatalogoItemTipoAcreedor tipoItemTipoAcreedor =
        tipoAcreedor.get(cmbTipoAcreedor.getSelectionIndex());
    // An empty country combo is saved without a country, so it is compared as one.
    DpCatalogoItemPaises paisItemPasivo = "".equals(cmbPaises.getText()) ? new DpCatalogoItemPaises() : devuelvePais(cmbPaises);
    DpCatalogoItemTipoIdentificacion dpCatalogoItemTipoIdentificacion = new DpCatalogoItemTipoIdentificacion();
    // String.valueOf turns a missing type into "null", which is also what the stored side's string
    // concatenation produces for a null type, so the two still compare equal.
    dpCatalogoItemTipoIdentificacion.setCodigo(String.valueOf(datos.getTipoIdentificacionAcreedor()));
    DpCatalogoItemPartesRelacionadas partesItemRelacionadasPasivo = null;

    // With nothing selected, codigoRelacionados stays null and adds "null" to the compared text.
    if (cmbPartesRelacionadasDeudas.getSelectionIndex() != -1) {
      partesItemRelacionadasPasivo = partesRelacionadas.get(cmbPartesRelacionadasDeudas.getSelectionIndex());
    }
    List<DpXmlPasivos> listaPasivos = new ArrayList<DpXmlPasivos>();
    // The stored entries are read fresh from the service rather than from listPasivo.
    listaPasivos = servicioPasivo.listAsDocument(idFormulario);
    String cadena1, cadena2;

    for (Iterator iterator = listaPasivos.iterator(); iterator.hasNext();) {
      DpXmlPasivos dpXmlPasivos = (DpXmlPasivos) iterator.next();
      String codigoRelacionados = null;
      if (partesItemRelacionadasPasivo != null) {
        codigoRelacionados = partesItemRelacionadasPasivo.getCodigo();
      }

      // The field values are joined with no separator and compared ignoring case. An entry counts
      // as a duplicate only when the joined text equals that of a stored entry.
      cadena1 =
          tipoItemTipoAcreedor.getCodigo() + tipoItemUbicacion.getCodigo() + paisItemPasivo.getCodigo() +
              txtNombreAcreedor.getText() + dpCatalogoItemTipoIdentificacion.getCodigo() + txtNumeroIdentificacion.getText() +
              txtNumeroRegistroBancoCentral.getText() + codigoRelacionados;

      cadena2 =
          String.valueOf(dpXmlPasivos.getTipoAcreedor()) + dpXmlPasivos.getDomicilioAcreedor() + dpXmlPasivos.getPaisAcreedor() +
              dpXmlPasivos.getNombreAcreedor() + dpXmlPasivos.getTipoIdentificacionAcreedor() +
              dpXmlPasivos.getNumeroIdentificacionAcreedor() + (dpXmlPasivos.getNumeroRegistroBancoCentral() == null ? "" : dpXmlPasivos.getNumeroRegistroBancoCentral()) +
              dpXmlPasivos.getPartesRelacionadas();

      // The id test lets an edited record match its own stored copy. A new entry has idPasivo 0,
      // so any match with a stored record is a duplicate.
      if (cadena1.equalsIgnoreCase(cadena2) && idPasivo != dpXmlPasivos.getId()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Clears the given combo first, so any selection is lost. true adds only the entry described
   * exactly "ECUADOR"; false adds every other country in catalog order.
   */
  private void cargarPaises(Boolean soloEcuador, Combo cmbPaisesGeneral) {
    cmbPaisesGeneral.removeAll();
    Iterator<DpCatalogoItemPaises> itPaises = paises.iterator();
    DpCatalogoItemPaises paisItem = new DpCatalogoItemPaises();
    while (itPaises.hasNext()) {
      paisItem = itPaises.next();
      if (soloEcuador == true && paisItem.getDescripcion().equals("ECUADOR")) {
        cmbPaisesGeneral.add(paisItem.getDescripcion());
      }
      if (soloEcuador == false && !paisItem.getDescripcion().equals("ECUADOR")) {
        cmbPaisesGeneral.add(paisItem.getDescripcion());
      }
    }
  }

  /**
   * Checks each character of the text against the letras string and returns true at the first
   * match. Empty text returns false.
   */
  public Boolean tieneLetras(Text texto) {
    Boolean tieneLetras = false;
    String letras = "ABCDEFGHIJKLMN\u00c3\u2018OPQRSTUVWXYZabcdefgjhijklmn\u00c3\u00b1opqrstuvwxyz";
    int i = 0;
    for (i = 0; i < texto.getText().length(); i++) {
      if (letras.indexOf(texto.getText().charAt(i), 0) != -1) {
        tieneLetras = true;
        break;
      }
    }
    return tieneLetras;
  }

  /**
   * Returns the catalog entry whose description equals the combo text. If none matches, it returns
   * the last entry iterated, or a fresh item when the catalog is empty.
   */
  public DpCatalogoItemPaises devuelvePais(Combo cmbObj) {
    Iterator<DpCatalogoItemPaises> itPaises = paises.iterator();
    DpCatalogoItemPaises paisesItem = new DpCatalogoItemPaises();

    while (itPaises.hasNext()) {
      paisesItem = itPaises.next();
      if (paisesItem.getDescripcion().equals(cmbObj.getText())) {
        break;
      }
    }
    return paisesItem;
  }

  /**
   * Rebuilds the identification combo for a creditor code and resets the Banco Central and
   * related-party fields. IFI and TRA get only types R and E. IES gets only R and stops at the
   * first R. OTR, CRE, ACC and DIV get every type. An empty catalog leaves the combo and fields
   * unchanged.
   */
  public void cargarTiposIdentificacion(DpCatalogoItemTipoAcreedor tipoItemAcreedor) {
    if (tiposIdentificacion != null && !tiposIdentificacion.isEmpty()) {
      cmbTipoIdentificacion.removeAll();

      for (DpCatalogoItemTipoIdentificacion tipo : tiposIdentificacion) {
        // The Banco Central number is cleared in both branches. It is disabled for DIV, TRA and
        // IES and enabled otherwise. These steps repeat on each loop pass with the same result as
        // a single run.
        if ("DIV".equals(tipoItemAcreedor.getCodigo()) || "TRA".equals(tipoItemAcreedor.getCodigo()) || "IES".equals(tipoItemAcreedor.getCodigo())) {
          txtNumeroRegistroBancoCentral.setText("");
          txtNumeroRegistroBancoCentral.setEnabled(Boolean.FALSE);
        } else {
          txtNumeroRegistroBancoCentral.setText("");
          txtNumeroRegistroBancoCentral.setEnabled(Boolean.TRUE);
        }

        // DIV, TRA and ACC get the first related-party entry selected and locked. Other codes are
        // deselected and unlocked, and IES then overrides this by selecting and locking the second
        // entry.
        if ("DIV".equals(tipoItemAcreedor.getCodigo()) || "TRA".equals(tipoItemAcreedor.getCodigo()) || "ACC".equals(tipoItemAcreedor.getCodigo())) {
          cmbPartesRelacionadasDeudas.select(0);
          cmbPartesRelacionadasDeudas.setEnabled(Boolean.FALSE);
        } else {
          cmbPartesRelacionadasDeudas.deselectAll();
          cmbPartesRelacionadasDeudas.setEnabled(Boolean.TRUE);
        }

        if ("IFI".equals(tipoItemAcreedor.getCodigo()) || "TRA".equals(tipoItemAcreedor.getCodigo())) {
          if ("R".equals(tipo.getCodigo()) || "E".equals(tipo.getCodigo())) {
            cmbTipoIdentificacion.add(tipo.getDescripcion());
          }

        } else if ("IES".equals(tipoItemAcreedor.getCodigo())) {
          cmbPartesRelacionadasDeudas.select(1);
          cmbPartesRelacionadasDeudas.setEnabled(Boolean.FALSE);
          if ("R".equals(tipo.getCodigo())) {
            cmbTipoIdentificacion.add(tipo.getDescripcion());
            break;
          }
        }

        if ("OTR".equals(tipoItemAcreedor.getCodigo()) || "CRE".equals(tipoItemAcreedor.getCodigo()) || 
            "ACC".equals(tipoItemAcreedor.getCodigo()) || "DIV".equals(tipoItemAcreedor.getCodigo())) {
          cmbTipoIdentificacion.add(tipo.getDescripcion());
        }

      }
    }
  }

  /**
   * Reads the creditor code back from the combo text. IES with the exact domicile "ECU - EN EL
   * ECUADOR" gets the second entry, locked. DIV, ACC and TRA get the first entry, locked. Any
   * other case unlocks the combo and keeps its current selection.
   */
  private void habilitarDeshabilitarPartesRelacionadas() {

    if (esAcreedorDelaLista(obtenerCodigoAcreedor(cmbTipoAcreedor.getText()), "IES") &&
        cmbDomicilioAcreedor.getText().equals("ECU - EN EL ECUADOR")) {
      cmbPartesRelacionadasDeudas.select(1);
      cmbPartesRelacionadasDeudas.setEnabled(Boolean.FALSE);
    } else {
      if (esAcreedorDelaLista(obtenerCodigoAcreedor(cmbTipoAcreedor.getText()), "DIV", "ACC", "TRA")) {
        cmbPartesRelacionadasDeudas.select(0);
        cmbPartesRelacionadasDeudas.setEnabled(Boolean.FALSE);
      } else {
        cmbPartesRelacionadasDeudas.setEnabled(Boolean.TRUE);
      }
    }
  }

  /**
   * Returns true when the code equals any listed code. A null or empty code matches none of them.
   */
  private boolean esAcreedorDelaLista(String codigoAComparar, String... codigostiposAcreedores) {
    for (String tipo : codigostiposAcreedores) {
      if (tipo.equals(codigoAComparar)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the code of the first catalog entry whose description appears inside the given text,
   * in catalog order. For "code - description" texts that is the selected creditor. Empty text
   * gives "" unless some description is itself empty.
   */
  private String obtenerCodigoAcreedor(String descripcion) {
    for (Iterator iterator = tipoAcreedor.iterator(); iterator.hasNext();) {
      DpCatalogoItemTipoAcreedor itemTipoAcreedor = (DpCatalogoItemTipoAcreedor) iterator.next();
      if (descripcion.contains(itemTipoAcreedor.getDescripcion())) {
        return itemTipoAcreedor.getCodigo();
      }
    }
    return "";
  }

  /**
   * A domicile containing "EN EL ECUADOR" clears and disables the Banco Central number. "EN EL
   * EXTERIOR" with creditor DIV or TRA does the same. Otherwise the field is enabled, and its text
   * is cleared only if it was disabled, so a number the user typed is kept.
   */
  private void habilitarDeshabilitarNumeroBancoCentral() {

    if (cmbDomicilioAcreedor.getText().contains("EN EL ECUADOR")) {
      txtNumeroRegistroBancoCentral.setText("");
      txtNumeroRegistroBancoCentral.setEnabled(Boolean.FALSE);
    } else {
      if (cmbDomicilioAcreedor.getText().contains("EN EL EXTERIOR") && esAcreedorDelaLista(obtenerCodigoAcreedor(cmbTipoAcreedor.getText()), "DIV", "TRA")) {
        txtNumeroRegistroBancoCentral.setText("");
        txtNumeroRegistroBancoCentral.setEnabled(Boolean.FALSE);
      } else {
        if (txtNumeroRegistroBancoCentral.getEnabled() == Boolean.FALSE) {
          txtNumeroRegistroBancoCentral.setText("");
        }
        txtNumeroRegistroBancoCentral.setEnabled(Boolean.TRUE);
      }
    }
  }

  /**
   * 1 lists only the EXT domicile, 2 only ECU, and 3 all domiciles, each as "code - description".
   * Any other value leaves the combo empty, since it is always cleared first.
   */
  public void cargarUbicacion(int valor) {
    cmbDomicilioAcreedor.removeAll();
    Iterator<DpCatalogoItemUbicacion> itUbicacion = tipoUbicacion.iterator();
    DpCatalogoItemUbicacion ubicacionItem = new DpCatalogoItemUbicacion();
    while (itUbicacion.hasNext()) {
      ubicacionItem = itUbicacion.next();
      if (valor == 1 && ubicacionItem.getCodigo().equals("EXT")) {
        cmbDomicilioAcreedor.add(ubicacionItem.getCodigo() + " - " + ubicacionItem.getDescripcion());
      }
      if (valor == 2 && ubicacionItem.getCodigo().equals("ECU")) {
        cmbDomicilioAcreedor.add(ubicacionItem.getCodigo() + " - " + ubicacionItem.getDescripcion());
      }
      if (valor == 3) {
        cmbDomicilioAcreedor.add(ubicacionItem.getCodigo() + " - " + ubicacionItem.getDescripcion());
      }
    }
  }

}
