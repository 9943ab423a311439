/*
 * Form page that fills a compiled Jasper report with the bean list and parameters and shows the
 * result in a report viewer. The editor must call the setters before the form content is created,
 * because createFormContent reads the fields once.
 */
package ec.gov.sri.dimm.dp.visorjasper;

import com.jasperassistant.designer.viewer.IReportViewer;
import com.jasperassistant.designer.viewer.ViewerComposite;

import ec.gov.sri.dimm.principal.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class DpVisorJasperPage extends FormPage {

	private String reportName;
	private List dsList;
	private Map params;

	public Map getParams() {
		return params;
	}

	public void setParams(Map params) {
		this.params = params;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public DpVisorJasperPage(String id, String title) {
		super(id, title);
	}

	public DpVisorJasperPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
        final FormToolkit toolkit = managedForm.getToolkit();
        final ScrolledForm form = managedForm.getForm();
        
		// A missing map is replaced by an empty one so that the "tipo" lookup and the fill call
		// still work.
		Map parametros = getParams();
		if (parametros == null) {
			parametros = new HashMap<>();
		}
		
		if ("1".equals(parametros.get("tipo")))
			form.setText("Grilla");
		else
			form.setText("Talón Resumen");
        
        final Composite body = form.getBody();
        body.setLayout(new FillLayout(SWT.VERTICAL));
        toolkit.paintBordersFor(body);
        
        // The viewer fills the body, which uses a vertical FillLayout.
        final ViewerComposite viewer = new ViewerComposite(body, SWT.NONE); // viewer component
        final IReportViewer reportViewer = viewer.getReportViewer();

        JasperPrint document = null;
        // Each bean in dsList becomes one report row, and report fields are read from bean
        // properties.
        final JRDataSource ds = new JRBeanCollectionDataSource(dsList);
        try {
            // The String overload loads the compiled report from a file named by reportName.
            document = JasperFillManager.fillReport(reportName, parametros, ds);
    			// A report with zero pages still goes to the viewer after the message, so the user
    			// sees an empty document.
    			if (document.getPages().size() == 0) {
    				Utils.showMessage("Error", "No existen datos para el reporte.", SWT.ICON_ERROR | SWT.OK);
    			}

			reportViewer.setDocument(document);
        } catch (Throwable e) {

            e.printStackTrace();
            Utils.showMessage("Error", "Error al generar el reporte.", SWT.ICON_ERROR | SWT.OK);
        }
	}

	public List getDsList() {
		return dsList;
	}

	public void setDsList(List dsList) {
		this.dsList = dsList;
	}

}
