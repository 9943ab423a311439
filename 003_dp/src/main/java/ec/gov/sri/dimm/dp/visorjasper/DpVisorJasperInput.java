/*
 * Carries what the report viewer editor needs: the report name, a bean list, a parameter map and a
 * title. The title defaults to "Talon Resumen-DP". Because exists returns false and getPersistable
 * returns null, the workbench neither lists nor restores this editor after a restart.
 */
package ec.gov.sri.dimm.dp.visorjasper;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class DpVisorJasperInput implements IEditorInput {
	private String reportName;
	/**
	 * Beans for the report rows; the page wraps them in a JRBeanCollectionDataSource.
	 */
	private List dsList;
	private Map params;
	/**
	 * Used as the tab name only when parameter "tipo" is not "1".
	 */
	private String reportTitle = "Talon Resumen-DP";

	public String getReportTitle() {
		return reportTitle;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	public List getDsList() {
		return dsList;
	}

	public void setDsList(List dsList) {
		this.dsList = dsList;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		return "VisorJasperInput";
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return "getToolTipText";
	}

	@Override
	public Object getAdapter(Class adapter) {
		return null;
	}

	public Map getParams() {
		return params;
	}

	public void setParams(Map params) {
		this.params = params;
	}
}
