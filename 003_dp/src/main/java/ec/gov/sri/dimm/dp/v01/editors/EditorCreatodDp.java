/*
 * Creates the editor for a new form. It fetches the form service bean, stores the form to obtain
 * its id, and opens a DpFormularioEditor in the active page of the first workbench window. The
 * input carries that id, the form's name and the form itself. Any failure along the way is printed
 * and shown to the user, and then no editor opens.
 */
package ec.gov.sri.dimm.dp.v01.editors;

import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.dp.servicios.DpEditorCreator;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class EditorCreatodDp implements DpEditorCreator {

    @Override
    public <T extends DpXmlFormulario> void createEditor( T formulario ) {

        IWorkbench workbench;
        IWorkbenchWindow window;
        IWorkbenchPage page;
        DpServicioFormulario servicio;
        int idFormulario;

        try {

            // The bean is looked up by the name "servicioFormularioDp". If the bean is not a
            // DpServicioFormulario, the cast fails and the error handler below catches it.
            servicio = ( DpServicioFormulario ) BeanFactory.getBean( "servicioFormularioDp" );

            // This must run before openEditor, because the input carries this id. If it throws, no
            // editor opens and the error is shown.
            idFormulario = servicio.store( formulario );

            workbench = PlatformUI.getWorkbench();
            // Uses the first workbench window, which is not necessarily the focused one. An empty
            // window array or a null active page ends in the catch below.
            window = workbench.getWorkbenchWindows()[0];
            page = window.getActivePage();
            // The input is always new and is compared by identity, so each call opens a new editor
            // instead of reusing an open one.
            page.openEditor( new DpFormularioInput( idFormulario, formulario.getNombreF(), formulario ), DpFormularioEditor.ID );

        } catch( Exception e ) {
            e.printStackTrace();
            // Shows the user a generic message together with the exception.
            DimmCoreUtils.desplegarError( "Error creando formulario.", e );
        }
    }
}
