/*
 * Opens one form in an Eclipse Forms editor with three pages: Activo, Pasivo and Patrimonio.
 * addPages reads the form id, name and DpXmlFormulario from the DpFormularioInput and passes the
 * same values to each page. It adds the pages in that order and then activates them from last to
 * first, so page "1" is the one shown. Save does nothing, and Save As is refused.
 */
package ec.gov.sri.dimm.dp.v01.editors;

import ec.gov.sri.dimm.dp.ActivatorDp;
import ec.gov.sri.dimm.dp.v01.page.DpFormularioPageActivo;
import ec.gov.sri.dimm.dp.v01.page.DpFormularioPagePasivo;
import ec.gov.sri.dimm.dp.v01.page.DpFormularioPagePatrimonio;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class DpFormularioEditor extends FormEditor {

    public final static String ID = "ec.gov.sri.dimm.dp.v01.editors.DpFormularioEditor";

    /**
     * The toolkit uses the plugin's shared form colors for this display, so every page gets the
     * same color scheme.
     */
    protected FormToolkit createToolkit( Display display ) {
        return new FormToolkit( ActivatorDp.getDefault().getFormColors( display ) );
    }

    protected void addPages() {
        DpFormularioInput input;

        try {
            // The cast fails if the editor was opened with any other input type. The pages are
            // only added after all three are built, so if this cast or any page constructor fails,
            // no pages are added.
            input = ( DpFormularioInput ) getEditorInput();

            DpFormularioPageActivo formActivo = new DpFormularioPageActivo( this, "1",
                    "Activo", input.getIdFormulario(),
                    input.getNombre(), input.getInformante() );

            DpFormularioPagePasivo formPasivo = new DpFormularioPagePasivo( this, "2",
                    "Pasivo", input.getIdFormulario(),
                    input.getNombre(), input.getInformante() );

            DpFormularioPagePatrimonio formPatrimonio = new DpFormularioPagePatrimonio( this, "3",
                    "Patrimonio", input.getIdFormulario(),
                    input.getNombre(), input.getInformante() );

            addPage( formActivo );
            addPage( formPasivo );
            addPage( formPatrimonio );

            // FormEditor builds a page's content when that page is first activated. Activating
            // "3", then "2", then "1" builds all three pages up front and leaves the first page
            // showing.
            setActivePage( "3" );
            setActivePage( "2" );
            setActivePage( "1" );

        } catch( Exception e ) {
            // Errors are only printed. The editor stays open with whatever pages were already
            // added.
            e.printStackTrace();
        }

    }

    public void doSave( IProgressMonitor monitor ) {
    }

    public void doSaveAs() {
    }

    /**
     * Returning false keeps Save As disabled, so doSaveAs is not reached from the workbench.
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

}
