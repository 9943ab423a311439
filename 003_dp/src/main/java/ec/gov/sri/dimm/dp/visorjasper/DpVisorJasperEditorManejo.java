/*
 * Form editor with save disabled that shows one Jasper report page. addPages casts the editor
 * input to DpVisorJasperInput and copies its report name, bean list and parameters into the page.
 * The tab is named "Impresión de Grilla-DP" when parameter "tipo" is "1", and otherwise takes the
 * input's title. Unlike the page, this code needs the input's params map to be set.
 */
package ec.gov.sri.dimm.dp.visorjasper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;

public class DpVisorJasperEditorManejo extends FormEditor {

	public static final String ID = "ec.gov.sri.dimm.dp.visorjasper.DpVisorJasperEditorManejo";

	public DpVisorJasperEditorManejo() {
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	protected void addPages() {
		try {
			final DpVisorJasperInput input = (DpVisorJasperInput) getEditorInput();
			final DpVisorJasperPage form = new DpVisorJasperPage(this, "id", "");// the form id and then its title
			form.setReportName(input.getReportName());
			form.setDsList(input.getDsList());
			form.setParams(input.getParams());
			if ("1".equals(input.getParams().get("tipo"))) {
				setPartName("Impresión de Grilla-DP");
			} else {
				setPartName(input.getReportTitle());
			}
			addPage(form);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

}
