/*
 * Collects the declarant's data on one wizard page, checks it, builds a DpXmlFormulario and opens
 * an editor for it. On Finish, guardarForm first runs validarTotal, which reads the widgets of
 * page1 directly. If that passes, it copies the widget values into a new form object and stores it
 * in formulario. nuevoFormulario then asks the year service for an editor matching that form's
 * year. Because every step reads page1, addPages must have run before Finish can work.
 */
package ec.gov.sri.dimm.dp.v01.wizards.nuevo;

import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoDecType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoIdentType;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;
import ec.gov.sri.dimm.core.excepciones.GeneralException;
import ec.gov.sri.dimm.dp.servicios.DpEditorCreator;
import ec.gov.sri.dimm.dp.servicios.DpServicioBusquedaAnio;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.validacion.DpCatalogoItemTipoIdentificacion;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class FormularioDpWizard extends Wizard implements INewWizard {

	private FormularioDpWizardPage01 page1;
	/**
	 * Starts empty and is replaced by guardarForm only after validation passes; nuevoFormulario
	 * reads its year to choose the editor.
	 */
	private DpXmlFormulario formulario = new DpXmlFormulario();
	/**
	 * Looked up from the bean factory when the wizard is constructed; used only to pick an editor
	 * creator by year.
	 */
	DpServicioBusquedaAnio servicio = (DpServicioBusquedaAnio) BeanFactory.getBean("servicioAniosDp");

	private IStructuredSelection selection;
	public static final String ID = "ec.gov.sri.dimm.dp.v01.wizards.nuevo.FormularioDpWizard";

	/**
	 * Constructor for FormularioDpWizard.
	 */
	public FormularioDpWizard() {
		super();
		setNeedsProgressMonitor(true);
	}

	/**
	 * Adding the page to the wizard.
	 */
	@Override
	public void addPages() {
		page1 = new FormularioDpWizardPage01();
		addPage(page1);
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard.
	 */
	@Override
	public boolean performFinish() {
		// Returning false keeps the wizard open so the user can correct the inputs; the editor
		// opens only after the form was built.
		if (this.guardarForm()) {
			this.nuevoFormulario();
			return true;
		}
		return false;
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {

	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}

	@Override
	public boolean canFinish() {
		return super.canFinish();
	}

	private void nuevoFormulario() {
		try {
			// The editor creator is selected by the declared year; if creation fails the error is
			// shown, yet performFinish has already committed to returning true.
			DpEditorCreator editor = servicio.getEditor(this.formulario.getAnio(), null);
			editor.createEditor(this.formulario);
		} catch (GeneralException ex) {
			DimmCoreUtils.desplegarError("Error creando formulario.", ex);
		}
	}

	private boolean validarTotal() {
		// Every problem is gathered before anything is shown, so the user sees all messages at
		// once rather than one per Finish.
		List<String> errores = new ArrayList<>();
		if ("".equalsIgnoreCase(page1.cmbAnio.getText())) {
			errores.add("Seleccione el año");
		}
		if ("".equalsIgnoreCase(page1.txtNombreApellido.getText())) {
			errores.add("Ingrese el Nombre y Apellido");
		}
		if ("".equalsIgnoreCase(page1.cmbTipoIdentificacion.getText())) {
			errores.add("Seleccione el Tipo de identificación");
		} else {
			// The type entry comes from the catalog position matching the combo index. For
			// declaration type 3, the first entry whose description equals the combo text replaces
			// it, and the index-based entry stays when none matches.
			DpCatalogoItemTipoIdentificacion tipIdentif = page1.getIdentificacion().get(page1.cmbTipoIdentificacion.getSelectionIndex());
			if (page1.getTipo() == 3) {
				for (DpCatalogoItemTipoIdentificacion tipoIdentificacion : page1.getIdentificacion()) {
					if (tipoIdentificacion.getDescripcion().equals(page1.cmbTipoIdentificacion.getText())) {
						tipIdentif = tipoIdentificacion;
						break;
					}
				}
			}

			// R is checked with the RUC routine and C with the cédula routine. P needs at least 10
			// characters, so a 7-character "AB12345" is rejected. Any other code gets no number
			// check.
			if ("R".equals(tipIdentif.getCodigo())) {
				if (!DimmCoreUtilsCommon.isValidRuc(page1.txtNumeroIdentificacion.getText())) {
					errores.add("El número de RUC ingresado es incorrecto");
				}
			} else if ("C".equals(tipIdentif.getCodigo())) {
				if (!DimmCoreUtilsCommon.isValidCedula(page1.txtNumeroIdentificacion.getText())) {
					errores.add("El número de cédula ingresado es incorrecto");
				}
			} else {
				final int caracteresMinimoPasaporte = 10;
				if ("P".equals(tipIdentif.getCodigo()) && page1.txtNumeroIdentificacion.getText().length() < caracteresMinimoPasaporte) {
					errores.add(new StringBuilder("El número de pasaporte ingresado debe tener mínimo ").append(caracteresMinimoPasaporte).append(" caracteres").toString());
				}
			}

		}
		// This check is independent of the type-specific one above, so both can add a message for
		// the same field.
		if ("".equalsIgnoreCase(page1.txtNumeroIdentificacion.getText())) {
			errores.add("Ingrese el numero de identificación");
		}
		// Declaration type 0 means none chosen; 1, 2 and 3 are the values guardarForm maps.
		if (page1.getTipo() == 0) {
			errores.add("Seleccione el tipo de declaración");
		}
		// Spouse fields are checked only when the spouse option equals 1. A spouse C number goes
		// through the cédula routine, and a P number needs at least one character.
		if (page1.getConyugue() == 1) {
			if ("".equalsIgnoreCase(page1.cmbTipoIdentificacionC.getText())) {
				errores.add("Seleccione el Tipo de identificación del cónyuge");
			} else {
				DpCatalogoItemTipoIdentificacion tipIdentifConyuge = page1.getIdentConyuge().get(page1.cmbTipoIdentificacionC.getSelectionIndex());

				if ("C".equals(tipIdentifConyuge.getCodigo())) {
					if (!DimmCoreUtilsCommon.isValidCedula(page1.txtNumeroIdentificacionC.getText())) {
						errores.add("El número de cédula ingresado es incorrecto");
					}
				} else {
					if ("P".equals(tipIdentifConyuge.getCodigo()) && page1.txtNumeroIdentificacionC.getText().length() < 1) {
						errores.add("El número de pasaporte ingresado debe tener mínimo 1 caracter");
					}
				}
			}

			if ("".equalsIgnoreCase(page1.txtNombresApellidosC.getText())) {
				errores.add("Ingrese el Nombre y Apellido del cónyuge");
			}
			if ("".equalsIgnoreCase(page1.txtNumeroIdentificacionC.getText())) {
				errores.add("Ingrese el número de identificación del cónyuge");
			}
			// The comparison ignores case. When both numbers are empty they also match, so this
			// message appears together with the empty-number messages.
			if (page1.txtNumeroIdentificacionC.getText().equalsIgnoreCase(page1.txtNumeroIdentificacion.getText())) {
				errores.add("La identificación del cónyuge esta duplicada con el informante");
			}
		}
		// Asset regularization is only accepted for 2021.
		if (!"2021".equalsIgnoreCase(page1.cmbAnio.getText()) && page1.rbtPerfSi != null && page1.rbtPerfSi.getSelection()) {
			errores.add(new StringBuilder("La regularización de activos no está vigente para el período informado ").append(page1.cmbAnio.getText()).toString());
		}
		// True only when no message was collected; otherwise all messages are shown together and
		// Finish is refused.
		if (errores.isEmpty()) {
			return (true);
		} else {
			DimmCoreUtils.desplegarError(errores);
			return (false);
		}
	}

	/**
	 * Builds a fresh form only when validation passes; on failure formulario keeps its previous
	 * value.
	 */
	private boolean guardarForm() {
		if (this.validarTotal()) {
			DpXmlFormulario formular = new DpXmlFormulario();

			// The combo text is parsed as an int; validation only ensured it is not empty.
			formular.setAnio(Integer.parseInt(page1.cmbAnio.getText()));
			// Declaration type 1, 2 or 3 maps to IND, SOC or SCD; any other value leaves the type
			// unset.
			if ("1".equals(String.valueOf(page1.getTipo()))) {
				formular.setTipoDec(TipoDecType.IND);
			} else if ("2".equals(String.valueOf(page1.getTipo()))) {
				formular.setTipoDec(TipoDecType.SOC);
			} else if ("3".equals(String.valueOf(page1.getTipo()))) {
				formular.setTipoDec(TipoDecType.SCD);
			}

			if (!"".equals(page1.cmbTipoIdentificacion.getText())) {
				DpCatalogoItemTipoIdentificacion identifItem = page1.getIdentificacion().get(page1.cmbTipoIdentificacion.getSelectionIndex());
				// For declaration type 3 the code comes from the combo position: index 0 gives R
				// and any other index gives E. The first catalog entry with that code then
				// replaces the index-based one.
				if (page1.getTipo() == 3) {
					String valorSociendad = "";
					if (page1.cmbTipoIdentificacion.getSelectionIndex() == 0) {
						valorSociendad = "R";
					} else {
						valorSociendad = "E";
					}

					for (DpCatalogoItemTipoIdentificacion tipoId : page1.getIdentificacion()) {
						if (valorSociendad.equals(tipoId.getCodigo())) {
							identifItem = tipoId;
							break;
						}
					}

				}

				// Codes R, C, P and E map to the same-named TipoIdentType; any other code leaves
				// the identification type unset.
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

			formular.setNumIdent(page1.txtNumeroIdentificacion.getText());
			formular.setNombre(page1.txtNombreApellido.getText());

			// Regularization is recorded only for 2021: No gives 2, Sí gives 1, and neither leaves
			// it unset.
			if ("2021".equalsIgnoreCase(page1.cmbAnio.getText())) {
				if(page1.rbtPerfNo.getSelection()) {
					formular.setRegularizacionActivos(2);
				}else {
					if(page1.rbtPerfSi.getSelection()) {
						formular.setRegularizacionActivos(1);
					}
				}
			}

			// Spouse data is copied whenever a spouse type is chosen, whatever the spouse option
			// says; only C and P map to a type.
			if (!"".equals(page1.cmbTipoIdentificacionC.getText())) {
				formular.setNombreCony(page1.txtNombresApellidosC.getText());
				formular.setNumIdentCony(page1.txtNumeroIdentificacionC.getText());
				DpCatalogoItemTipoIdentificacion identifCItem = page1.getIdentConyuge().get(page1.cmbTipoIdentificacionC.getSelectionIndex());
				if ("C".equals(identifCItem.getCodigo())) {
					formular.setTipoIdentCony(TipoIdentType.C);
				} else if ("P".equals(identifCItem.getCodigo())) {
					formular.setTipoIdentCony(TipoIdentType.P);
				}
			}

			// The field is replaced only after every value is set, so nuevoFormulario never sees a
			// half-built form.
			this.formulario = formular;
			return (true);
		}
		return (false);
	}
}
