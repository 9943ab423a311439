/*
 * Builds and drives the patrimony page of a declaration form editor. The page shows total assets
 * minus liabilities, lets the user split that total among children, spouse or partnership and the
 * declarant, and, for years after 2009, compares it with the previous year's patrimony to get
 * growth or decline. Growth requires picking justifications from a catalog. Button handlers first
 * validate, then write the values into the shared informante object, persist it through
 * servicioFormulario and servicioJust, and can then export a schema-checked XML or a summary
 * report. The field totalPatrimonio is set in actualizarPatrimonio and read by every validation,
 * save and growth step.
 */
package ec.gov.sri.dimm.dp.v01.page;

import com.swtdesigner.SWTResourceManager;

import ec.gov.sri.anexo.dp.validacion.v01.xml.PatrimonioType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoDecType;
import ec.gov.sri.anexo.servicio.core.utils.CriticasUtils;
import ec.gov.sri.anexo.utils.DateUtil;
import ec.gov.sri.dimm.comun.NumericListener;
import ec.gov.sri.dimm.comun.utils.DimmComunUtils;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;
import ec.gov.sri.dimm.dp.ActivatorDp;
import ec.gov.sri.dimm.dp.acciones.DpReporteTalonAction;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlJustificacion;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioGenerarXML;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioJustificacion;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemJustificaciones;
import ec.gov.sri.dimm.dp.validacion.DpCatalogosManager;
import ec.gov.sri.dimm.dp.validacion.servicios.DpServicioValidacion;
import ec.gov.sri.dimm.dp.validacion.servicios.utils.ValidacionSchema;
import ec.gov.sri.dimm.principal.factory.BeanFactory;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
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

/**
 * Form page whose widgets read from and write to a single DpXmlFormulario, informante, passed in
 * by the editor and kept for the page's lifetime.
 */
public class DpFormularioPagePatrimonio extends FormPage {

	private Text txtPatrominioIndividual;
	private Text txtDecrecimientoPatrimonial;
	private Text txtCrecimientoPatromonial;
	private Text txtPatrimonioAnterior;
	private Text txtPatrimonioVariacion;
	private Text txtPatrominioConyuge;
	private Text txtPatromonioHijos;
	private Text txtPatromonio;
	private Section varacionSection;
	private Section patrimonioSection;
	private Button btnEliminarPat;
	private Button btnEliminarPatrimonio;
	private Button[] btnJustificacion;
	private String[] idJustificacion;
	private Group grpJustificacion;
	private Composite cmpPatrimonio;
	private Composite cmpBotones;
	/**
	 * Refreshes the asset, liability and patrimony fields each time the editor asks for this
	 * page's control, so values changed on other pages show up here.
	 */
	public Control getPartControl() {
		actualizarPatrimonio();
		return super.getPartControl();
	}

	/**
	 * Only created when the informant answered 1 to the asset regularization question; otherwise
	 * it stays null, and actualizarPatrimonio's separate try block absorbs the resulting
	 * exception.
	 */
	private Text txtTActivo;
	private Text txtTActivosRegularizados;
	private Text txtTPasivo;
	private Section sectionJustificacion;
	/**
	 * Assets minus liabilities, recomputed by actualizarPatrimonio; zero until that succeeds.
	 */
	private BigDecimal totalPatrimonio= BigDecimal.ZERO;;
	private int idFormulario=0;
	private int anioDeclaracion;
	private String nombre = "";
	/**
	 * Overwritten by the constructors with the editor's object, so the pages share and edit that
	 * same instance.
	 */
	private DpXmlFormulario informante = new DpXmlFormulario();
	/**
	 * The object that is saved; cargarDatos replaces it with the stored patrimony when one exists.
	 */
	private PatrimonioType patrimonioType = new PatrimonioType();

	/**
	 * Service beans are looked up by name from BeanFactory when the page is constructed.
	 */
	private final DpServicioGenerarXML servicioXml = (DpServicioGenerarXML) BeanFactory
			.getBean("servicioGenerarXmlDp");

	private final DpServicioFormulario servicioFormulario = (DpServicioFormulario) BeanFactory
			.getBean("servicioFormularioDp");

	private final DpServicioJustificacion servicioJust = (DpServicioJustificacion) BeanFactory
			.getBean("servicioJustificacionDp");

	private final DpServicioValidacion servicioValidacion = (DpServicioValidacion) BeanFactory
			.getBean("dpServicioValidacion");

	/**
	 * True when current patrimony is above the previous year's value; it decides whether
	 * justifications are required and whether Editar clears them.
	 */
	private boolean existeCrecimiento=false;
	private DpCatalogosManager servicioCatalogo = new DpCatalogosManager();
	/**
	 * Catalog entries actually shown as check boxes, in the same order as the filled slots of
	 * btnJustificacion and idJustificacion.
	 */
	private List<DpCatalogoItemJustificaciones> listjustificacion = new ArrayList<DpCatalogoItemJustificaciones>();
	private List<DpCatalogoItemJustificaciones> listjustificacionCompleta = new ArrayList<DpCatalogoItemJustificaciones>();
	private Analisis analisis ;

	/**
	 * Active workbench window at construction time, used as the parent shell of the error message
	 * boxes.
	 */
	private IWorkbenchWindow  window= ActivatorDp.getDefault().getWorkbench().getActiveWorkbenchWindow();

	/**
	 * Both constructors store the same three values; they differ only in whether an editor is
	 * passed to FormPage.
	 */
	public DpFormularioPagePatrimonio(FormEditor editor, String id, String title, int idFormulario, String nombre, DpXmlFormulario informante) {
		super(editor, id, title);
		this.idFormulario = idFormulario;
		this.nombre = nombre;
		this.informante = informante;
	}
	public DpFormularioPagePatrimonio(String id, String title, int idFormulario, String nombre, DpXmlFormulario informante) {
		super(id, title);
		this.idFormulario = idFormulario;
		this.nombre = nombre;
		this.informante = informante;
	}

	/**
	 * @wbp.parser.entryPoint
	 */
	protected void createFormContent(IManagedForm managedForm) {
		// Any exception while building the page is printed and the page is left as far as it got.
		try {
			FormToolkit toolkit = managedForm.getToolkit();
			ScrolledForm form = managedForm.getForm();
			form.setText(nombre);
			Composite body = form.getBody();
			ColumnLayout columnLayout = new ColumnLayout();
			columnLayout.maxNumColumns = 1;
			body.setLayout(columnLayout);
			toolkit.paintBordersFor(body);



			PlatformUI.getWorkbench().getHelpSystem().setHelp(form, "ec.gov.sri.dimm.dp.ayuda.dpPatrimonio");

			// The declaration year decides which justifications are listed and whether the
			// variation section is used.
			anioDeclaracion= informante.getAnio();

			patrimonioSection = toolkit.createSection(body, Section.TWISTIE | Section.FOCUS_TITLE | Section.CLIENT_INDENT | Section.COMPACT | Section.EXPANDED | Section.DESCRIPTION | Section.TITLE_BAR);
			patrimonioSection.setForeground(SWTResourceManager.getColor(0, 0, 255));
			patrimonioSection.setText("Patrimonio");

			Composite composite = new Composite(patrimonioSection, SWT.NONE);
			ColumnLayout columnLayout_1 = new ColumnLayout();
			columnLayout_1.maxNumColumns = 1;
			composite.setLayout(columnLayout_1);
			toolkit.adapt(composite);
			patrimonioSection.setClient(composite);

			Composite composite_1 = new Composite(composite, SWT.NONE);
			GridLayout gridLayout_2 = new GridLayout();
			gridLayout_2.numColumns = 2;
			composite_1.setLayout(gridLayout_2);
			toolkit.adapt(composite_1);

			Button btnGuardarXml = new Button(composite_1, SWT.NONE);
			btnGuardarXml.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The split must pass first; only then is the first section saved and locked.
					// For years after 2009 the variation section must also validate before the XML
					// is produced.
					if (validarPatrimonio()) {

						guardarPatrimonio();
						txtPatromonioHijos.setEnabled(false);
						txtPatrominioConyuge.setEnabled(false);
						txtPatrominioIndividual.setEnabled(false);

						// With no growth, stored justifications are deleted and every box is
						// cleared, so validarPatrimonio1 and guardarPatrimonio1 see no leftover
						// choices.
						if (informante.getAnio()>2009) { 
							if (! tieneCrecimiento()) {
								servicioJust.deleteAll(idFormulario);
								int cont= btnJustificacion.length;
								for (int i = 0; i < cont; i++) {
									if (btnJustificacion[i] != null) {
										btnJustificacion[i].setSelection(false);
									}
								}					
							}						
							if (validarPatrimonio1()) {
								guardarPatrimonio1();
								sectionJustificacion.setEnabled(false);
								txtPatrimonioAnterior.setEnabled(false);
								generarXml();
							}
						} else {
							// A 2009 declaration has no variation section, so the XML is generated
							// right after the split is saved; earlier years produce nothing here.
							if (informante.getAnio() == 2009) {
								generarXml();
							}
						}

					}
				}
			});
			toolkit.adapt(btnGuardarXml, true, true);
			btnGuardarXml.setText("Guardar XML");

			Button btnTalonResumen = new Button(composite_1, SWT.NONE);
			btnTalonResumen.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Same validate, save and lock sequence as Guardar XML, but it ends in the
					// summary report and does not clear justifications when there is no growth.
					if (validarPatrimonio()) {

						guardarPatrimonio();
						txtPatromonioHijos.setEnabled(false);
						txtPatrominioConyuge.setEnabled(false);
						txtPatrominioIndividual.setEnabled(false);

						if (informante.getAnio()>2009) {

							if (validarPatrimonio1()) {
								guardarPatrimonio1();
								sectionJustificacion.setEnabled(false);
								txtPatrimonioAnterior.setEnabled(false);						
								reporteTalon();
							}
						} else {
							if (informante.getAnio() == 2009) {
								reporteTalon();
							}

						}

					}
				}
			});
			toolkit.adapt(btnTalonResumen, true, true);
			btnTalonResumen.setText("Talón Resumen");




			Section section = toolkit.createSection(composite, Section.TWISTIE | Section.FOCUS_TITLE | Section.CLIENT_INDENT | Section.COMPACT | Section.EXPANDED | Section.DESCRIPTION | Section.TITLE_BAR);
			section.setForeground(SWTResourceManager.getColor(0, 0, 255));
			section.setText("Cálculo del patrimonio actual");

			Composite composite_8 = toolkit.createComposite(section, SWT.NONE);
			composite_8.setLayout(new GridLayout());
			toolkit.paintBordersFor(composite_8);
			section.setClient(composite_8);



			Group group =  new Group(composite_8, SWT.NONE);
			group.setLayoutData(new GridData(SWT.DEFAULT, 116));
			GridLayout gridLayout_4 = new GridLayout();
			gridLayout_4.numColumns = 2;
			group.setLayout(gridLayout_4);
			toolkit.adapt(group);

			Label totalActivoLabel = new Label(group, SWT.NONE);
			toolkit.adapt(totalActivoLabel, true, true);
			totalActivoLabel.setText("Total activo (A):");

			// Read-only totals start at "0.00" and are filled by actualizarPatrimonio.
			txtTActivo = toolkit.createText(group, null, SWT.READ_ONLY | SWT.RIGHT);
			txtTActivo.setLayoutData(new GridData(136, SWT.DEFAULT));
			txtTActivo.setText("0.00");
			txtTActivo.setEnabled(false);

			// The row for regularized assets exists only when the informant's answer is 1; a null
			// answer counts as no.
			if (informante.getRegularizacionActivos()!=null && (informante.getRegularizacionActivos().intValue() == 1)) {
				Label totalActivosRegularizadosLabel = new Label(group, SWT.NONE);
				toolkit.adapt(totalActivosRegularizadosLabel, true, true);
				totalActivosRegularizadosLabel.setText("Total activos Regularizados en el exterior:");




				txtTActivosRegularizados = toolkit.createText(group, null, SWT.READ_ONLY | SWT.RIGHT);
				txtTActivosRegularizados.setLayoutData(new GridData(136, SWT.DEFAULT));
				txtTActivosRegularizados.setText("0.00");
				txtTActivosRegularizados.setEnabled(false);
			}

			Label totalPasivoLabel = new Label(group, SWT.NONE);
			toolkit.adapt(totalPasivoLabel, true, true);
			totalPasivoLabel.setText("Total pasivo (B):");

			txtTPasivo = toolkit.createText(group, null, SWT.READ_ONLY | SWT.RIGHT);
			txtTPasivo.setLayoutData(new GridData(136, SWT.DEFAULT));
			txtTPasivo.setText("0.00");
			txtTPasivo.setEnabled(false);

			Label patrimonioTotalDeclaradoLabel = toolkit.createLabel(group, "Total patrimonio (A - B):", SWT.WRAP);
			final GridData gd_patrimonioTotalDeclaradoLabel = new GridData(170, SWT.DEFAULT);
			patrimonioTotalDeclaradoLabel.setLayoutData(gd_patrimonioTotalDeclaradoLabel);

			txtPatromonio = toolkit.createText(group, null, SWT.READ_ONLY | SWT.RIGHT);
			txtPatromonio.setLayoutData(new GridData(136, SWT.DEFAULT));
			txtPatromonio.setEnabled(false);
			txtPatromonio.setText("0.00");


			Section calculoSection = toolkit.createSection(composite, Section.TWISTIE | Section.FOCUS_TITLE | Section.CLIENT_INDENT | Section.COMPACT | Section.EXPANDED | Section.TITLE_BAR);
			calculoSection.setForeground(SWTResourceManager.getColor(0, 0, 255));
			calculoSection.setText("Información adicional sobre el patrimonio para personas naturales, unión de hecho o sociedad conyugal");

			Composite composite_5 = new Composite(calculoSection, SWT.NONE);
			GridLayout gridLayout_1 = new GridLayout();
			composite_5.setLayout(gridLayout_1);
			calculoSection.setClient(composite_5);
			toolkit.adapt(composite_5);

			Group calculoGroup = new Group(composite_5, SWT.NONE);
			GridData gd_calculoGroup = new GridData(437, SWT.DEFAULT);
			calculoGroup.setLayoutData(gd_calculoGroup);
			calculoGroup.setLayout(new GridLayout());
			toolkit.adapt(calculoGroup);

			Composite composite_2 = new Composite(calculoGroup, SWT.NONE);
			composite_2.setLayoutData(new GridData(397, SWT.DEFAULT));
			GridLayout gridLayout_5 = new GridLayout();
			gridLayout_5.numColumns = 2;
			composite_2.setLayout(gridLayout_5);
			toolkit.adapt(composite_2);

			Label patrimonioAtribuibleALabel = toolkit.createLabel(composite_2, "Patrimonio atribuible a hijos no emancipados:",SWT.WRAP);
			final GridData gd_patrimonioAtribuibleALabel = new GridData(SWT.LEFT, SWT.FILL, false, false);
			gd_patrimonioAtribuibleALabel.heightHint = 36;
			gd_patrimonioAtribuibleALabel.widthHint = 194;
			patrimonioAtribuibleALabel.setLayoutData(gd_patrimonioAtribuibleALabel);

			// The three split fields start disabled and are only editable after Editar; Guardar
			// and Borrar lock them again.
			txtPatromonioHijos = toolkit.createText(composite_2, null, SWT.RIGHT);
			txtPatromonioHijos.setEnabled(false);
			txtPatromonioHijos.setTextLimit(15);
			txtPatromonioHijos.setText("0.00");
			final GridData gd_txtPatromonioHijos = new GridData(152, SWT.DEFAULT);
			txtPatromonioHijos.setLayoutData(gd_txtPatromonioHijos);

			txtPatromonioHijos.addKeyListener( new KeyAdapter()  {
				@Override
				public void keyPressed(KeyEvent e) {
					// Navigation and editing keys always pass; any other key passes only if
					// DimmComunUtils.isDecimalNeg accepts its character.
					if (DimmCoreUtils.isFunctionKey(e.keyCode)){
						e.doit = true;
					} else  {
						e.doit = DimmComunUtils.isDecimalNeg(e.character);
					}
				}
			});
			txtPatromonioHijos.addFocusListener(new  FocusAdapter()  {
				// Selecting the whole text on focus lets a new amount replace the old one in one
				// go.
				public void focusGained(FocusEvent e) {
					txtPatromonioHijos.setSelection(0, txtPatromonioHijos.getText().length());
				}
				public void focusLost(FocusEvent e) {
					// On leaving the field the text is rewritten with two decimals, which the
					// later new BigDecimal parses depend on.
					txtPatromonioHijos.setText(DimmComunUtils.formatDecimal(txtPatromonioHijos.getText(), 2));
				}
			});
			// A verify listener also screens every change to the text, including pastes that
			// bypass the key listener.
			txtPatromonioHijos.addListener(SWT.Verify, new NumericListener(txtPatromonioHijos, 12, 2));

			Label patrimonioDeLaLabel = toolkit.createLabel(composite_2, "Patrimonio de la sociedad conyugal o unión de hecho: ", SWT.WRAP);
			final GridData gd_patrimonioDeLaLabel = new GridData(187, 49);
			patrimonioDeLaLabel.setLayoutData(gd_patrimonioDeLaLabel);

			txtPatrominioConyuge = toolkit.createText(composite_2, null, SWT.RIGHT);
			txtPatrominioConyuge.setEnabled(false);
			txtPatrominioConyuge.setTextLimit(15);
			txtPatrominioConyuge.setText("0.00");
			final GridData gd_txtPatrominioConyuge = new GridData(153, SWT.DEFAULT);
			txtPatrominioConyuge.setLayoutData(gd_txtPatrominioConyuge);
			txtPatrominioConyuge.addKeyListener( new KeyAdapter()  {
				@Override
				public void keyPressed(KeyEvent e) {
					if (DimmCoreUtils.isFunctionKey(e.keyCode)){
						e.doit = true;
					} else  {
						e.doit = DimmComunUtils.isDecimalNeg(e.character);
					}
				}
			});
			txtPatrominioConyuge.addFocusListener(new  FocusAdapter()  {
				public void focusGained(FocusEvent e) {
					txtPatrominioConyuge.setSelection(0, txtPatrominioConyuge.getText().length());
				}
				public void focusLost(FocusEvent e) {
					txtPatrominioConyuge.setText(DimmComunUtils.formatDecimal(txtPatrominioConyuge.getText(), 2));
				}
			});
			txtPatrominioConyuge.addListener(SWT.Verify, new NumericListener(txtPatrominioConyuge, 12, 2));

			Label patrimonioIndividualDelLabel = new Label(composite_2, SWT.WRAP);
			patrimonioIndividualDelLabel.setLayoutData(new GridData(185, 35));
			toolkit.adapt(patrimonioIndividualDelLabel, true, true);
			patrimonioIndividualDelLabel.setText("Patrimonio individual del declarante:");

			txtPatrominioIndividual = toolkit.createText(composite_2, null, SWT.RIGHT);
			txtPatrominioIndividual.setTextLimit(15);
			txtPatrominioIndividual.setText("0.00");
			txtPatrominioIndividual.setEnabled(false);
			final GridData gd_txtPatrominioIndividual = new GridData(153, SWT.DEFAULT);
			txtPatrominioIndividual.setLayoutData(gd_txtPatrominioIndividual);
			txtPatrominioIndividual.addKeyListener( new KeyAdapter()  {
				@Override
				public void keyPressed(KeyEvent e) {
					if (DimmCoreUtils.isFunctionKey(e.keyCode)){
						e.doit = true;
					} else  {
						e.doit = DimmComunUtils.isDecimalNeg(e.character);
					}
				}
			});
			txtPatrominioIndividual.addFocusListener(new  FocusAdapter()  {
				public void focusGained(FocusEvent e) {
					txtPatrominioIndividual.setSelection(0, txtPatrominioIndividual.getText().length());					
				}
				public void focusLost(FocusEvent e) {					
					txtPatrominioIndividual.setText(DimmComunUtils.formatDecimal(txtPatrominioIndividual.getText(), 2));
				}
			});
			txtPatrominioIndividual.addListener(SWT.Verify, new NumericListener(txtPatrominioIndividual, 12, 2));

			//Si es soltero, divorciado, viudo
			if (TipoDecType.SCD.equals(informante.getTipoDec())) {
				// Disabling the composite as well as the section keeps the child fields unusable
				// even after Editar enables them.
				calculoSection.setEnabled(false);
				composite_2.setEnabled(false);
			}

			Composite composite_3 = new Composite(calculoGroup, SWT.NONE);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 3;
			composite_3.setLayout(gridLayout);



			toolkit.adapt(composite_3);

			Button btnEditarPat = new Button(composite_3, SWT.NONE);
			btnEditarPat.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					txtPatrominioConyuge.setEnabled(true);
					txtPatromonioHijos.setEnabled(true);
					txtPatrominioIndividual.setEnabled(true);
				}
			});
			toolkit.adapt(btnEditarPat, true, true);
			btnEditarPat.setText("Editar");

			btnEliminarPat = toolkit.createButton(composite_3, "Borrar", SWT.NONE);
			btnEliminarPat.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Zeroes the three split fields, persists that, then locks them.
					borrarPatrimonio();
					txtPatromonioHijos.setEnabled(false);
					txtPatrominioConyuge.setEnabled(false);
					txtPatrominioIndividual.setEnabled(false);				

				}
			});

			Button btnGuardarPat = new Button(composite_3, SWT.NONE);
			btnGuardarPat.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {					
					// The split is saved only when validarPatrimonio reports no errors; otherwise
					// the fields stay editable.
					if (validarPatrimonio()) {						
						guardarPatrimonio();
						txtPatromonioHijos.setEnabled(false);
						txtPatrominioConyuge.setEnabled(false);
						txtPatrominioIndividual.setEnabled(false);
					}
				}
			});
			toolkit.adapt(btnGuardarPat, true, true);
			btnGuardarPat.setText("Guardar");


			varacionSection = toolkit.createSection(composite, Section.TWISTIE | Section.FOCUS_TITLE | Section.CLIENT_INDENT | Section.COMPACT | Section.EXPANDED | Section.DESCRIPTION | Section.TITLE_BAR);
			varacionSection.setForeground(SWTResourceManager.getColor(0, 0, 255));
			varacionSection.setText("Variación patrimonial para personas naturales, unión de hecho o sociedad conyugal");


			Composite composite_1_3 = new Composite(varacionSection, SWT.NONE);
			composite_1_3.setLayout(new GridLayout());
			toolkit.adapt(composite_1_3);
			varacionSection.setClient(composite_1_3);

			Group variacionGroup = new Group(composite_1_3, SWT.NONE);
			variacionGroup.setLayoutData(new GridData(445,SWT.DEFAULT));
			variacionGroup.setLayout(new GridLayout());
			toolkit.adapt(variacionGroup);

			Composite composite_4 = new Composite(variacionGroup, SWT.NONE);
			composite_4.setLayoutData(new GridData(418, SWT.DEFAULT));
			GridLayout gridLayout_3 = new GridLayout();
			gridLayout_3.numColumns = 3;
			composite_4.setLayout(gridLayout_3);

			toolkit.adapt(composite_4);

			toolkit.createLabel(composite_4, "Patrimonio actual:", SWT.NONE);
			// Single, divorced or widowed declarants get the variation section disabled just like
			// the split section above.
			if (TipoDecType.SCD.equals(informante.getTipoDec())) {
				varacionSection.setEnabled(false);
				composite_4.setEnabled(false);
			}               

			txtPatrimonioVariacion = toolkit.createText(composite_4, null, SWT.READ_ONLY | SWT.RIGHT);
			txtPatrimonioVariacion.setEnabled(false);
			txtPatrimonioVariacion.setText("0.00");
			final GridData gd_txtPatrimonioVariacion = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_txtPatrimonioVariacion.widthHint = 208;
			txtPatrimonioVariacion.setLayoutData(gd_txtPatrimonioVariacion);







			// Hidden until createFormContent finds a year after 2009.
			cmpPatrimonio = new Composite(variacionGroup, SWT.NONE);
			cmpPatrimonio.setVisible(false);
			final GridData gd_cmpPatrimonio = new GridData(417, 82);
			cmpPatrimonio.setLayoutData(gd_cmpPatrimonio);
			GridLayout gridLayout_8 = new GridLayout();
			gridLayout_8.numColumns = 3;
			cmpPatrimonio.setLayout(gridLayout_8);

			toolkit.adapt(cmpPatrimonio);

			// The label names the prior year, so a 2021 declaration shows "Patrimonio del año 2020
			// :".
			toolkit.createLabel(cmpPatrimonio, "Patrimonio del año "+(informante.getAnio()-1)+" :", SWT.NONE);


			txtPatrimonioAnterior = toolkit.createText(cmpPatrimonio, null, SWT.RIGHT );
			txtPatrimonioAnterior.setEnabled(false);
			txtPatrimonioAnterior.setText("0.00");
			txtPatrimonioAnterior.setTextLimit(15);








			final GridData gd_txtPatrimonioAnterior = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_txtPatrimonioAnterior.widthHint = 173;
			txtPatrimonioAnterior.setLayoutData(gd_txtPatrimonioAnterior);

			new Label(cmpPatrimonio, SWT.NONE);

			txtPatrimonioAnterior.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (DimmCoreUtils.isFunctionKey(e.keyCode)){
						e.doit = true;
					} else  {
						e.doit = DimmComunUtils.isDecimalNeg(e.character);
					}
				}
			});
			txtPatrimonioAnterior.addFocusListener(new  FocusAdapter()  {
				public void focusGained(FocusEvent e) {
					txtPatrimonioAnterior.setSelection(0, txtPatrimonioAnterior.getText().length());						
				}
				public void focusLost(FocusEvent e) {						
					// After reformatting, growth is recomputed from the new previous-year value;
					// positive growth opens and enables the justification check boxes, otherwise
					// they are hidden and disabled.
					txtPatrimonioAnterior.setText(DimmCoreUtilsCommon.formatDecimal(txtPatrimonioAnterior.getText()));
					if (tieneCrecimiento()) {
						sectionJustificacion.setEnabled(true);
						sectionJustificacion.setExpanded(true);
						sectionJustificacion.setVisible(true);
						habilitarJustificaciones(true);
						existeCrecimiento=true;
					} else {
						sectionJustificacion.setEnabled(false);
						sectionJustificacion.setExpanded(false);
						sectionJustificacion.setVisible(false);
						habilitarJustificaciones(false);
						existeCrecimiento=false;
					}	
				}
			});
			txtPatrimonioAnterior.addListener(SWT.Verify, new NumericListener(txtPatrimonioAnterior, 12, 2));


			toolkit.createLabel(cmpPatrimonio, "Crecimiento patrimonial:", SWT.NONE);





			txtCrecimientoPatromonial = toolkit.createText(cmpPatrimonio, null, SWT.READ_ONLY | SWT.RIGHT );
			txtCrecimientoPatromonial.setEnabled(false);
			txtCrecimientoPatromonial.setText("0.00");
			txtCrecimientoPatromonial.setTextLimit(15);

			final GridData gd_txtCrecimientoPatromonial = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_txtCrecimientoPatromonial.widthHint = 174;
			txtCrecimientoPatromonial.setLayoutData(gd_txtCrecimientoPatromonial);

			new Label(cmpPatrimonio, SWT.NONE);
			toolkit.createLabel(cmpPatrimonio, "Decrecimiento patrimonial:", SWT.NONE);


			txtDecrecimientoPatrimonial = toolkit.createText(cmpPatrimonio, null, SWT.READ_ONLY | SWT.RIGHT );
			txtDecrecimientoPatrimonial.setText("0.00");
			txtDecrecimientoPatrimonial.setEnabled(false);
			txtDecrecimientoPatrimonial.setTextLimit(15);





			final GridData gd_txtDecrecimientoPatrimonial = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_txtDecrecimientoPatrimonial.widthHint = 173;
			txtDecrecimientoPatrimonial.setLayoutData(gd_txtDecrecimientoPatrimonial);

			new Label(cmpPatrimonio, SWT.NONE);


			// Starts hidden and disabled; it is shown only when growth is positive.
			sectionJustificacion = toolkit.createSection(variacionGroup, Section.TREE_NODE);
			sectionJustificacion.setEnabled(false);
			sectionJustificacion.setVisible(false);


			Composite composite_7 = toolkit.createComposite(sectionJustificacion, SWT.NONE);
			composite_7.setLayout(new GridLayout());
			toolkit.paintBordersFor(composite_7);
			sectionJustificacion.setClient(composite_7);

			grpJustificacion = new Group(composite_7, SWT.NONE);
			grpJustificacion.setLayoutData(new GridData(373, SWT.DEFAULT));
			grpJustificacion.setText("Justificación");
			grpJustificacion.setLayout(new GridLayout());
			toolkit.adapt(grpJustificacion);

			Composite composite_6 = new Composite(grpJustificacion, SWT.NONE);
			composite_6.setLayoutData(new GridData(352, SWT.DEFAULT));
			GridLayout gridLayout_7 = new GridLayout();
			gridLayout_7.numColumns = 2;
			composite_6.setLayout(gridLayout_7);
			toolkit.adapt(composite_6);


			// The catalog is loaded once here; the arrays are sized to the whole catalog, so slots
			// beyond the entries shown stay null and every loop over them checks for null.
			listjustificacionCompleta =servicioCatalogo.obtenerJustificaciones();
			btnJustificacion=new Button[listjustificacionCompleta.size()];
			idJustificacion=new String[listjustificacionCompleta.size()];
			int cont=0;
			for (DpCatalogoItemJustificaciones it : listjustificacionCompleta) {
				int anioInicio=DateUtil.obtenerAnio(DateUtil.stringADateFecha(it.getFechaInicio()));
				// An entry is shown when its start year is at or before the declaration year and
				// it has no end date or its end year is at or after it. Example: for 2015, an
				// entry from 2010 with no end shows, one from 2010 ending 2012 does not.
				if ((anioDeclaracion == anioInicio) || (anioDeclaracion > anioInicio)) {
					if ("".equals(it.getFechaFin())) {
						Composite composite_55 = new Composite(composite_6, SWT.NONE);
						composite_55.setLayout(new GridLayout());
						toolkit.adapt(composite_55);

						// cont packs the shown entries at the front, so index i of
						// btnJustificacion, idJustificacion and listjustificacion refers to the
						// same entry.
						btnJustificacion[cont] = new Button(composite_55, SWT.CHECK);
						idJustificacion[cont]=it.getCodigo();
						Label label_2 = new Label(composite_6, SWT.NONE);
						label_2.setLayoutData(new GridData(362, SWT.DEFAULT));
						toolkit.adapt(label_2, true, true);
						label_2.setText(it.getDescripcion());
						listjustificacion.add(it);
						cont++;
					} else {
						int anioFin=DateUtil.obtenerAnio(DateUtil.stringADateFecha(it.getFechaFin()));
						if ((anioDeclaracion < anioFin) || (anioDeclaracion == anioFin) ) {
							Composite composite_55 = new Composite(composite_6, SWT.NONE);
							composite_55.setLayout(new GridLayout());
							toolkit.adapt(composite_55);

							btnJustificacion[cont] = new Button(composite_55, SWT.CHECK);
							idJustificacion[cont]=it.getCodigo();

							Label label_2 = new Label(composite_6, SWT.NONE);
							label_2.setLayoutData(new GridData(362, SWT.DEFAULT));
							toolkit.adapt(label_2, true, true);
							label_2.setText(it.getDescripcion());
							listjustificacion.add(it);
							cont++;
						}
					}
				}
			}


			cmpBotones = new Composite(variacionGroup, SWT.NONE);
			cmpBotones.setVisible(false);
			GridLayout gridLayout_9 = new GridLayout();
			gridLayout_9.numColumns = 3;
			cmpBotones.setLayout(gridLayout_9);

			toolkit.adapt(cmpBotones);
			Button btnEditarPatrimonio = toolkit.createButton(cmpBotones, "Editar", SWT.NONE);
			btnEditarPatrimonio.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// With growth, the stored justifications are deleted right away and the boxes
					// reopened, so they must be chosen and saved again.
					if (existeCrecimiento) {
						servicioJust.deleteAll(idFormulario);
						sectionJustificacion.setEnabled(true);
						sectionJustificacion.setExpanded(true);
						sectionJustificacion.setVisible(true);
						habilitarJustificaciones(true);
					}
					txtPatrimonioAnterior.setEnabled(true);		
				}
			});

			btnEliminarPatrimonio = toolkit.createButton(cmpBotones, "Borrar", SWT.NONE);
			btnEliminarPatrimonio.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Resets and persists the variation values, then recomputes growth from the
					// reset fields.
					borrarPatrimonio1();
					existeCrecimiento= tieneCrecimiento();
				}
			});

			Button btnGuardarPatrimonio = toolkit.createButton(cmpBotones, "Guardar", SWT.NONE);
			btnGuardarPatrimonio.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Justifications are validated and saved together with the previous-year
					// value, after which the section and boxes are locked.
					if (validarPatrimonio1()) {
						guardarPatrimonio1();
						sectionJustificacion.setEnabled(false);
						txtPatrimonioAnterior.setEnabled(false);
						habilitarJustificaciones(false);
					}
				}
			});
			new Label(cmpPatrimonio, SWT.NONE);
			new Label(cmpPatrimonio, SWT.NONE);

			// Stored values are loaded first and totals computed after, so tieneCrecimiento uses
			// the loaded previous-year value and rewrites the growth and decline fields from it.
			cargarDatos();
			actualizarPatrimonio();

			if (informante.getAnio()>2009) {
				cmpPatrimonio.setVisible(true);
				try {
					// If the stored growth is null, compareTo throws and the empty catch leaves
					// the justification section as it was built, hidden; the edit buttons are
					// still shown.
					if (informante.getPatrimonio().getCrecimientoPat().compareTo(BigDecimal.ZERO)>0) {
						sectionJustificacion.setEnabled(false);
						sectionJustificacion.setExpanded(true);
						sectionJustificacion.setVisible(true);
						// Previously saved justifications are re-checked; the section itself stays
						// disabled until Editar.
						cargarJustificacion();
						existeCrecimiento=true;
						habilitarJustificaciones(true);
					} else {
						sectionJustificacion.setEnabled(false);
						sectionJustificacion.setExpanded(false);
						sectionJustificacion.setVisible(false);
						habilitarJustificaciones(false);
					}
				} catch ( Exception e1) {}
				cmpBotones.setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each step has its own try block so a failure in one, such as the regularized-assets field
	 * not existing, does not stop the others.
	 */
	public void actualizarPatrimonio() {
		try {
			// String.valueOf turns a null amount into "null", which is replaced by "0.00" before
			// formatting.
			txtTActivo.setText(DimmCoreUtilsCommon.formatDecimal(String.valueOf(informante.getValorActivo()).replace("null", "0.00")));
		} catch (Exception e){
		}
		try {
			txtTActivosRegularizados.setText(DimmCoreUtilsCommon.formatDecimal(String.valueOf(informante.getValorActivosRegularizados()).replace("null", "0.00")));
		} catch (Exception e){
		}
		try {
			txtTPasivo.setText(DimmCoreUtilsCommon.formatDecimal(String.valueOf(informante.getTotalPasivo()).replace("null", "0.00")));
		} catch (Exception e){ }

		try {
			// Example: assets 15000.00 and liabilities 4000.00 give 11000.00, shown both as the
			// total and as the current patrimony in the variation section. A null amount throws
			// here and leaves totalPatrimonio unchanged.
			BigDecimal patrimonio=informante.getValorActivo().subtract(informante.getTotalPasivo());
			totalPatrimonio=patrimonio;
			txtPatromonio.setText(DimmCoreUtilsCommon.formatDecimal(patrimonio.toString()));
			txtPatrimonioVariacion.setText(DimmCoreUtilsCommon.formatDecimal(patrimonio.toString()));
		}catch (Exception e){}	

		try {
			// After 2009 the section is shown or hidden from the current growth but the boxes are
			// always disabled here; Editar or the previous-year field reopen them.
			if (informante.getAnio() >2009) {
				if (tieneCrecimiento()) {
					sectionJustificacion.setEnabled(false);
					sectionJustificacion.setExpanded(true);
					sectionJustificacion.setVisible(true);
					existeCrecimiento=true;
				} else {
					sectionJustificacion.setEnabled(false);
					sectionJustificacion.setExpanded(false);
					sectionJustificacion.setVisible(false);
					existeCrecimiento=false;
				} 
				habilitarJustificaciones(false);
			} else {
				// For other years the call only refreshes the growth and decline fields; its
				// result is not used.
				tieneCrecimiento();
			}
		} catch (Exception e) {	}

	}

	/**
	 * Zeroing the fields and then calling guardarPatrimonio also clears the stored split, not just
	 * the screen.
	 */
	private void borrarPatrimonio() {

		txtPatrominioConyuge.setText("0.00");
		txtPatromonioHijos.setText("0.00");	
		txtPatrominioIndividual.setText("0.00");		
		guardarPatrimonio();
	}

	/**
	 * Writes the total and the three split values into patrimonioType, attaches it to informante
	 * and persists it. An exception, such as unparsable text, is only printed and update is not
	 * reached.
	 */
	private void guardarPatrimonio() {
		try {
			patrimonioType.setTotalDeclarado(totalPatrimonio);
			patrimonioType.setSociedadConyugal(new BigDecimal(txtPatrominioConyuge.getText()));
			patrimonioType.setAtribuibleHijos(new BigDecimal(txtPatromonioHijos.getText()));
			patrimonioType.setIndividual(new BigDecimal(txtPatrominioIndividual.getText()));
			informante.setPatrimonio(patrimonioType);
			servicioFormulario.update(informante, idFormulario);

		} catch (Exception e) {
			e.printStackTrace();			
		}
	}

	/**
	 * Unparsable text in any split field makes the BigDecimal constructor throw before any check
	 * runs.
	 */
	private boolean validarPatrimonio() {
		List<String> errores= new ArrayList<String>();
		BigDecimal validaPatrimonio = BigDecimal.ZERO;        
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal patrimoniHijos =  new BigDecimal(txtPatromonioHijos.getText());
		BigDecimal patrimonioConyuge =  new BigDecimal(txtPatrominioConyuge.getText());
		BigDecimal patrimonioInd =  new BigDecimal(txtPatrominioIndividual.getText());
		// Every branch adds the same values, so total ends up as hijos plus conyuge plus
		// individual.
		if (patrimoniHijos.compareTo(BigDecimal.ZERO) < 0){
			if (patrimonioConyuge.compareTo(BigDecimal.ZERO) < 0){
				validaPatrimonio = patrimonioConyuge.add(patrimoniHijos);
			} else {
				validaPatrimonio = patrimoniHijos.add(patrimonioConyuge);
			}                             
		} else {
			validaPatrimonio = patrimoniHijos.add(patrimonioConyuge);
		}
		if (validaPatrimonio.compareTo(BigDecimal.ZERO) < 0){
			if (patrimonioInd.compareTo(BigDecimal.ZERO) < 0){
				total =   patrimonioInd.add(validaPatrimonio);
			} else {
				total =   validaPatrimonio.add(patrimonioInd);
			}                            
		} else {
			total =  validaPatrimonio.add(patrimonioInd);
		}

		// A split is accepted within 5 of the total. Example: total 1000.00 accepts a sum of
		// 1003.00 and rejects 1006.00.
		BigDecimal rangoMayor = totalPatrimonio.add(new BigDecimal("5"));
		BigDecimal rangoMenor = totalPatrimonio.subtract(new BigDecimal("5"));

		// Single, divorced or widowed declarants skip the split check altogether.
		if (!TipoDecType.SCD.equals(informante.getTipoDec())) {
			if (total.compareTo(totalPatrimonio) != 0) {
				if (total.compareTo(rangoMayor) > 0  || total.compareTo(rangoMenor) < 0) {
					errores.add("La sumatoria del patrimonio atribuible a los hijos no emancipados , del patrimonio de la sociedad conyugal y del patrimonio individual correspondiente al informante debe ser igual al patrimonio total declarado.");
				}
			}
		}

		// This check applies only to the 2021 return. If the informant answered 1 to the asset
		// regularization question, the regularized asset value must be set and nonzero.
		if (informante.getAnio() == 2021 && informante.getRegularizacionActivos() != null && (informante.getRegularizacionActivos().intValue() == 1) && (informante.getValorActivosRegularizados() == null || BigDecimal.ZERO.compareTo(informante.getValorActivosRegularizados()) == 0)) {
			errores.add("No se está informando la regularización de activos en el exterior, verifique la información de los activos .ingresados o modifique la respuesta a la pregunta “¿Desea informar la regularización de activos en el exterior por la vigencia de la Ley Orgánica para el Desarrollo Económico y Sostenibilidad Fiscal tras la Pandemia Covid-19? en la Sección Datos Informante.");
		}

		// All errors found are shown together, and false stops the caller from saving.
		if (!errores.isEmpty()) {
			DimmCoreUtils.desplegarError(errores);
			return false;
		}
		return true;
	}

	/**
	 * Only when growth exists and the declarant is not single, divorced or widowed must at least
	 * one justification box be checked; otherwise this always passes.
	 */
	private boolean validarPatrimonio1() {

		List<String> errores= new ArrayList<String>();   
		if (existeCrecimiento) {
			int seleccionadas=0;
			int cont= btnJustificacion.length;
			for (int i = 0; i < cont; i++) {
				// Null slots are catalog entries that were not shown for this year.
				if (btnJustificacion[i] != null) {
					if (btnJustificacion[i].getSelection()) {
						seleccionadas++;
					}
				}
			}
			if (!TipoDecType.SCD.equals(informante.getTipoDec())) {
				if (seleccionadas <= 0) {
					errores.add("La justificación de la variación patrimonial es requerida.");
				}
			}
		}

		if (!errores.isEmpty()) {
			DimmCoreUtils.desplegarError(errores);
			return false;
		}
		return true;
	}

	/**
	 * Unlike guardarPatrimonio this has no catch, so unparsable text propagates to the calling
	 * button handler or report method.
	 */
	private void guardarPatrimonio1() {

		patrimonioType.setTotalDeclarado(totalPatrimonio);
		patrimonioType.setSociedadConyugal(new BigDecimal(txtPatrominioConyuge.getText()));
		patrimonioType.setIndividual(new BigDecimal(txtPatrominioIndividual.getText()));
		patrimonioType.setAtribuibleHijos(new BigDecimal(txtPatromonioHijos.getText()));
		// Stores the previous-year value along with the split so one update persists the whole
		// patrimony.
		patrimonioType.setAnioAnterior(new BigDecimal(txtPatrimonioAnterior.getText()));
		// Growth and decline are exclusive: storing one clears the other. The test is on the exact
		// text "0.00", and when both fields read "0.00" neither is stored.
		patrimonioType.setCrecimientoPat(null);
		patrimonioType.setDecrecimientoPat(null);
		if (! ("0.00".equalsIgnoreCase(txtCrecimientoPatromonial.getText()))){
			patrimonioType.setCrecimientoPat(new BigDecimal(txtCrecimientoPatromonial.getText()));	
			patrimonioType.setDecrecimientoPat(null);
		}	
		if (! ("0.00".equalsIgnoreCase(txtDecrecimientoPatrimonial.getText()))) {
			patrimonioType.setDecrecimientoPat(new BigDecimal(txtDecrecimientoPatrimonial.getText()));
			patrimonioType.setCrecimientoPat(null);
		}

		// The patrimony is persisted before justifications are rewritten.
		informante.setPatrimonio(patrimonioType);
		servicioFormulario.update(informante, idFormulario);
		// Stored justifications are replaced, not merged: all are deleted, then one record is
		// stored per checked box, using the catalog code at the same index, which Integer.valueOf
		// requires to be numeric.
		List <DpXmlJustificacion> justificacionList= new ArrayList<DpXmlJustificacion>();
		justificacionList = servicioJust.listAsDocument(idFormulario);	
		if (!justificacionList.isEmpty()) {
			servicioJust.deleteAll(idFormulario);
		}	
		int cont= btnJustificacion.length;
		for (int i = 0; i < cont; i++) {
			DpXmlJustificacion justificacion = new DpXmlJustificacion();
			if (btnJustificacion[i]!= null) {
				if (btnJustificacion[i].getSelection()) {
					justificacion.setJustificVariacion(Integer.valueOf(idJustificacion[i]));
					servicioJust.store(justificacion, idFormulario);				
				}
			}
		}					
	}

	/**
	 * Resets growth, decline and previous-year values, deletes stored justifications and clears
	 * every box, then persists that state through guardarPatrimonio1.
	 */
	private void borrarPatrimonio1() {

		txtDecrecimientoPatrimonial.setText("0.00");
		txtCrecimientoPatromonial.setText("0.00");
		txtPatrimonioAnterior.setText("0.00");
		servicioJust.deleteAll(idFormulario);
		int cont= btnJustificacion.length;
		for (int i = 0; i < cont; i++) {
			if (btnJustificacion[i] != null) {
				btnJustificacion[i].setSelection(false);
			}
		}			
		guardarPatrimonio1();
	}

	/**
	 * Enables or disables every shown justification box, skipping the null slots.
	 */
	private void habilitarJustificaciones(boolean enabled)
	{
		for (int i = 0; i < btnJustificacion.length; i++){
			if (btnJustificacion[i] != null) {
				btnJustificacion[i].setEnabled(enabled);
			}
		}
	}

	/**
	 * Growth is total patrimony minus the previous-year value; if that text cannot be parsed, the
	 * previous year counts as zero, so growth equals the total.
	 */
	private boolean tieneCrecimiento() {
		BigDecimal crecimiento = BigDecimal.ZERO;
		try {
			crecimiento = totalPatrimonio.subtract(new BigDecimal(txtPatrimonioAnterior.getText()));
		} catch (Exception e) {
			try {            	
				crecimiento = totalPatrimonio.subtract(BigDecimal.ZERO);
			} catch (Exception e1) {}
		}
		// Zero or negative counts as decline. Example: total 900.00 and previous 1000.00 give
		// -100.00, so decline shows 100.00, growth shows "0.00" and the result is false.
		if (crecimiento.compareTo(BigDecimal.ZERO) <= 0) {
			txtDecrecimientoPatrimonial.setText(crecimiento.abs().toString());
			txtCrecimientoPatromonial.setText("0.00");
			return false;
		}
		// Example: total 1000.00 and previous 800.00 give 200.00 as growth, decline "0.00", and
		// true.
		txtCrecimientoPatromonial.setText(crecimiento.abs().toString());
		txtDecrecimientoPatrimonial.setText("0.00");			
		return true;
	}


	/**
	 * Metodo para generar el Talon Resumen a partir del Anexo de Declaracion Patrimonial
	 */
	private void reporteTalon(){

		// After 2009 the variation section is saved first so the temporary XML includes it.
		if (informante.getAnio()>2009) {
			guardarPatrimonio1();
		}
		Collection<Critica> criticas = new ArrayList<Critica>();
		String path;
		FileInputStream fileSource;
		ValidacionSchema validacionSchema = null;
		try {			
			// The form is written to a temporary file, checked against the schema, then passed to
			// the business validation service; the report runs only when both find nothing.
			path = servicioXml.guardarTemporal(idFormulario);
			validacionSchema = new ValidacionSchema();
			fileSource = new FileInputStream(path);            
			analisis = validacionSchema.validarXml(fileSource);
			fileSource.close();
			if (analisis.isAceptado())	{
				criticas = servicioValidacion.validarArchivo(path);				
				if (criticas.isEmpty()) {
					// The report receives the form id, window, year as text, identification number
					// and upper-cased name.
					new DpReporteTalonAction(idFormulario,ActivatorDp.getDefault().getWorkbench().getActiveWorkbenchWindow(), String.valueOf(informante.getAnio()),informante.getNumIdent(),
							informante.getNombre().toUpperCase()).run();
				} else {
					DimmComunUtils.desplegarCriticasDialog(criticas, true);
				}
			} else {
				// Schema failures are shown as the critiques CriticasUtils.extraer100Primeras
				// returns from the analysis.
				criticas = CriticasUtils.extraer100Primeras(analisis);
				DimmComunUtils.desplegarCriticasDialog(criticas, true);
			}
		} catch (Exception e) {
			// Any exception in the chain ends in this generic error box.
			MessageBox messageBox = new MessageBox(window.getShell(),SWT.ICON_ERROR | SWT.YES);		   
			messageBox.setMessage("Error al generar el Talon Resumen.");   
			messageBox.open(); 
		}
	}

	/**
	 * Same save, temporary file, schema check and business validation chain as reporteTalon,
	 * ending in the final XML instead of the report.
	 */
	private void generarXml() {
		if (informante.getAnio()>2009) {			
			guardarPatrimonio1();
		}        
		Collection<Critica> criticas = new ArrayList<Critica>();
		String path;
		FileInputStream fileSource;
		ValidacionSchema validacionSchema = null;        
		try {			
			path = servicioXml.guardarTemporal(idFormulario);
			validacionSchema = new ValidacionSchema();
			fileSource = new FileInputStream(path);
			analisis = validacionSchema.validarXml(fileSource);
			fileSource.close();
			if (analisis.isAceptado())	{
				criticas = servicioValidacion.validarArchivo(path);
				if (criticas.isEmpty()) {
					// The final XML is produced from the validated temporary file and the
					// declaration year.
					servicioXml.generarXml(path, String.valueOf(informante.getAnio()));				
				} else {
					DimmComunUtils.desplegarCriticasDialog(criticas, true);
				}
			} else {
				criticas = CriticasUtils.extraer100Primeras(analisis);
				DimmComunUtils.desplegarCriticasDialog(criticas, true);
			}
		} catch (Exception e) {
			MessageBox messageBox = new MessageBox(window.getShell(),SWT.ICON_ERROR | SWT.YES);		   
			messageBox.setMessage("Error al guardar del archivo XML.");   
			messageBox.open(); 
		}
	}

	private void cargarDatos() {
		// String.valueOf yields "null" for a null patrimony, so this skips loading when nothing is
		// stored yet.
		if (!"null".equals(String.valueOf(informante.getPatrimonio()))) {
			// Saves update the stored patrimony, so values a section does not show are kept.
			patrimonioType = informante.getPatrimonio();
			// Each missing stored value is shown as "0.00" rather than left blank.
			txtPatrominioConyuge.setText((String.valueOf(informante.getPatrimonio().getSociedadConyugal()).replace("null", "0.00")));
			txtPatromonioHijos.setText((String.valueOf(informante.getPatrimonio().getAtribuibleHijos()).replace("null", "0.00")));
			txtPatrominioIndividual.setText((String.valueOf(informante.getPatrimonio().getIndividual()).replace("null", "0.00")));
			txtPatrimonioAnterior.setText((String.valueOf(informante.getPatrimonio().getAnioAnterior()).replace("null", "0.00")));
			txtCrecimientoPatromonial.setText((String.valueOf(informante.getPatrimonio().getCrecimientoPat()).replace("null", "0.00")));
			txtDecrecimientoPatrimonial.setText((String.valueOf(informante.getPatrimonio().getDecrecimientoPat()).replace("null", "0.00")));
		}
	}


	/**
	 * Checks the box of each stored justification whose code matches a shown catalog entry; stored
	 * codes not shown for this year are ignored.
	 */
	private void cargarJustificacion() {		
		List <DpXmlJustificacion> justList= new ArrayList<DpXmlJustificacion>();
		justList = servicioJust.listAsDocument(idFormulario);

		for (DpXmlJustificacion dpXmlJustificacion : justList) {
			// Looping to listjustificacion.size() covers exactly the filled front slots, so no
			// null box is reached.
			for (int i = 0; i < listjustificacion.size(); i++) {
				if (idJustificacion[i].equalsIgnoreCase(dpXmlJustificacion.getJustificVariacion().toString())) {
					btnJustificacion[i].setSelection(true);
				}
			}
		}

	}




}
