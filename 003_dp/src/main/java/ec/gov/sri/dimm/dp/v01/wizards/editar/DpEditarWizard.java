/*
 * Wizard that lets the user pick a stored form on its single page and, on Finish, opens that form
 * in the form editor. The page supplies the chosen DpFormulario. The wizard loads that form's XML
 * model through the form service by id and passes the model to the service's update with the same
 * id. It then opens DpFormularioEditor on an input built from the id, the name and the model.
 * Finish always reports success, so the wizard closes even when the editor fails to open.
 */
package ec.gov.sri.dimm.dp.v01.wizards.editar;

import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.servicios.DpServicioBusquedaAnio;
import ec.gov.sri.dimm.dp.v01.editors.DpFormularioEditor;
import ec.gov.sri.dimm.dp.v01.editors.DpFormularioInput;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class DpEditarWizard extends Wizard implements INewWizard {

	private DpEditarWizardPage01 page1_editar;
	DpServicioBusquedaAnio servicio = (DpServicioBusquedaAnio) BeanFactory.getBean("servicioAniosDp");
	/**
	 * Looked up by bean name when the wizard is constructed, and used only by the finish step.
	 */
	DpServicioFormulario servicioFormulario = (DpServicioFormulario) BeanFactory.getBean("servicioFormularioDp");
    public static final String ID="ec.gov.sri.dimm.dp.v01.wizards.editar.DpEditarWizard";
	

	public DpEditarWizard() {
		super();
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		page1_editar = new DpEditarWizardPage01();
		addPage(page1_editar);
	}

	

	public boolean performFinish() {
		editarFormulario();
		return true;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public IWizardPage getNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}

	public boolean canFinish() {
		return super.canFinish();
	}

	private void editarFormulario() {
		DpFormulario formulario = page1_editar.getFormularioSeleccionado();
		IWorkbench workbench = PlatformUI.getWorkbench();
		// Opens the editor on the active page of the first workbench window.
		IWorkbenchWindow window = workbench.getWorkbenchWindows()[0];
		IWorkbenchPage page = window.getActivePage();
		DpXmlFormulario xmlFormulario = servicioFormulario.find(formulario.getId());
		servicioFormulario.update(xmlFormulario, formulario.getId());
		try {
			page.openEditor(new DpFormularioInput(formulario.getId(), formulario.getNombre(),xmlFormulario),
					DpFormularioEditor.ID);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}
}
