/*
 * A JFace wizard page that collects the informant's data: the declaration year, the declaration
 * type, the informant's identification and name, an optional spouse identification, and a yes/no
 * question shown only for 2021. createControl builds every SWT widget and wires listeners that
 * keep the int fields tipo and conyugue in step with the radio buttons. The listeners show or
 * collapse the spouse group by flipping the shared GridData exclude flag and repacking. The
 * identification catalogs are loaded once, before the combos are filled; the informant combo is
 * later refilled according to the chosen type. Key listeners filter keystrokes by the selected
 * identification code, and verify listeners upper-case every insertion.
 */
package ec.gov.sri.dimm.dp.v01.wizards.nuevo;

import com.swtdesigner.ResourceManager;

import ec.gov.sri.dimm.comun.utils.DimmComunUtils;
import ec.gov.sri.dimm.dp.ActivatorDp;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoIdentificacion;
import ec.gov.sri.dimm.dp.validacion.DpCatalogosManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class FormularioDpWizardPage01 extends WizardPage {
	public Text txtNombreApellido;
	public Text txtNumeroIdentificacion;
	public Combo cmbTipoIdentificacion;
	public Text txtNombresApellidosC;
	public Text txtNumeroIdentificacionC;
	public Combo cmbTipoIdentificacionC;
	public Combo cmbAnio;
	private Group grpConyugue;
	private Button rbtSi;
	private Button rbtNo;
	private Group grpPregPerfilamiento;
	public Button rbtPerfSi;
	public Button rbtPerfNo;
	/**
	 * Layout data of the spouse group, shared by every listener that shows or hides it; its
	 * exclude flag decides whether the hidden group still takes up space after pack().
	 */
	public GridData data;
	private Button rbtSociedad;
	/**
	 * Returns the declaration type code described at the tipo field; it stays 0 until one of the
	 * three type radios is clicked.
	 */
	public int getTipo() {
		return tipo;
	}

	/**
	 * Starts empty and is replaced by cargarListas in createControl, so its contents only matter
	 * after the page control is built.
	 */
	private List<DpCatalogoItemTipoIdentificacion> identificacion = new ArrayList<DpCatalogoItemTipoIdentificacion>();
	private List<DpCatalogoItemTipoIdentificacion> identConyuge = new ArrayList<DpCatalogoItemTipoIdentificacion>();
	/**
	 * Catalog source for both identification lists; it is queried through cargarListas each time
	 * createControl runs.
	 */
	DpCatalogosManager servicioCatalogo = new DpCatalogosManager();
	// 0 = no, 1 = si
	private int conyugue;
	// 0 = ninguno, 1 = individual, 2 = sociedad conyugal, 3 = sociedad
	private int tipo;
	
	/**
	 * Returns the live list field, which cargarListas swaps for a new list on each createControl
	 * call.
	 */
	public List<DpCatalogoItemTipoIdentificacion> getIdentificacion() {
		return identificacion;
	}	
	public List<DpCatalogoItemTipoIdentificacion> getIdentConyuge() {
		return identConyuge;
	}
	/**
	 * Registers the page under the name "wizardPage" and loads its banner image from this
	 * plug-in's icons folder.
	 */
	public FormularioDpWizardPage01() {
		super("wizardPage");
		setTitle("Datos Informante");
		setDescription("Ingrese la información requerida");
		setImageDescriptor(ResourceManager.getPluginImageDescriptor(ActivatorDp.getDefault(),"icons/logowizards.jpg"));
	}
	public int getConyugue(){
		return conyugue;
	}
	/**
	 * Create contents of the wizard.
	 * @param parent
	 */
	public void createControl(Composite parent) {
		// Inicializo variable de tipo de contribuyente
		tipo = 0;
		// Resets the shared state on every build; no type radio starts selected, so tipo stays 0
		// until the user picks one.
		conyugue = 0;
		setPageComplete(false);
		parent.setSize(9000, 200);
		// Radio buttons live in nested composites, and each of those composites groups its own
		// radios, so the year, type, spouse and profile choices stay independent.
		Composite container = new Composite(parent, SWT.NO_RADIO_GROUP);		
		GridLayout gridLayout = new GridLayout();
		container.setLayout(gridLayout);
		setControl(container);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "ec.gov.sri.dimm.ayuda.nuevo");
		
		// Must run before the combos below are filled, which happens at the informant and spouse
		// type lists; otherwise they would iterate the initial empty lists.
		cargarListas();
		
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(455, SWT.DEFAULT));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 10;
		composite.setLayout(gridLayout_1);
		
		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(144, 29));
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.numColumns = 2;
		composite_2.setLayout(gridLayout_3);
		
		Label lblAnio = new Label(composite_2, SWT.NONE);
		lblAnio.setText("Año:");
		
		cmbAnio = new Combo(composite_2, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		// Runs when a year is picked. It hides the profile question, disables and clears Sociedad
		// for years before 2017, and shows the question only for 2021. For example, 2016 greys out
		// Sociedad, while 2021 enables it and shows the group.
		cmbAnio.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The combo is read-only and is filled only with numeric years, so parseInt sees a
				// valid year here.
				int anioSelecionado = Integer.parseInt(cmbAnio.getText());
				grpPregPerfilamiento.setVisible(false);
				if (anioSelecionado < 2017){
					rbtSociedad.setEnabled(false);	
					rbtSociedad.setSelection(false);
				}
				else{
					rbtSociedad.setEnabled(true);
				}
				if (anioSelecionado == 2021){
					grpPregPerfilamiento.setVisible(true);
				}
			}
		});
		
		
		
		Label tipoDeDeclaracionLabel = new Label(composite, SWT.NONE);
		tipoDeDeclaracionLabel.setText("Tipo de Declaración");
		
		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(419, 35));
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.numColumns = 6;
		composite_1.setLayout(gridLayout_2);
		
		Label individualLabel = new Label(composite_1, SWT.NONE);
		individualLabel.setLayoutData(new GridData(51, SWT.DEFAULT));
		individualLabel.setText("Individual");
		
		Button rbtIndividual = new Button(composite_1, SWT.RADIO);
		// Individual sets tipo 1, resets the spouse answer to No but leaves it editable, collapses
		// the spouse group and limits the informant type list to codes R, C and P.
		rbtIndividual.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				tipo = 1;
				rbtSi.setSelection(false);
				rbtNo.setSelection(true);
				rbtSi.setEnabled(true);
				rbtNo.setEnabled(true);
				// setVisible(false) alone would keep the group's space in the grid; excluding it
				// first makes the following pack() shrink the parent.
				data.exclude = true;				
				grpConyugue.setVisible(false);
				grpConyugue.getParent().pack();
				conyugue = 0;
				cargarTodosTiposIdentificacion();				
			}
		});
		rbtIndividual.setLayoutData(new GridData(20, SWT.DEFAULT));
		
		Label sociedadConyugalOLabel = new Label(composite_1, SWT.NONE);
        GridData gd_sociedadConyugalOLabel = new GridData(SWT.LEFT, SWT.CENTER, false, true);
        gd_sociedadConyugalOLabel.widthHint = 200;
        sociedadConyugalOLabel.setLayoutData(gd_sociedadConyugalOLabel);
		sociedadConyugalOLabel.setText("Sociedad conyugal o unión de hecho");
		
		Button rbtSociedadConyugal = new Button(composite_1, SWT.RADIO);
		// Sociedad conyugal sets tipo 2 and forces the spouse answer to Si with both radios
		// disabled, so the spouse group cannot be hidden while this type is chosen.
		rbtSociedadConyugal.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				tipo = 2;
				data.exclude = false;
				grpConyugue.setVisible(true);
				grpConyugue.getParent().pack();
				conyugue = 1;
				rbtSi.setSelection(true);
				rbtNo.setSelection(false);
				rbtSi.setEnabled(false);
				rbtNo.setEnabled(false);
				cargarTodosTiposIdentificacion();
			}
		});
		rbtSociedadConyugal.setLayoutData(new GridData(20, SWT.DEFAULT));
		
		Label sociedadLabel = new Label(composite_1, SWT.NONE);
		GridData gd_sociedad = new GridData(SWT.LEFT, SWT.CENTER, false, true);
        gd_sociedad.widthHint = 50;
		sociedadLabel.setLayoutData(gd_sociedad);
		sociedadLabel.setText("Sociedad");
		
		rbtSociedad = new Button(composite_1, SWT.RADIO);
		// This second listener on cmbAnio fires together with the one registered above. For years
		// before 2017 it also resets tipo to 0 when the Sociedad choice it disables was the one
		// selected. An empty year text only sets the error message.
		cmbAnio.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent e) {
										if(cmbAnio.getText().equals(""))
										{
											setErrorMessage("Seleccione un aï¿½o para continuar");											
										}
										else {
											setErrorMessage(null);
											if (Integer.parseInt(cmbAnio
													.getText()) < 2017) {
												rbtSociedad.setEnabled(false);
												rbtSociedad.setSelection(false);
												tipo = tipo == 3 ? 0 : tipo;
											} else {

												rbtSociedad.setEnabled(true);
											}
		
										}
									}
								});
		
		// Sociedad sets tipo 3, locks the spouse answer to No and hides its group. It clears the
		// informant number with a 13-character limit and then keeps only code R in the informant
		// type list.
		rbtSociedad.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				tipo = 3;

				data.exclude = true;
				grpConyugue.setVisible(false);
				grpConyugue.getParent().pack();
				conyugue = 0;
				rbtSi.setSelection(false);
				rbtNo.setSelection(true);
				rbtSi.setEnabled(false);
				rbtNo.setEnabled(false);
				cmbTipoIdentificacion.select(0);
				txtNumeroIdentificacion.setText("");
				txtNumeroIdentificacion.setTextLimit(13);	
				cargarTiposIdentificacionSociedad();
			}
		});
			
		Group group = new Group(container, SWT.NONE);		
		group.setText("Informante");
		group.setLayoutData(new GridData(454, SWT.DEFAULT));
		group.setLayout(new GridLayout());
		Composite composite_3 = new Composite(group, SWT.NONE);
		composite_3.setLayoutData(new GridData(431, SWT.DEFAULT));
		GridLayout gridLayout_4 = new GridLayout();
		gridLayout_4.numColumns = 2;
		composite_3.setLayout(gridLayout_4);
		
		Label rucLabel = new Label(composite_3, SWT.NONE);
		rucLabel.setLayoutData(new GridData(138, SWT.DEFAULT));
		rucLabel.setText("Tipo de Identificación *");
		
		cmbTipoIdentificacion = new Combo(composite_3, SWT.READ_ONLY);		
		Iterator<DpCatalogoItemTipoIdentificacion> itIdentificacion = identificacion.iterator();
		DpCatalogoItemTipoIdentificacion identificacionItem = new DpCatalogoItemTipoIdentificacion();
		// Fills the descriptions in catalog order. The listeners below map the shown text back to
		// a code by its description and take the first match, so each description is expected to
		// be unique.
		while(itIdentificacion.hasNext())
		{
			identificacionItem = itIdentificacion.next();
			cmbTipoIdentificacion.add(identificacionItem.getDescripcion());
		}		
		cmbTipoIdentificacion.setToolTipText("Documento de identificación del contribuyente");		
		cmbTipoIdentificacion.setLayoutData(new GridData(120, SWT.DEFAULT));
		// Looks up the code for the chosen description, then clears the number and sets its length
		// limit: R, E and P allow 13 characters and C allows 10. For example, picking the entry
		// coded C empties the field and caps it at 10. A description with no match changes
		// nothing.
		cmbTipoIdentificacion.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				String tipoCodigoIdentificacion = "";				
				for (DpCatalogoItemTipoIdentificacion tipoIdentificacion : identificacion) {					
					if (tipoIdentificacion.getDescripcion().equals(cmbTipoIdentificacion.getText())) {						
						tipoCodigoIdentificacion = tipoIdentificacion.getCodigo();
						break;
					}
				}				
				if ("R".equals(tipoCodigoIdentificacion)
						|| "E".equals(tipoCodigoIdentificacion)) {
					txtNumeroIdentificacion.setText("");
					txtNumeroIdentificacion.setTextLimit(13);
				} 
				else {
					if ("C".equals(tipoCodigoIdentificacion)) {
						txtNumeroIdentificacion.setText("");
						txtNumeroIdentificacion.setTextLimit(10);
					} 
					else if ("P".equals(tipoCodigoIdentificacion)){						
						txtNumeroIdentificacion.setText("");
						txtNumeroIdentificacion.setTextLimit(13);
					}
				}
			}			 
		});
		
		Label apellidoYNombreLabel = new Label(composite_3,SWT.WRAP);
		apellidoYNombreLabel.setLayoutData(new GridData(158, SWT.DEFAULT));
		apellidoYNombreLabel.setText("Número de Identificación *");
		
		txtNumeroIdentificacion = new Text(composite_3, SWT.BORDER);
		// Limit that applies before any identification type is chosen.
		txtNumeroIdentificacion.setTextLimit(13);		
		txtNumeroIdentificacion.setToolTipText("Número de identificación del contribuyente ");
		txtNumeroIdentificacion.setLayoutData(new GridData(120, SWT.DEFAULT));
		// Upper-cases every insertion, pasted text included, before SWT applies it.
		txtNumeroIdentificacion.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
                e.text = e.text.toUpperCase();
			}
		});
		// Setting doit to false in keyPressed drops the key. Keys that
		// DimmComunUtils.isFunctionKey accepts always pass. Codes P and E allow isPasaport
		// characters, and anything else allows only isNumeric, including when no type is selected
		// and the code stays empty.
		txtNumeroIdentificacion.addKeyListener(new KeyAdapter() {			
			@Override
			public void keyPressed(KeyEvent e) {
				if(!(DimmComunUtils.isFunctionKey(e.keyCode))){
					String tipoCodigoIdentificacion = "";
					for(DpCatalogoItemTipoIdentificacion tipoIdentificacion : identificacion) {					
						if (tipoIdentificacion.getDescripcion().equals(cmbTipoIdentificacion.getText())) {						
							tipoCodigoIdentificacion = tipoIdentificacion.getCodigo();
							break;
						}
					}					
					if ("P".equals(tipoCodigoIdentificacion)
							|| "E".equals(tipoCodigoIdentificacion)) {
						e.doit = (DimmComunUtils.isPasaport(e.character));
					} 
					else{
						e.doit = (DimmComunUtils.isNumeric(e.character));
					}					
				}
				else{
					e.doit=true;
				}						
			}
		});
				
		Label apellidoYNombreLabel_1 = new Label(composite_3, SWT.NONE);
		apellidoYNombreLabel_1.setLayoutData(new GridData(138, SWT.DEFAULT));
		apellidoYNombreLabel_1.setText("Razón Social *");
		
		txtNombreApellido = new Text(composite_3, SWT.BORDER);
		txtNombreApellido.setToolTipText("Razón Social");
		txtNombreApellido.setTextLimit(60);
		txtNombreApellido.setLayoutData(new GridData(208, SWT.DEFAULT));
		txtNombreApellido.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
                e.text = e.text.toUpperCase();
			}
		});
		// Keys accepted by isFunctionKeyLetras always pass; every other key must satisfy
		// DimmComunUtils.isLetter.
		txtNombreApellido.addKeyListener(new KeyAdapter() {			
			@Override
			public void keyPressed(KeyEvent e) {
				if(DimmComunUtils.isFunctionKeyLetras(e.keyCode)){
					e.doit=true;
				}
				else{
					e.doit=(DimmComunUtils.isLetter(e.character));
				}
			}
		});
		Composite composite_4 = new Composite(container, SWT.NONE);
		composite_4.setLayoutData(new GridData(455, SWT.DEFAULT));
		GridLayout gridLayout_5 = new GridLayout();
		gridLayout_5.verticalSpacing = 10;
		composite_4.setLayout(gridLayout_5);
		
		Label tipoDeDeclaracionLabel_1 = new Label(composite_4, SWT.NONE);
		tipoDeDeclaracionLabel_1.setText("Posee cónyuge o conviviente ?");
		
		Composite composite_1_1 = new Composite(composite_4, SWT.NONE);
		composite_1_1.setLayoutData(new GridData(265, 24));
		GridLayout gridLayout_7 = new GridLayout();
		gridLayout_7.numColumns = 2;
		composite_1_1.setLayout(gridLayout_7);
		
		rbtSi = new Button(composite_1_1, SWT.RADIO);
		// Si includes the spouse group in the layout again, shows it and sets conyugue to 1.
		// Sociedad conyugal and Sociedad disable this radio, so it only fires for Individual or
		// before any type is chosen.
		rbtSi.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {				
				data.exclude = false;
				grpConyugue.setVisible(true);
				grpConyugue.getParent().pack();
				conyugue = 1;
			}
		});
		rbtSi.setLayoutData(new GridData(48, SWT.DEFAULT));
		rbtSi.setText("Si");
		
		rbtNo = new Button(composite_1_1, SWT.RADIO);
		// Mirror of Si: it excludes and hides the spouse group and sets conyugue back to 0.
		rbtNo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				data.exclude = true;
				grpConyugue.setVisible(false);
				grpConyugue.getParent().pack();
				conyugue = 0;
			}
		});
		rbtNo.setText("No");
		// No is the starting answer, which the check near the end of createControl relies on to
		// collapse the spouse group.
		rbtNo.setSelection(true);

		grpConyugue = new Group(container, SWT.NONE);		
		// The listeners above read the data field, but they only run on user events after
		// createControl returns, so the field is assigned by then.
		data = new GridData(SWT.FILL, SWT.FILL, false, false);
		grpConyugue.setLayoutData(data);		
		grpConyugue.setVisible(false);
		grpConyugue.setText("Cónyuge");
		grpConyugue.setLayout(new GridLayout());
		
		Composite composite_3_1 = new Composite(grpConyugue, SWT.NONE);
		composite_3_1.setLayoutData(new GridData(408, SWT.DEFAULT));		
		GridLayout gridLayout_6 = new GridLayout();
		gridLayout_6.numColumns = 2;
		composite_3_1.setLayout(gridLayout_6);
		
		Label rucLabel_1 = new Label(composite_3_1, SWT.NONE);
		rucLabel_1.setLayoutData(new GridData(138, SWT.DEFAULT));
		rucLabel_1.setText("Tipo de Identificación *");
				
		
		cmbTipoIdentificacionC = new Combo(composite_3_1, SWT.READ_ONLY);
		
		// Never refilled, so the combo index always equals the index in identConyuge; the spouse
		// listeners rely on this and call get(getSelectionIndex()) instead of matching
		// descriptions.
		Iterator<DpCatalogoItemTipoIdentificacion> itIdentifConyuge = identConyuge.iterator();
		DpCatalogoItemTipoIdentificacion identifConyugeItem = new DpCatalogoItemTipoIdentificacion();
		while(itIdentifConyuge.hasNext())
		{
			identifConyugeItem = itIdentifConyuge.next();
			cmbTipoIdentificacionC.add(identifConyugeItem.getDescripcion());
		}
		cmbTipoIdentificacionC.setToolTipText("Documento de identificación del cónyuge");		
		cmbTipoIdentificacionC.setLayoutData(new GridData(120, SWT.DEFAULT));
		// Code C limits the spouse number to 10 characters, and any other code limits it to 13;
		// either way the field is cleared. Choosing a spouse type also marks the page complete.
		cmbTipoIdentificacionC.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				DpCatalogoItemTipoIdentificacion tipIdentifConyuge = 
					identConyuge.get(cmbTipoIdentificacionC.getSelectionIndex());
				if ("C".equals(tipIdentifConyuge.getCodigo())) {
					txtNumeroIdentificacionC.setText("");
					txtNumeroIdentificacionC.setTextLimit(10);
				} else {					
					txtNumeroIdentificacionC.setText("");
					txtNumeroIdentificacionC.setTextLimit(13);
				}		
				setPageComplete(true);
			}			 
		});
		
		Label apellidoYNombreLabel_2 =new Label(composite_3_1, SWT.WRAP);
		apellidoYNombreLabel_2.setLayoutData(new GridData(163, SWT.DEFAULT));
		apellidoYNombreLabel_2.setText("Número de Identificación *");
		
		// No explicit length limit applies until a spouse type is chosen in the combo above.
		txtNumeroIdentificacionC = new Text(composite_3_1, SWT.BORDER);
		txtNumeroIdentificacionC.setToolTipText("Número de identificación del cónyuge");
		txtNumeroIdentificacionC.setLayoutData(new GridData(120, SWT.DEFAULT));
		txtNumeroIdentificacionC.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
                e.text = e.text.toUpperCase();                   
			}
		});
		txtNumeroIdentificacionC.addKeyListener(new KeyAdapter() {			
			@Override
			public void keyPressed(KeyEvent e) {
				// Function keys always pass. Otherwise only code P allows isPasaport characters;
				// unlike the informant field, code E here is restricted to isNumeric.
				if(DimmComunUtils.isFunctionKey(e.keyCode)){
					e.doit=true;
				}
				else{
					// With no spouse type chosen yet the key is taken as numeric, as for the informant.
					DpCatalogoItemTipoIdentificacion tipIdentifConyuge = cmbTipoIdentificacionC.getSelectionIndex() < 0
						? new DpCatalogoItemTipoIdentificacion() : identConyuge.get(cmbTipoIdentificacionC.getSelectionIndex());
					if("P".equals(tipIdentifConyuge.getCodigo())){			
						e.doit=(DimmComunUtils.isPasaport(e.character));
					}
					else{
						e.doit=(DimmComunUtils.isNumeric(e.character));
					}					
				}				 			
			}
		});
		
		Label apellidoYNombreLabel_1_1 = new Label(composite_3_1, SWT.NONE);
		apellidoYNombreLabel_1_1.setLayoutData(new GridData(138, SWT.DEFAULT));
		apellidoYNombreLabel_1_1.setText("Apellidos y Nombres *");
		
		txtNombresApellidosC = new Text(composite_3_1, SWT.BORDER);
		txtNombresApellidosC.setToolTipText("Nombre Apellido");
		txtNombresApellidosC.setTextLimit(60);
		txtNombresApellidosC.setLayoutData(new GridData(208, SWT.DEFAULT));
		txtNombresApellidosC.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
                e.text = e.text.toUpperCase();
			}
		});
		txtNombresApellidosC.addKeyListener(new KeyAdapter() {			
			@Override
			public void keyPressed(KeyEvent e) {
				// Same letter-only filter as the informant's name field.
				if(DimmComunUtils.isFunctionKeyLetras(e.keyCode)){
					e.doit=true;
				}
				else{
					e.doit=(DimmComunUtils.isLetter(e.character));
				}
			}
		});

		// Shown only for 2021 by the first year listener. Its layout data is never excluded, so
		// the group keeps its space in the grid while hidden.
		grpPregPerfilamiento = new Group(container, SWT.NONE);
		grpPregPerfilamiento.setVisible(false);
		GridData gd_grpPregPerfilamiento = new GridData(453, 107);
		gd_grpPregPerfilamiento.verticalAlignment = SWT.FILL;
		grpPregPerfilamiento.setLayoutData(gd_grpPregPerfilamiento);
		GridLayout gl_grpPregPerfilamiento = new GridLayout();
        gl_grpPregPerfilamiento.horizontalSpacing = 0;
        gl_grpPregPerfilamiento.marginWidth = 0;
        gl_grpPregPerfilamiento.marginHeight = 0;
        grpPregPerfilamiento.setLayout(gl_grpPregPerfilamiento);
		
		Composite composite_5 = new Composite(grpPregPerfilamiento, SWT.NONE);		
		GridData gd_composite_5 = new GridData(445, SWT.DEFAULT);
		gd_composite_5.verticalAlignment = SWT.TOP;
		composite_5.setLayoutData(gd_composite_5);
		GridLayout gridLayout_5_1 = new GridLayout();
		gridLayout_5_1.verticalSpacing = 10;
		composite_5.setLayout(gridLayout_5_1);

		Label preguntaPerfilamientoLabel = new Label(composite_5, SWT.NONE);
        preguntaPerfilamientoLabel.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1));
		preguntaPerfilamientoLabel.setText("¿Desea informar la regularización de activos en el exterior por la vigencia de la Ley\r\n Orgánica para el Desarrollo Económico y Sostenibilidad Fiscal tras la Pandemia\r\n Covid-19?");
			
		Composite composite_5_1 = new Composite(composite_5, SWT.NONE);
		composite_5_1.setLayoutData(new GridData(265, 24));
		GridLayout gridLayout_5_2 = new GridLayout();
		gridLayout_5_2.numColumns = 2;
		composite_5_1.setLayout(gridLayout_5_2);
		
		// These radios have no listeners; callers read the public fields' selection directly, with
		// No as the default.
		rbtPerfSi = new Button(composite_5_1, SWT.RADIO);
		rbtPerfSi.setLayoutData(new GridData(48, SWT.DEFAULT));
		rbtPerfSi.setText("Si");
		
		rbtPerfNo = new Button(composite_5_1, SWT.RADIO);
		rbtPerfNo.setText("No");
		rbtPerfNo.setSelection(true);

		// Adds one entry per year from 2009 through the current calendar year, so the count is the
		// current year minus 2008. No entry is preselected, so the year listeners stay silent
		// until the user chooses.
		int anioActual = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 2009; i <= anioActual; i++) {
			cmbAnio.add(String.valueOf(i));
		}

		// rbtNo was set selected above and nothing has fired since, so this branch runs on every
		// build and collapses the spouse group's space.
		if (rbtNo.getSelection()) {
			data.exclude = true;
			grpConyugue.setVisible(false);
			grpConyugue.getParent().pack();
		}
		setPageComplete(true);	
	}
	
	/**
	 * Replaces both list fields with the catalog manager's results; only widgets filled after this
	 * call see the loaded entries.
	 */
	private void cargarListas(){
		identificacion = servicioCatalogo.obtenerIdentificaciones();
		identConyuge = servicioCatalogo.obtenerIdentifConyuge();
	}
	
	/**
	 * Keeps only code R entries; it is called when Sociedad is chosen, leaving a single type whose
	 * number limit is 13.
	 */
	private void cargarTiposIdentificacionSociedad() {
		
		cmbTipoIdentificacion.removeAll();
		for (DpCatalogoItemTipoIdentificacion itemIdentificacion : identificacion) {
			if ("R".equals(itemIdentificacion.getCodigo())) {
				cmbTipoIdentificacion.add(itemIdentificacion.getDescripcion());
			}
		}
	}
	
	/**
	 * The first fill of the combo lists every catalog entry, whereas this one keeps only codes R,
	 * C and P, so any entry with another code such as E disappears once Individual or Sociedad
	 * conyugal is picked.
	 */
	private void cargarTodosTiposIdentificacion() {
		
		cmbTipoIdentificacion.removeAll();
		for (DpCatalogoItemTipoIdentificacion itemIdentificacion : identificacion) {
			if ("R".equals(itemIdentificacion.getCodigo()) ||
				"C".equals(itemIdentificacion.getCodigo()) ||	
				"P".equals(itemIdentificacion.getCodigo()) ){
				cmbTipoIdentificacion.add(itemIdentificacion.getDescripcion());
			}
		}
	}

}
