/*
 * Wizard that imports a declaration XML file chosen on its single page. It checks the file against
 * the schema, runs the content validations, stores the file, lets the user edit the informant data
 * and opens the stored form in the editor. performFinish drives the flow, and validarXml does the
 * checks and storage and leaves the new form's id in idform. performFinish then uses that id to
 * load and open the form, so path must be set before validarXml runs and idform is read only after
 * it returns true. Rejected files show their critiques in a dialog, and no editor opens.
 */
package ec.gov.sri.dimm.dp.v01.wizards.importar;

import ec.gov.sri.anexo.servicio.core.utils.CriticasUtils;
import ec.gov.sri.dimm.comun.utils.DimmComunUtils;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.dp.formas.ManejoInformanteEdit;
import ec.gov.sri.dimm.dp.v01.editors.DpFormularioEditor;
import ec.gov.sri.dimm.dp.v01.editors.DpFormularioInput;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioPersistencia;
import ec.gov.sri.dimm.dp.validacion.servicios.DpServicioValidacion;
import ec.gov.sri.dimm.dp.validacion.servicios.utils.ValidacionSchema;
import ec.gov.sri.dimm.principal.factory.BeanFactory;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class DpImportWizard extends Wizard implements INewWizard {

	private DpImportWizardPage00 page0;
	
	private final DpServicioFormulario servicioForm = (DpServicioFormulario) BeanFactory
			.getBean("servicioFormularioDp");
	private final DpServicioValidacion servicioValidacion = (DpServicioValidacion) BeanFactory
			.getBean("dpServicioValidacion");
	private final DpServicioPersistencia servicioPersistencia = (DpServicioPersistencia) BeanFactory
			.getBean("dpServicioPersistencia");
	/**
	 * Set from the page at Finish and read by validarXml.
	 */
	private String path = "";
	/**
	 * Id of the form stored by the last successful validarXml call.
	 */
	private int idform = 0;
	private Analisis analisis;

	public DpImportWizard() {
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle("Validación anexos Anexos Declaración Patrimonial");
	}

	public void addPages() {
		page0 = new DpImportWizardPage00();
		addPage(page0);
	}	

	public boolean performFinish() {

		// True para abrir el editor con el archivo importado
		boolean presentar = true;

		// Needed because canFinish enables Finish on the first page even before a file is picked.
		// Returning false keeps the wizard open.
		if (page0.getFilePath() == null) {
			MessageBox messageBox = new MessageBox(this.getShell(), SWT.ICON_ERROR | SWT.YES);
			messageBox.setMessage("No seleccionó ningún archivo.");
			messageBox.open();
			return false;
		}

		path = page0.getFilePath();
		
		// Valida el archivo XML
		try {
			presentar = validarXml();
		} catch (Exception e) {
			DimmCoreUtils.desplegarError(e.getMessage(), e);
			return false;
		}

		// xml importado satisfactoriamente
		if (presentar) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow window = workbench.getWorkbenchWindows()[0];
			IWorkbenchPage page = window.getActivePage();
			DpXmlFormulario xmlFormulario = servicioForm.find(idform);

			try {
				page.openEditor(new DpFormularioInput(idform, xmlFormulario.getNombreF(),
						xmlFormulario), DpFormularioEditor.ID);
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
		return true;
	}

	public IWizardPage getNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}

	public boolean canFinish() {
		// Finish is allowed on the file page whatever its completeness flag says.
		if (this.getContainer().getCurrentPage() == page0) {
			return true;
		} else {
			return super.canFinish();
		}
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	private boolean validarXml() {

		Collection<Critica> criticas = new ArrayList<Critica>();

		try {
			ValidacionSchema validacionSchema = new ValidacionSchema();
			FileInputStream fileSource = new FileInputStream(path);
			analisis = validacionSchema.validarXml(fileSource);
			fileSource.close();
			// The schema check comes first. The content validations run only on a schema-valid
			// file.
			if(analisis.isAceptado()){
				criticas = servicioValidacion.validarArchivo(path);
				// An empty critique list is the only path that persists the file. persistirAnexo
				// runs before getIdFormulario so the new id can be read.
				if (criticas.isEmpty()) {
					servicioPersistencia.persistirAnexo(path);
					idform = servicioPersistencia.getIdFormulario();
					DpXmlFormulario formu = servicioForm.find(idform);
					DpXmlFormulario informante = new DpXmlFormulario();
					toInformante(informante,formu);
					// The dialog edits a separate model seeded from the stored one. Its result is
					// copied back and saved under the same id.
					ManejoInformanteEdit dlg = new ManejoInformanteEdit(this.getShell(), informante);
					dlg.open();
					informante = dlg.informante;
					toFomulario(informante,formu);
					servicioForm.storeUpdate(formu, idform);
					return true;
				} else {
					DimmComunUtils.desplegarCriticasDialog(criticas, true);
					return false;
				}				 
			}else{
				// Schema rejections are reported from the analysis through CriticasUtils instead
				// of through the content validator.
				criticas = CriticasUtils.extraer100Primeras(analisis);
				DimmComunUtils.desplegarCriticasDialog(criticas, true);
				return false;
			}

		} catch (Exception e) {
			// Any failure here, including one after persisting, is reported as a parse error and
			// makes the import return false.
			e.printStackTrace();
			MessageBox messageBox = new MessageBox(this.getShell(), SWT.ICON_ERROR | SWT.YES);
			messageBox.setMessage(
					"Error al hacer el parser del archivo XML. Es posible que su generación sea incorrecta.");
			messageBox.open();
			return false;
		}
	}
	
	private void toFomulario(DpXmlFormulario informante, DpXmlFormulario formu) {
		formu.setAnio(informante.getAnio());
		formu.setNombre(informante.getNombre());
		formu.setNombreCony(informante.getNombreCony());
		formu.setNumIdent(informante.getNumIdent());
		formu.setNumIdentCony(informante.getNumIdentCony());
		formu.setTipoDec(informante.getTipoDec());
		formu.setTipoIdent(informante.getTipoIdent());
		formu.setTipoIdentCony(informante.getTipoIdentCony());
		formu.setRegularizacionActivos(informante.getRegularizacionActivos());
	}
	
	/**
	 * Unlike the editing page's copy method, this one does not set the id on the dialog's model.
	 */
	private void toInformante(DpXmlFormulario informante, DpXmlFormulario formu) {
		informante.setAnio(formu.getAnio());
		informante.setNombre(formu.getNombre());
		informante.setNombreCony(formu.getNombreCony());
		informante.setNumIdent(formu.getNumIdent());
		informante.setNumIdentCony(formu.getNumIdentCony());
		informante.setTipoDec(formu.getTipoDec());
		informante.setTipoIdent(formu.getTipoIdent());
		informante.setTipoIdentCony(formu.getTipoIdentCony());
		informante.setRegularizacionActivos(formu.getRegularizacionActivos());
	}
}
