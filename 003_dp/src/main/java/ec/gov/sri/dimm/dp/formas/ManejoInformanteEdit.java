/*
 * Builds and runs a modal dialog that edits the header of a patrimony declaration: year,
 * declaration type, declarant identification and name, spouse data and, for 2021 only, the foreign
 * asset regularization answer. The constructor stores the loaded DpXmlFormulario, createDialogArea
 * loads the identification catalogs, builds the widgets and then has cargarDatos copy the form
 * into them. Radio and combo listeners keep the fields tipo and conyuge, the spouse group's
 * visibility and the identification combo contents in step with the user's choices. Guardar runs
 * validarCampos, then guardarForm builds a new DpXmlFormulario, clears regularization data in the
 * asset sections through the injected services when the answer or year no longer allows it, and
 * leaves the new form in the public informante field before closing.
 */
package ec.gov.sri.dimm.dp.formas;

import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoDecType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoIdentType;
import ec.gov.sri.dimm.comun.utils.DimmComunUtils;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;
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
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioInversion;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioOtrosActivos;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioOtrosBienes;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioVehiculosYNaves;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoIdentificacion;
import ec.gov.sri.dimm.dp.validacion.DpCatalogosManager;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog whose public informante field holds the declaration being edited when it opens and the
 * newly built form after a successful Guardar; closing with Cerrar leaves the field as it was.
 */
public class ManejoInformanteEdit  extends Dialog {
  private Text txtNombreApellido;
  private Text txtNumeroIdentificacion;
  private Combo cmbTipoIdentificacion;
  private Combo cmbAnio;
  private Text txtNumeroIdentfConyuge;
  private Text txtNombresApellConyuge;
  private Combo cmbTipoIdentConyuge;

  /**
   * Three radios for the declaration type; each listener sets tipo to 1, 2 or 3, which guardarForm
   * maps to IND, SOC or SCD.
   */
  private Button rbtIndividual;
  private Button rbtSociedadConyugal;
  private Button rbtSociedad;
  private Group conyugeGroup;
  private Button rbtSi;
  private Button rbtNo;
  /**
   * Group holding the regularization question; it is hidden for every year except 2021, both when
   * loading and when the year combo changes.
   */
  private Group grpPregPerfilamiento;
  public Button rbtPerfSi;
  public Button rbtPerfNo;

  /**
   * Layout data of the spouse group; exclude is toggled together with setVisible so that a hidden
   * group takes no space after the parent is packed.
   */
  public GridData data;

  /**
   * Static, so every instance shares these lists; cargarListas reassigns them each time a dialog
   * area is created.
   */
  private static List<DpCatalogoItemTipoIdentificacion> listaIdentificacion;
  private static List<DpCatalogoItemTipoIdentificacion> listaTiposIdentifConyuge;
  private final DpCatalogosManager servicioCatalogo = new DpCatalogosManager();
	
	/**
	 * Section services obtained by bean name when the dialog is constructed; they are used only by
	 * the borrarDatosRegularizacion helpers to rewrite asset records.
	 */
	private final DpServicioBienesInmuebles servicioInmueble = (DpServicioBienesInmuebles) BeanFactory.getBean("servicioInmuebleDp");
  private final DpServicioDinero servicioDinero = (DpServicioDinero) BeanFactory.getBean("servicioDineroDp");
	private final DpServicioInversion servicioInversion = (DpServicioInversion) BeanFactory.getBean("servicioInversionesDp");
	private final DpServicioOtrosBienes servicioOtrosBienes = (DpServicioOtrosBienes) BeanFactory.getBean("servicioOtrosBienesDp");
	private final DpServicioVehiculosYNaves servicioVehiculo = (DpServicioVehiculosYNaves) BeanFactory.getBean("servicioVehiculosDp");
	private final DpServicioCuentasPorCobrar servicioCuentasPorCobrar = (DpServicioCuentasPorCobrar) BeanFactory.getBean("servicioCuentasXCobrarDp");
	private final DpServicioOtrosActivos servicioOtrosActivos = (DpServicioOtrosActivos) BeanFactory.getBean("servicioOtrosActivosDp");
	private final DpServicioDerechos servicioDerechos = (DpServicioDerechos) BeanFactory.getBean("servicioDerechosDp");

  /**
   * Separate copy of the identification catalog, used to refill the informant combo when the
   * declaration type switches between Sociedad and the other types.
   */
  private List<DpCatalogoItemTipoIdentificacion> identificacion = new ArrayList<DpCatalogoItemTipoIdentificacion>();
  /**
   * Custom button id above CLIENT_ID so buttonPressed can tell Guardar apart from the standard
   * Cerrar (OK) button.
   */
  private static final int BTN_GUARDAR = IDialogConstants.CLIENT_ID + 2;
  public DpXmlFormulario informante;


  /**
   * 0 means no declaration type chosen yet; 1 individual, 2 conjugal society, 3 company.
   */
  private int tipo=0;
  /**
   * 1 when spouse fields are shown and must be validated, 0 otherwise.
   */
  private int conyuge=0;
  /**
   * Create the dialog.
   * @param parentShell
   */
  public ManejoInformanteEdit(Shell parentShell) {
    super(parentShell);
  }

  /**
   * cargarDatos reads informante without a null check, so the dialog must be built through this
   * constructor with a non-null form before it is opened.
   */
  public ManejoInformanteEdit(Shell parentShell, DpXmlFormulario informante) {
    super(parentShell);
    this.informante = informante;
  }

  /**
   * Create contents of the dialog.
   * @param parent
   */
  @Override
  protected Control createDialogArea(Composite parent) {
    // Must run before the widgets below, because the combos are filled by iterating
    // listaIdentificacion and listaTiposIdentifConyuge.
    cargarListas();
    Composite container = (Composite) super.createDialogArea(parent);
    container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    container.setLayout(new GridLayout());

    Composite composite_2 = new Composite(container, SWT.NONE);
    composite_2.setLayoutData(new GridData(419, SWT.DEFAULT));
    GridLayout gridLayout_3 = new GridLayout();
    gridLayout_3.verticalSpacing = 10;
    composite_2.setLayout(gridLayout_3);

    Composite composite_2_1 = new Composite(composite_2, SWT.NONE);
    composite_2_1.setLayoutData(new GridData(144, 33));
    GridLayout gridLayout_4 = new GridLayout();
    gridLayout_4.numColumns = 2;
    composite_2_1.setLayout(gridLayout_4);

    Label lblAnio = new Label(composite_2_1, SWT.NONE);
    lblAnio.setText("A\u00F1o:");

    cmbAnio = new Combo(composite_2_1, SWT.READ_ONLY);
    cmbAnio.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
    // Every year change first hides the regularization question and forces No, then shows it again
    // only for 2021; moving away from 2021 on a form stored as 2021 only warns here, and the
    // actual clearing happens later in guardarForm.
    cmbAnio.addSelectionListener(new SelectionAdapter() {
    	@Override
    	public void widgetSelected(SelectionEvent e) {
    		// The parse cannot see free text because the combo is read-only and cargarDatos fills
    		// it only with year strings.
    		int anioSelecionado = Integer.parseInt(ManejoInformanteEdit.this.cmbAnio.getText());
    		ManejoInformanteEdit.this.grpPregPerfilamiento.setVisible(false);
    		ManejoInformanteEdit.this.rbtPerfNo.setSelection(true);
    		ManejoInformanteEdit.this.rbtPerfSi.setSelection(false);
    		// La pregunta de regularizacion de activos solo aplica al periodo 2021
    		if (anioSelecionado == 2021) {
    			ManejoInformanteEdit.this.grpPregPerfilamiento.setVisible(true);
    			ManejoInformanteEdit.this.rbtPerfNo.setSelection(true);
    			ManejoInformanteEdit.this.rbtPerfSi.setSelection(false);
    		} else if (informante.getAnio() == 2021) {
    			MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
    			messageBox.setMessage("Al seleccionar un año diferente al 2021, se borrará toda la información relacionada a la regularización de activos en el exterior. Verifique el año ingresado.");
    			messageBox.open();
    		}
    	}
    });

    Label tipoDeDeclaracionLabel = new Label(composite_2, SWT.NONE);
    tipoDeDeclaracionLabel.setText("Tipo de Declaraci\u00F3n");

    Composite composite_1_1 = new Composite(composite_2, SWT.NONE);
    composite_1_1.setLayoutData(new GridData(419, 40));
    GridLayout gridLayout_5 = new GridLayout();
    gridLayout_5.numColumns = 6;
    composite_1_1.setLayout(gridLayout_5);

    Label individualLabel = new Label(composite_1_1, SWT.NONE);
    individualLabel.setText("Individual");

    rbtIndividual = new Button(composite_1_1, SWT.RADIO);
    // Individual re-enables the spouse Si/No choice, defaults it to No, hides the spouse group and
    // reloads the full identification list in case Sociedad had restricted it to RUC entries.
    rbtIndividual.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        tipo =1;
        // Programmatic setSelection does not fire the Si/No listeners, so the spouse fields and
        // the conyuge flag are not touched by these calls.
        rbtSi.setSelection(false);
        rbtNo.setSelection(true);
        rbtSi.setEnabled(true);
        rbtNo.setEnabled(true);
        data.exclude = true;
        conyugeGroup.setVisible(false);
        // Packing the parent makes the layout recompute after exclude and visibility change;
        // without it the hidden group would still reserve its space.
        conyugeGroup.getParent().pack();
        cargarTodosTiposIdentificacion();
        cmbTipoIdentificacion.clearSelection();
      }
    });
    rbtIndividual.setLayoutData(new GridData(25, SWT.DEFAULT));

    Label sociedadConyugalOLabel = new Label(composite_1_1, SWT.NONE);
    sociedadConyugalOLabel.setLayoutData(new GridData(199, SWT.DEFAULT));
    sociedadConyugalOLabel.setText("Sociedad conyugal o uni\u00F3n de hecho");

    rbtSociedadConyugal = new Button(composite_1_1, SWT.RADIO);
    // Conjugal society makes spouse data mandatory: the group is shown, Si is forced and both
    // radios are disabled so the user cannot switch to No.
    rbtSociedadConyugal.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        tipo =2;
        data.exclude = false;
        conyugeGroup.setVisible(true);
        conyugeGroup.getParent().pack();
        conyuge=1;
        rbtSi.setSelection(true);
        rbtNo.setSelection(false);
        rbtSi.setEnabled(false);
        rbtNo.setEnabled(false);
        cargarTodosTiposIdentificacion();
      }
    });
    rbtSociedadConyugal.setLayoutData(new GridData(25, SWT.DEFAULT));

    Label sociedadLabel = new Label(composite_1_1, SWT.NONE);
    GridData gd_sociedad = new GridData(SWT.LEFT, SWT.CENTER, false, true, 1, 1);
    gd_sociedad.widthHint = 50;
    sociedadLabel.setLayoutData(gd_sociedad);
    sociedadLabel.setText("Sociedad");

    rbtSociedad = new Button(composite_1_1, SWT.RADIO);
    // Company declarations have no spouse and only RUC identifications, so the spouse radios are
    // locked to No and the informant combo is refilled with the RUC-only list.
    rbtSociedad.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        tipo =3;
        data.exclude = true;
        conyugeGroup.setVisible(false);
        conyugeGroup.getParent().pack();
        rbtSi.setSelection(false);
        conyuge = 0;
        rbtNo.setSelection(true);
        rbtSi.setEnabled(false);
        rbtNo.setEnabled(false);
        cargarTiposIdentificacionSociedad();
		// Selects the first RUC entry; if the catalog had no entry with code R the combo is empty
		// and nothing is selected.
		cmbTipoIdentificacion.select(0);
      }
    });
    Group informanteGroup = new Group(container, SWT.NONE);
    informanteGroup.setLayoutData(new GridData(413, SWT.DEFAULT));
    informanteGroup.setLayout(new GridLayout());
    informanteGroup.setText("Informante");

    Composite composite_3 = new Composite(informanteGroup, SWT.NONE);
    composite_3.setLayoutData(new GridData(394, SWT.DEFAULT));
    GridLayout gridLayout_6 = new GridLayout();
    gridLayout_6.numColumns = 2;
    composite_3.setLayout(gridLayout_6);

    Label rucLabel_1 = new Label(composite_3, SWT.NONE);
    rucLabel_1.setLayoutData(new GridData(138, SWT.DEFAULT));
    rucLabel_1.setText("Tipo de Identificaci\u00F3n *");

    cmbTipoIdentificacion = new Combo(composite_3, SWT.READ_ONLY);
    cmbTipoIdentificacion.setToolTipText("Documento de identificaci\u00F3n del contribuyente");
    cmbTipoIdentificacion.select(0);
    cmbTipoIdentificacion.setLayoutData(new GridData(120, SWT.DEFAULT));
    // Items are added in list order, so the selection index of this combo doubles as an index into
    // listaIdentificacion for the listeners below.
    for (DpCatalogoItemTipoIdentificacion tipoIdentificacion : listaIdentificacion) {
      cmbTipoIdentificacion.add(tipoIdentificacion.getDescripcion());
    }
    cmbTipoIdentificacion.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        DpCatalogoItemTipoIdentificacion tipIdentificacion = listaIdentificacion
            .get(ManejoInformanteEdit.this.cmbTipoIdentificacion.getSelectionIndex());
        // Choosing a type clears the number and sets its length limit: 13 for RUC, 10 for cédula
        // and 13 for any other code.
        if ("R".equals(tipIdentificacion.getCodigo())) {
          ManejoInformanteEdit.this.txtNumeroIdentificacion.setText("");
          ManejoInformanteEdit.this.txtNumeroIdentificacion.setTextLimit(13);
        } else if ("C".equals(tipIdentificacion.getCodigo())) {
          ManejoInformanteEdit.this.txtNumeroIdentificacion.setText("");
          ManejoInformanteEdit.this.txtNumeroIdentificacion.setTextLimit(10);
        } else {
          ManejoInformanteEdit.this.txtNumeroIdentificacion.setText("");
          ManejoInformanteEdit.this.txtNumeroIdentificacion.setTextLimit(13);
        }
      }
    });

    Label apellidoYNombreLabel_1 = new Label(composite_3, SWT.WRAP);
    apellidoYNombreLabel_1.setLayoutData(new GridData(154, SWT.DEFAULT));
    apellidoYNombreLabel_1.setText("N\u00FAmero de Identificaci\u00F3n *");

    txtNumeroIdentificacion = new Text(composite_3, SWT.BORDER);
    txtNumeroIdentificacion.setTextLimit(13);
    txtNumeroIdentificacion.addVerifyListener(new VerifyListener() {
      @Override
      public void verifyText(VerifyEvent e) {
        // Upper-casing in the verify listener applies to every inserted text, so the stored number
        // is always in capitals.
        e.text = e.text.toUpperCase();
      }
    });
    txtNumeroIdentificacion.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        // Keys that isFunctionKey accepts (navigation and editing) always pass; the character
        // filter applies only to the rest.
        if (DimmComunUtils.isFunctionKey(e.keyCode)) {
          e.doit = true;
        } else {
          // The allowed characters depend on the type chosen at the moment of the key press:
          // passport accepts what isPasaport allows, and every other type, or none yet, is
          // numeric only.
          DpCatalogoItemTipoIdentificacion tipIdentificacion = ManejoInformanteEdit.this.cmbTipoIdentificacion.getSelectionIndex() < 0
              ? new DpCatalogoItemTipoIdentificacion() : listaIdentificacion.get(ManejoInformanteEdit.this.cmbTipoIdentificacion.getSelectionIndex());
          if ("P".equals(tipIdentificacion.getCodigo())) {
            e.doit = DimmComunUtils.isPasaport(e.character);
          } else {
            e.doit = DimmComunUtils.isNumeric(e.character);
          }
        }
      }
    });
    txtNumeroIdentificacion.setToolTipText("N\u00FAmero de identificaci\u00F3n del contribuyente ");
    txtNumeroIdentificacion.setLayoutData(new GridData(120, SWT.DEFAULT));

    Label apellidoYNombreLabel_1_1 = new Label(composite_3, SWT.NONE);
    apellidoYNombreLabel_1_1.setLayoutData(new GridData(138, SWT.DEFAULT));
    apellidoYNombreLabel_1_1.setText("Raz\u00F3n Social *");

    txtNombreApellido = new Text(composite_3, SWT.BORDER);
    txtNombreApellido.addVerifyListener(new VerifyListener() {
      @Override
      public void verifyText(VerifyEvent e) {
        e.text = e.text.toUpperCase();
      }
    });
    // Name characters are limited to what isLetter accepts, plus the keys isFunctionKeyLetras lets
    // through.
    txtNombreApellido.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        if (DimmComunUtils.isFunctionKeyLetras(e.keyCode)) {
          e.doit = true;
        } else {
          e.doit = DimmComunUtils.isLetter(e.character);
        }
      }
    });
    txtNombreApellido.setToolTipText("Raz\u00F3n Social");
    // Caps the name at 60 characters typed.
    txtNombreApellido.setTextLimit(60);
    txtNombreApellido.setLayoutData(new GridData(208, SWT.DEFAULT));

    Composite composite_4 = new Composite(container, SWT.NONE);
    GridLayout gridLayout_7 = new GridLayout();
    gridLayout_7.verticalSpacing = 10;
    composite_4.setLayout(gridLayout_7);

    Label tipoDeDeclaracionLabel_1 = new Label(composite_4, SWT.NONE);
    tipoDeDeclaracionLabel_1.setText("Posee c\u00F3nyuge o conviviente ?");

    Composite composite_1_1_1 = new Composite(composite_4, SWT.NONE);
    composite_1_1_1.setLayoutData(new GridData(265, 24));
    GridLayout gridLayout_8 = new GridLayout();
    gridLayout_8.numColumns = 2;
    composite_1_1_1.setLayout(gridLayout_8);

    rbtSi = new Button(composite_1_1_1, SWT.RADIO);
    // Si shows the spouse group and clears its fields, so values left from an earlier choice are
    // never saved by accident, and sets conyuge so validarCampos checks them.
    rbtSi.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        data.exclude = false;
        conyugeGroup.setVisible(true);
        conyugeGroup.getParent().pack();
        txtNombresApellConyuge.setText("");
        txtNumeroIdentfConyuge.setText("");
        cmbTipoIdentConyuge.deselectAll();
        conyuge=1;

      }
    });
    rbtSi.setLayoutData(new GridData(48, SWT.DEFAULT));
    rbtSi.setText("Si");

    rbtNo = new Button(composite_1_1_1, SWT.RADIO);
    // No hides and clears the spouse fields; deselectAll leaves the read-only combo showing no
    // text, which is the condition guardarForm uses to skip writing spouse data.
    rbtNo.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        data.exclude = true;
        conyugeGroup.setVisible(false);
        conyugeGroup.getParent().pack();
        conyuge=0;
        txtNombresApellConyuge.setText("");
        txtNumeroIdentfConyuge.setText("");
        cmbTipoIdentConyuge.deselectAll();

      }
    });
    // Starts with No; cargarDatos may switch it to Si when the loaded form carries spouse data.
    rbtNo.setSelection(true);
    rbtNo.setText("No");

    conyugeGroup = new Group(container, SWT.NONE);
    // Stored in the data field so the Si/No, declaration type and load code can all set exclude on
    // the same object.
    data = new GridData(SWT.FILL, SWT.FILL, true, true);
    conyugeGroup.setLayoutData(data);
    conyugeGroup.setText("C\u00F3nyuge");
    GridLayout gridLayout_1 = new GridLayout();
    conyugeGroup.setLayout(gridLayout_1);

    Composite composite_1 = new Composite(conyugeGroup, SWT.NONE);
    composite_1.setLayoutData(new GridData(408, SWT.DEFAULT));
    GridLayout gridLayout_2 = new GridLayout();
    gridLayout_2.numColumns = 2;
    composite_1.setLayout(gridLayout_2);

    Label label_3 = new Label(composite_1, SWT.NONE);
    label_3.setText("Tipo de identificaci\u00F3n *");

    cmbTipoIdentConyuge = new Combo(composite_1, SWT.READ_ONLY);
    cmbTipoIdentConyuge.setLayoutData(new GridData(149, SWT.DEFAULT));
    // Same ordering rule as the informant combo: the index of this combo indexes
    // listaTiposIdentifConyuge.
    for (DpCatalogoItemTipoIdentificacion tipoIdentificacion : listaTiposIdentifConyuge) {
      cmbTipoIdentConyuge.add(tipoIdentificacion.getDescripcion());
    }
    cmbTipoIdentConyuge.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        DpCatalogoItemTipoIdentificacion tipIdentificacion = listaTiposIdentifConyuge
            .get(ManejoInformanteEdit.this.cmbTipoIdentConyuge.getSelectionIndex());
        // Cédula limits the spouse number to 10 characters and passport to 13; any other code
        // leaves the current text and limit unchanged.
        if ("C".equals(tipIdentificacion.getCodigo())) {
          ManejoInformanteEdit.this.txtNumeroIdentfConyuge.setText("");
          ManejoInformanteEdit.this.txtNumeroIdentfConyuge.setTextLimit(10);
        } else if ("P".equals(tipIdentificacion.getCodigo())) {
          ManejoInformanteEdit.this.txtNumeroIdentfConyuge.setText("");
          ManejoInformanteEdit.this.txtNumeroIdentfConyuge.setTextLimit(13);
        }
      }
    });

    Label label_4 = new Label(composite_1, SWT.NONE);
    label_4.setLayoutData(new GridData(147, SWT.DEFAULT));
    label_4.setText("N\u00FAmero de identificaci\u00F3n *");

    txtNumeroIdentfConyuge = new Text(composite_1, SWT.BORDER);
    txtNumeroIdentfConyuge.setTextLimit(13);
    txtNumeroIdentfConyuge.addVerifyListener(new VerifyListener() {
      @Override
      public void verifyText(VerifyEvent e) {
        e.text = e.text.toUpperCase();
      }
    });

    txtNumeroIdentfConyuge.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        if (DimmComunUtils.isFunctionKey(e.keyCode)) {
          e.doit = true;
        } else {
          // With no spouse type selected yet, a blank catalog item is used, whose code does not
          // match P, so only numeric characters are accepted.
          DpCatalogoItemTipoIdentificacion tipIdentificacion = ManejoInformanteEdit.this.cmbTipoIdentConyuge.getSelectionIndex() < 0
              ? new DpCatalogoItemTipoIdentificacion() : listaTiposIdentifConyuge.get(ManejoInformanteEdit.this.cmbTipoIdentConyuge.getSelectionIndex());
          if ("P".equals(tipIdentificacion.getCodigo())) {
            e.doit = DimmComunUtils.isPasaport(e.character);
          } else {
            e.doit = DimmComunUtils.isNumeric(e.character);
          }
        }
      }
    });
    txtNumeroIdentfConyuge.setLayoutData(new GridData(157, SWT.DEFAULT));

    Label apellidosYNombresLabel = new Label(composite_1, SWT.NONE);
    apellidosYNombresLabel.setText("Apellidos y nombres *");

    txtNombresApellConyuge = new Text(composite_1, SWT.BORDER);
    txtNombresApellConyuge.setTextLimit(60);
    txtNombresApellConyuge.addVerifyListener(new VerifyListener() {
      @Override
      public void verifyText(VerifyEvent e) {
        e.text = e.text.toUpperCase();
      }
    });
    txtNombresApellConyuge.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        if (DimmComunUtils.isFunctionKeyLetras(e.keyCode)) {
          e.doit = true;
        } else {
          e.doit = DimmComunUtils.isLetter(e.character);
        }
      }
    });
    txtNombresApellConyuge.setLayoutData(new GridData(219, SWT.DEFAULT));
    
    // Regularization question group; its visibility is driven by the year, never by the
    // declaration type.
    grpPregPerfilamiento = new Group(container, SWT.NONE);
    grpPregPerfilamiento.setLayoutData(new GridData(421, SWT.DEFAULT));
    GridLayout gd_grpPregPerfilamiento = new GridLayout();
    grpPregPerfilamiento.setLayout(gd_grpPregPerfilamiento);

    Composite composite_5 = new Composite(grpPregPerfilamiento, SWT.NONE);
    composite_5.setLayoutData(new GridData(408, SWT.DEFAULT));
    GridLayout gridLayout_5_1 = new GridLayout();
    gridLayout_5_1.numColumns = 1;
    composite_5.setLayout(gridLayout_5_1);
    
    Label preguntaPerfilamientoLabel = new Label(composite_5, SWT.NONE);
    GridData gd_preguntaPerfilamientoLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    gd_preguntaPerfilamientoLabel.widthHint = 396;
    preguntaPerfilamientoLabel.setLayoutData(gd_preguntaPerfilamientoLabel);
    preguntaPerfilamientoLabel.setText("¿Desea informar  la regularización de  activos en el exterior por la vigencia de\r\n la Ley Orgánica para el Desarrollo Económico y Sostenibilidad Fiscal tras la\r\n Pandemia Covid-19?");

    Composite composite_5_1 = new Composite(composite_5, SWT.NONE);
    composite_5_1.setLayoutData(new GridData(250, 24));
    GridLayout gridLayout_5_2 = new GridLayout();
    gridLayout_5_2.numColumns = 2;
    composite_5_1.setLayout(gridLayout_5_2);

    rbtPerfSi = new Button(composite_5_1, SWT.RADIO);
    rbtPerfSi.setLayoutData(new GridData(48, SWT.DEFAULT));
    rbtPerfSi.setText("Si");

    rbtPerfNo = new Button(composite_5_1, SWT.RADIO);
    // Radios fire a selection event on both the button losing and the one gaining the selection,
    // so the getSelection check limits the warning to the moment No becomes chosen.
    rbtPerfNo.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
    	  if (rbtPerfNo.getSelection()) {
	          MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
	          messageBox.setMessage("Al seleccionar NO como respuesta a la pregunta “¿Desea informar la regularización de activos en el exterior por la vigencia de la Ley Orgánica para el Desarrollo Económico y Sostenibilidad Fiscal tras la Pandemia Covid-19?” se borrará toda la información que haya sido ingresada previamente en la Sección Activos relacionada a la regularización de activos en el exterior. Verifique su respuesta.");
	          messageBox.open();
    	  }
      }
    });
    rbtPerfNo.setText("No");
    // Defaults to No before cargarDatos, which switches to Si only when the stored answer is 1 for
    // a 2021 form.
    rbtPerfNo.setSelection(true);
    rbtPerfSi.setSelection(false);
    // Runs last, because it writes into every widget and into data, all of which must already
    // exist.
    cargarDatos();
    return container;
  }

  /**
   * Create contents of the button bar.
   * @param parent
   */
  @Override
  protected void createButtonsForButtonBar(Composite parent) {
    // Guardar is not the default button; Cerrar is, so pressing Enter closes without saving.
    createButton(parent, BTN_GUARDAR, "Guardar", false);
    createButton(parent, IDialogConstants.OK_ID, "Cerrar", true);
  }

  @Override
  protected void buttonPressed(int buttonId) {
    // Guardar is handled here instead of by the default dialog logic, so the dialog stays open
    // when validation fails and closes only from guardarForm.
    if (buttonId == BTN_GUARDAR) {
      guardarForm();
    } else {
      super.buttonPressed(buttonId);
    }
  }

  /**
   * Return the initial size of the dialog.
   */
  @Override
  protected Point getInitialSize() {
    return new Point(459, 654);
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
   */
  @Override
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText("Datos del Informante");
  }

  /**
   * Copies informante into the widgets in a fixed order: declaration type, spouse, informant
   * identification, year list, the company override and finally the regularization answer.
   */
  public void cargarDatos() {
	  grpPregPerfilamiento.setVisible(false);
	  txtNombreApellido.setText(informante.getNombre());

    int cont=0;
    // The enum is compared by name; a name matching none of the three leaves all type radios
    // unselected and tipo unchanged.
    if("IND".equals(informante.getTipoDec().name())) {        
      rbtIndividual.setSelection( true );
      tipo = 1;
    }else if("SOC".equals(informante.getTipoDec().name())) {            
      rbtSociedadConyugal.setSelection( true );
      tipo = 2;
    }else if("SCD".equals(informante.getTipoDec().name())) {    
      rbtSociedad.setSelection( true );
      tipo = 3;
    } 
    //*************************************** INFORMACION DEL CONYUGE ***************************************

    if (informante.getTipoIdentCony() != null){
      txtNombresApellConyuge.setText(informante.getNombreCony() );
      cont = 0;

      // Linear search for the stored code, ignoring case, with cont ending at its index; the
      // stored code must exist in the catalog, otherwise no item is selected and the get below
      // receives -1 and throws.
      for(DpCatalogoItemTipoIdentificacion identif : listaTiposIdentifConyuge ){
        if (identif.getCodigo().equalsIgnoreCase(informante.getTipoIdentCony().toString())) {
          cmbTipoIdentConyuge.select(cont);
          break;
        }
        cont++;
      }
      DpCatalogoItemTipoIdentificacion tipIdentificacion = listaTiposIdentifConyuge
          .get(cmbTipoIdentConyuge.getSelectionIndex());
      // The length limit is set for the chosen type before the stored number is written, matching
      // what the combo listener would do.
      if ("C".equals(tipIdentificacion.getCodigo())) {
        txtNumeroIdentfConyuge.setText("");
        txtNumeroIdentfConyuge.setTextLimit(10);
      } else {
        txtNumeroIdentfConyuge.setText("");
        txtNumeroIdentfConyuge.setTextLimit(13);
      }
      txtNumeroIdentfConyuge.setText(informante.getNumIdentCony());
      data.exclude = false;
      conyugeGroup.setVisible(true);
      conyugeGroup.getParent().pack();
      rbtSi.setSelection(true);
      rbtNo.setSelection(false);
      conyuge=1;

    }else{
      rbtNo.setSelection(true);
      rbtSi.setSelection(false);
      txtNombresApellConyuge.setText("");
      txtNumeroIdentfConyuge.setText("");
      cmbTipoIdentConyuge.deselectAll();
      data.exclude = true;
      conyugeGroup.setVisible(false);
      conyugeGroup.getParent().pack();
      conyuge=0;
    }
    // cont is reused as the index counter for the informant search below.
    cont = 0;
    // ************************************************ INFORMACION INFORMANTE *********************************************
    for(DpCatalogoItemTipoIdentificacion identif : listaIdentificacion ){
      if (identif.getCodigo().equalsIgnoreCase(informante.getTipoIdent().toString())) {
        cmbTipoIdentificacion.select(cont);
        break;
      }
      cont++;
    }
    DpCatalogoItemTipoIdentificacion tipIdentificacion = listaIdentificacion
        .get(cmbTipoIdentificacion.getSelectionIndex());
    if ("R".equals(tipIdentificacion.getCodigo())) {
      txtNumeroIdentificacion.setText("");
      txtNumeroIdentificacion.setTextLimit(13);
    } else if ("C".equals(tipIdentificacion.getCodigo())) {
      txtNumeroIdentificacion.setText("");
      txtNumeroIdentificacion.setTextLimit(10);
    } else {
      txtNumeroIdentificacion.setText("");
      txtNumeroIdentificacion.setTextLimit(13);
    }
    txtNumeroIdentificacion.setText(informante.getNumIdent());
    // ******************************************** INFORMACION ANIO ***************************************
    int contA=0;
    // Years are listed from the current calendar year down to 2009 inclusive, newest first, so a
    // stored year equal to the current year minus 3 sits at index 3; a stored year outside that
    // range selects nothing and validarCampos later asks for a year.
    int anioActual=Calendar.getInstance().get(Calendar.YEAR);

    for (int i = anioActual; i >= 2009 ; i --) {

      cmbAnio.add(String.valueOf(i));
      if(informante.getAnio()==i){
        cmbAnio.select(contA);
      	if (i == 20022) {
      	  grpPregPerfilamiento.setVisible(true);
      	}
      }
      contA ++;
    }

    //***********************************************************************************************************
    if (tipo==3) {

      data.exclude = true;
      conyugeGroup.setVisible(false);
      conyugeGroup.getParent().pack();
      rbtSi.setSelection(false);
      rbtNo.setSelection(true);
      rbtSi.setEnabled(false);
      conyuge = 0;
      rbtNo.setEnabled(false);
      cargarTiposIdentificacionSociedad();
		  cmbTipoIdentificacion.select(0);
    }

    // La pregunta de regularizacion de activos solo aplica al periodo 2021
    if (2021 == informante.getAnio()) {
      grpPregPerfilamiento.setVisible(true);
      if (informante.getRegularizacionActivos()!= null && informante.getRegularizacionActivos().intValue() == 1) {
    	  rbtPerfSi.setSelection(true);
    	  rbtPerfNo.setSelection(false);
      } else if (informante.getRegularizacionActivos()!= null && informante.getRegularizacionActivos().intValue() == 2) {
    	  rbtPerfNo.setSelection(true);
    	  rbtPerfSi.setSelection(false);
      }
    }
  }

  //****************************************COMIENZA EL COMPORTAMIENTO ****************************************
  /**
   * Metodo que permite la validación de campos requeridos de la forma
   */
  private boolean validarCampos() {

    // All errors are collected first and shown together by desplegarError; the method returns true
    // only when the list stays empty.
    List<String> errores = new ArrayList<String>();
    String tipoIdentificacion = "";
    // The informant type used for checks is inferred from the combo position: index 0 as passport,
    // 1 as cédula and anything else as RUC, while a company declaration (tipo 3) always checks as
    // RUC.
    if (cmbTipoIdentificacion.getSelectionIndex() == 0 ) {
      tipoIdentificacion = "P";
    } else if (cmbTipoIdentificacion.getSelectionIndex() == 1 ) {
      tipoIdentificacion = "C";
    } else {
      tipoIdentificacion = "R";
    }//DE SOCIEDAD
    if (tipo == 3) {
      tipoIdentificacion = "R";
    }

    String tipoIdentificacionConyuge = "";
    // The spouse type is inferred the same way: index 0 as cédula, any other index, including -1
    // for no selection, as passport.
    if (cmbTipoIdentConyuge.getSelectionIndex()==0) {
      tipoIdentificacionConyuge= "C";
    } else {
      tipoIdentificacionConyuge = "P";
    }
    //*******informante*******
    if ("".equalsIgnoreCase(cmbAnio.getText())) {
      errores.add("Seleccione el a\u00F1o");
    }
    if ("".equalsIgnoreCase(txtNombreApellido.getText())) {
      errores.add("Ingrese el Nombre y Apellido");
    }
    // An empty combo text reports the missing type and skips the number format checks, since the
    // else-if chain stops there.
    if ("".equalsIgnoreCase(cmbTipoIdentificacion.getText())) {
      errores.add("Seleccione el Tipo de identificaci\u00F3n");
    } else if ("R".equals(tipoIdentificacion)) {
      if (!DimmCoreUtilsCommon.isValidRuc(txtNumeroIdentificacion.getText())) {
        errores.add("El n\u00FAmero de RUC ingresado es incorrecto");
      }
    } else if ("C".equals(tipoIdentificacion)) {
      if (!DimmCoreUtilsCommon.isValidCedula(txtNumeroIdentificacion.getText())) {
        errores.add("El n\u00FAmero de c\u00E9dula ingresado es incorrecto");
      }
    } else if ("P".equals(tipoIdentificacion)) {
      // A passport needs only one character; an empty number also triggers the separate check
      // below, so it produces two messages.
      if (txtNumeroIdentificacion.getText().length() < 1) {
        errores.add("El n\u00FAmero de pasaporte ingresado debe tener m\u00EDnimo 1 caracter");
      }
    }
    if ("".equalsIgnoreCase(txtNumeroIdentificacion.getText())) {
      errores.add("Ingrese el numero de identificaci\u00F3n");
    }

    //******************conyuge*******************

    if (conyuge==1) {
      if ("".equalsIgnoreCase(cmbTipoIdentConyuge.getText())) {
        errores.add("Seleccione el Tipo de identificaci\u00F3n del c\u00F3nyuge");
      } else if ("C".equals(tipoIdentificacionConyuge)) {
        if (!DimmCoreUtilsCommon.isValidCedula(txtNumeroIdentfConyuge.getText())) {
          errores.add("El n\u00FAmero de c\u00E9dula ingresado es incorrecto");
        }
      } else if ("P".equals(tipoIdentificacionConyuge)) {
        if (txtNumeroIdentfConyuge.getText().length() < 1) {
          errores.add("El n\u00FAmero de pasaporte ingresado debe tener m\u00EDnimo 1 caracter");
        }
      }
      if ("".equalsIgnoreCase(txtNombresApellConyuge.getText())) {
        errores.add("Ingrese el Nombre y Apellido del c\u00F3nyuge");
      }
      if ("".equalsIgnoreCase(txtNumeroIdentfConyuge.getText())) {
        errores.add("Ingrese el numero de identificaci\u00F3n del c\u00F3nyuge");
      }

      // Compared ignoring case; two empty numbers also count as equal and add this message besides
      // the empty-number messages.
      if (txtNumeroIdentfConyuge.getText().equalsIgnoreCase(txtNumeroIdentificacion.getText())) {
        errores.add("La identificaci\u00F3n del c\u00F3nyuge esta duplicada con el informante");
      }
      if (!"2021".equalsIgnoreCase(cmbAnio.getText())) {
        if(rbtPerfSi!=null && rbtPerfSi.getSelection()) {
          errores.add("La regularización de activos no está vigente para el período informado " +cmbAnio.getText());
        }
      }

    }
    if (errores.isEmpty()) {
      return true;
    } else {

      DimmCoreUtils.desplegarError(errores);
      return false;
    }
  }

  /**
   * Nothing is saved unless validation passes; formular receives only the values set below.
   */
  private void guardarForm() {
    if (validarCampos()) {
      DpXmlFormulario formular = new DpXmlFormulario();
      // Validation guarantees a year is selected, so the text always parses.
      formular.setAnio(Integer.parseInt(cmbAnio.getText()));

      // tipo 0 matches none of the branches and leaves the declaration type of formular unset.
      if ("1".equals(String.valueOf(tipo))) {
        formular.setTipoDec(TipoDecType.IND);
      } else if ("2".equals(String.valueOf(tipo))) {
        formular.setTipoDec(TipoDecType.SOC);
      } else if ("3".equals(String.valueOf(tipo))) {
        formular.setTipoDec(TipoDecType.SCD);
      }

      // The catalog item is found by description rather than by index, because after a switch to
      // Sociedad the combo holds the RUC-only list and its indexes no longer line up with
      // listaIdentificacion; with no match the blank item sets no type.
      if (!"".equals(cmbTipoIdentificacion.getText())) {
        DpCatalogoItemTipoIdentificacion identifItem = new DpCatalogoItemTipoIdentificacion();
        for (DpCatalogoItemTipoIdentificacion identifCatalogo : listaIdentificacion) {
          if (identifCatalogo.getDescripcion().equals(cmbTipoIdentificacion.getText())) {
            identifItem = identifCatalogo;
            break;
          }
        }
        if ("R".equals(identifItem.getCodigo())) {
          formular.setTipoIdent(TipoIdentType.R);
        } else if ("C".equals(identifItem.getCodigo())) {
          formular.setTipoIdent(TipoIdentType.C);
        } else if ("P".equals(identifItem.getCodigo())) {
          formular.setTipoIdent(TipoIdentType.P);
        } else if ("E".equals(identifItem.getCodigo())) {
          formular.setTipoIdent(TipoIdentType.E);
        }
      }
      formular.setNumIdent(txtNumeroIdentificacion.getText());

      formular.setNombre(txtNombreApellido.getText());

      // Spouse data is written only when the spouse combo shows a choice, which the No radio and
      // the load path clear by deselecting.
      if (!"".equals(cmbTipoIdentConyuge.getText())) {
        // Indexing is direct here because the spouse combo is never refilled, so its positions
        // always match listaTiposIdentifConyuge.
        DpCatalogoItemTipoIdentificacion identifCItem = listaTiposIdentifConyuge
            .get(cmbTipoIdentConyuge.getSelectionIndex());

        if ("C".equals(identifCItem.getCodigo())) {
          formular.setTipoIdentCony(TipoIdentType.C);
        } else if ("P".equals(identifCItem.getCodigo())) {
          formular.setTipoIdentCony(TipoIdentType.P);
        }
        formular.setNumIdentCony(txtNumeroIdentfConyuge.getText());
        formular.setNombreCony(txtNombresApellConyuge.getText());
      }
      
      // In 2021 a Si answer stores 1; otherwise the asset sections are cleared only when the
      // loaded form had stored 1, and a selected No then stores 2.
      if ("2021".equalsIgnoreCase(cmbAnio.getText())) {
        if (rbtPerfSi.getSelection()) {
  		    formular.setRegularizacionActivos(1);
  		  }else {
      		// Si antes se informo regularizacion de activos, se borran esos datos de las secciones de activos
      	if (informante.getRegularizacionActivos() != null && informante.getRegularizacionActivos().intValue() == 1) {
      		// This must run while informante is still the loaded declaration, because the helpers
      		// read its id. "informante = formular" below replaces it with the new object.
      		borrarDatosRegularizacionActivos(informante, formular);
      	}
  	  }
        if (rbtPerfNo.getSelection()){
      	  formular.setRegularizacionActivos(2);
      	}
      }else {
    	  //Set null al campo regularizacion de activos de las secciones Activos (Dinero, Inversiones y otras inversiones, …)
    	  informante.setRegularizacionActivos(null);
    	  borrarDatosRegularizacionActivos(informante, formular);
      }
      // From here on the public field holds the new form, so whoever reads it after the dialog
      // closes gets the saved values.
      informante = formular;
      
      close();
    }
  }

  /**
   * Runs the eight section cleanups in sequence; each one reads the records of the loaded
   * declaration by its id and writes them back with the regularization answer and the fiscal
   * acquisition year set to null.
   */
  private void borrarDatosRegularizacionActivos(DpXmlFormulario informante, DpXmlFormulario formular) {
	
	borrarDatosRegularizacionDinero(informante, formular); 
	borrarDatosRegularizacionInversiones(informante, formular);
	borrarDatosRegularizacionCuentasXCobrar(informante, formular); 
	borrarDatosRegularizacionBienes(informante, formular);
	borrarDatosRegularizacionVehiculos(informante, formular);
	borrarDatosRegularizacionDerechos(informante, formular);
	borrarDatosRegularizacionInmuebles(informante, formular);
	borrarDatosRegularizacionOtros(informante, formular);
  }
  
  /**
   * One storeUpdate per cash record, keyed by the declaration id and the record id; an empty list
   * stores nothing.
   */
  private void borrarDatosRegularizacionDinero(DpXmlFormulario informante, DpXmlFormulario formular) {
		List<DpXmlDinero> listaDinero = new ArrayList<DpXmlDinero>();
		// The empty list created above is replaced by the service result before use.
		listaDinero = servicioDinero.listAsDocument(informante.getId());
		for(DpXmlDinero dinero:listaDinero) {
			dinero.setRegularizacionActivos(null);
			dinero.setAnioFiscalAdquisicion(null);
			servicioDinero.storeUpdate(dinero, informante.getId(), dinero.getId());
		}
  }
  
  /**
   * Same cleanup for investment records, stored back through the investment service.
   */
  private void borrarDatosRegularizacionInversiones(DpXmlFormulario informante, DpXmlFormulario formular) {
	    List<DpXmlInversiones> listaInversiones = new ArrayList<DpXmlInversiones>();
		listaInversiones = servicioInversion.listAsDocument(informante.getId());
		for(DpXmlInversiones inversion:listaInversiones) {
			inversion.setRegularizacionActivos(null);
			inversion.setAnioFiscalAdquisicion(null);
			servicioInversion.storeUpdate(inversion, informante.getId(), inversion.getId());
		}
   }
  
  /**
   * Same cleanup for receivable records.
   */
  private void borrarDatosRegularizacionCuentasXCobrar(DpXmlFormulario informante, DpXmlFormulario formular) {
	  List<DpXmlCuentasPorCobrar> listaCuentas = new ArrayList<DpXmlCuentasPorCobrar>();
	  listaCuentas = servicioCuentasPorCobrar.listAsDocument(informante.getId());
		for(DpXmlCuentasPorCobrar cuenta:listaCuentas) {
			cuenta.setRegularizacionActivos(null);
			cuenta.setAnioFiscalAdquisicion(null);
			servicioCuentasPorCobrar.storeUpdate(cuenta, informante.getId(), cuenta.getId());
		}
   }
  
  /**
   * Same cleanup for other-goods records.
   */
  private void borrarDatosRegularizacionBienes(DpXmlFormulario informante, DpXmlFormulario formular) {
	  List<DpXmlOtrosBienes> listaBienes = new ArrayList<DpXmlOtrosBienes>();
	  listaBienes = servicioOtrosBienes.listAsDocument(informante.getId());
		for(DpXmlOtrosBienes bien:listaBienes) {
			bien.setRegularizacionActivos(null);
			bien.setAnioFiscalAdquisicion(null);
			servicioOtrosBienes.storeUpdate(bien, informante.getId(), bien.getId());
		}
   }
  
  /**
   * Same cleanup for vehicle and vessel records.
   */
  private void borrarDatosRegularizacionVehiculos(DpXmlFormulario informante, DpXmlFormulario formular) {
	  List<DpXmlVehiculosYNaves> listaVehiculos = new ArrayList<DpXmlVehiculosYNaves>();
	  listaVehiculos = servicioVehiculo.listAsDocument(informante.getId());
		for(DpXmlVehiculosYNaves vehiculo:listaVehiculos) {
			vehiculo.setRegularizacionActivos(null);
			vehiculo.setAnioFiscalAdquisicion(null);
			servicioVehiculo.storeUpdate(vehiculo, informante.getId(), vehiculo.getId());
		}
  }
  
  /**
   * Same cleanup for rights records.
   */
  private void borrarDatosRegularizacionDerechos(DpXmlFormulario informante, DpXmlFormulario formular) {
	  List<DpXmlDerechos> listaDerechos = new ArrayList<DpXmlDerechos>();
	  listaDerechos = servicioDerechos.listAsDocument(informante.getId());
		for(DpXmlDerechos derecho:listaDerechos) {
			derecho.setRegularizacionActivos(null);
			derecho.setAnioFiscalAdquisicion(null);
			servicioDerechos.storeUpdate(derecho, informante.getId(), derecho.getId());
		}
  }
  
  /**
   * Same cleanup for real estate records.
   */
  private void borrarDatosRegularizacionInmuebles(DpXmlFormulario informante, DpXmlFormulario formular) {
	  List<DpXmlInmuebles> listaInmuebles = new ArrayList<DpXmlInmuebles>();
	  listaInmuebles = servicioInmueble.listAsDocument(informante.getId());
		for(DpXmlInmuebles inmueble:listaInmuebles) {
			inmueble.setRegularizacionActivos(null);
			inmueble.setAnioFiscalAdquisicion(null);
			servicioInmueble.storeUpdate(inmueble, informante.getId(), inmueble.getId());
		}
  }
  
  /**
   * Same cleanup for other-asset records.
   */
  private void borrarDatosRegularizacionOtros(DpXmlFormulario informante, DpXmlFormulario formular) {
	    List<DpXmlOtrosActivos> listaOtrosActivos = new ArrayList<DpXmlOtrosActivos>();
		listaOtrosActivos = servicioOtrosActivos.listAsDocument(informante.getId());
		for(DpXmlOtrosActivos otroActivo:listaOtrosActivos) {
			otroActivo.setRegularizacionActivos(null);
			otroActivo.setAnioFiscalAdquisicion(null);
			servicioOtrosActivos.storeUpdate(otroActivo, informante.getId(), otroActivo.getId());
		}
  }
  
  /**
   * Both static lists are refreshed on every dialog build; identificacion comes from a separate
   * catalog call, so refilling the informant combo does not depend on the static field.
   */
  private void cargarListas() {
    listaIdentificacion = servicioCatalogo.obtenerIdentificaciones();
    listaTiposIdentifConyuge = servicioCatalogo.obtenerIdentifConyuge();
    identificacion = servicioCatalogo.obtenerIdentificaciones();
  }

  /**
   * Replaces the informant combo items with the RUC-only list; afterwards combo positions no
   * longer match listaIdentificacion.
   */
  private void cargarTiposIdentificacionSociedad() {
    cmbTipoIdentificacion.removeAll();
    List<DpCatalogoItemTipoIdentificacion> resultadoIdentifSociedad = obtenerTiposIdentificacionSociedad();
    Iterator<DpCatalogoItemTipoIdentificacion> itTipoIdentificacion = resultadoIdentifSociedad.iterator();
    DpCatalogoItemTipoIdentificacion itemIdentificacion = new DpCatalogoItemTipoIdentificacion();
    while (itTipoIdentificacion.hasNext()) {
      itemIdentificacion = itTipoIdentificacion.next();
      cmbTipoIdentificacion.add(itemIdentificacion.getDescripcion());
    }
  }

  /**
   * Keeps only entries whose code is R, in catalog order; the result is empty when the catalog has
   * none.
   */
  private List<DpCatalogoItemTipoIdentificacion> obtenerTiposIdentificacionSociedad() {
    List<DpCatalogoItemTipoIdentificacion> resultado = new ArrayList<>();
    DpCatalogoItemTipoIdentificacion identificacionItem = new DpCatalogoItemTipoIdentificacion();

    Iterator<DpCatalogoItemTipoIdentificacion> itIdentificacion = identificacion.iterator();

    while (itIdentificacion.hasNext()) {
      identificacionItem = itIdentificacion.next();

      if ("R".equals(identificacionItem.getCodigo())) {
        resultado.add(identificacionItem);
      }
    }
    return resultado;
  }

  /**
   * Returns the list field itself, not a copy.
   */
  public List<DpCatalogoItemTipoIdentificacion> getIdentificacion() {
    return identificacion;
  }

  /**
   * Restores every catalog entry into the informant combo; removeAll also drops the current
   * selection, so the user must choose a type again.
   */
  private void cargarTodosTiposIdentificacion() {
    cmbTipoIdentificacion.removeAll();
    Iterator<DpCatalogoItemTipoIdentificacion> itTipoIdentificacion = identificacion.iterator();
    DpCatalogoItemTipoIdentificacion itemIdentificacion = new DpCatalogoItemTipoIdentificacion();
    while (itTipoIdentificacion.hasNext()) {
      itemIdentificacion = itTipoIdentificacion.next();
      cmbTipoIdentificacion.add(itemIdentificacion.getDescripcion());
    }
  }
}
