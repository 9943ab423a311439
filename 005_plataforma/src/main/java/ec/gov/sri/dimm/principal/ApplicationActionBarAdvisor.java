/*
 * Builds the Archivo menu of each window: the workbench calls makeActions first, which fills the
 * action fields, then fillMenuBar, which adds them in order. Three actions open declaration
 * wizards looked up by id when clicked; the fourth is the platform's quit action.
 */
package ec.gov.sri.dimm.principal;

import ec.gov.sri.dimm.core.DimmCoreUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.wizards.IWizardDescriptor;

/**
 * The window's menu: the declaration wizards registered in plugin.xml (org.eclipse.ui.newWizards)
 * and Exit.
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

    private IWorkbenchAction salir;
    private Action nueva;
    private Action abrir;
    private Action importar;

    public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
        super(configurer);
    }

    @Override
    protected void makeActions(final IWorkbenchWindow window) {
        // The id string must equal a wizard id in the registry, since run looks the wizard up by
        // getId().
        nueva = new AbrirAsistente(window, "&Nueva Declaración...",
                "ec.gov.sri.dimm.dp.v01.wizards.nuevo.FormularioDpWizard");
        abrir = new AbrirAsistente(window, "&Abrir Declaración...",
                "ec.gov.sri.dimm.dp.v01.wizards.editar.DpEditarWizard");
        importar = new AbrirAsistente(window, "&Importar Declaración XML...",
                "ec.gov.sri.dimm.dp.v01.wizards.importar.DpImportWizard");
        // register makes the window dispose the action when it closes and enables its key binding.
        salir = ActionFactory.QUIT.create(window);
        salir.setText("&Salir");
        register(salir);
    }

    @Override
    protected void fillMenuBar(IMenuManager menuBar) {
        // The & marks the mnemonic letter; "archivo" is the menu's id.
        MenuManager archivo = new MenuManager("&Archivo", "archivo");
        archivo.add(nueva);
        archivo.add(abrir);
        archivo.add(importar);
        archivo.add(new Separator());
        archivo.add(salir);
        menuBar.add(archivo);
    }

    /** Opens the wizard registered under idAsistente in a WizardDialog. */
    private static final class AbrirAsistente extends Action {
        private final IWorkbenchWindow window;

        AbrirAsistente(IWorkbenchWindow window, String texto, String idAsistente) {
            super(texto);
            this.window = window;
            setId(idAsistente);
        }

        @Override
        public void run() {
            // Looked up on every click, so each run gets a new wizard instance from createWizard.
            IWizardDescriptor descriptor = window.getWorkbench().getNewWizardRegistry().findWizard(getId());
            try {
                IWorkbenchWizard wizard = descriptor.createWizard();
                // The menu has no selection to pass, so the wizard gets an empty one.
                wizard.init(window.getWorkbench(), StructuredSelection.EMPTY);
                // open() blocks until the wizard finishes or is cancelled.
                new WizardDialog(window.getShell(), wizard).open();
            } catch (CoreException e) {
                // The dialog adds the CoreException's message under this text.
                DimmCoreUtils.desplegarError("No se pudo abrir el asistente.", e);
            }
        }
    }
}
