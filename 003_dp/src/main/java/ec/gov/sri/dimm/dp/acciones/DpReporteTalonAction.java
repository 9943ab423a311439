/*
 * Builds the slip for one declaration and opens it in the report viewer. The action gets the slip
 * service from the bean factory and builds a Talon from the values captured at construction. It
 * then opens the viewer editor with that Talon as the only data-source record and an empty
 * parameter map. Any exception on the way is shown in an error dialog rather than thrown.
 */
package ec.gov.sri.dimm.dp.acciones;

import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.dp.ActivatorDp;
import ec.gov.sri.dimm.dp.dto.Talon;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioGenerarTalon;
import ec.gov.sri.dimm.dp.visorjasper.DpVisorJasperEditorManejo;
import ec.gov.sri.dimm.dp.visorjasper.DpVisorJasperInput;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.util.Collections;
import java.util.HashMap;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Talón Resumen: builds the Talon of one declaration and opens it in the report viewer editor.
 */
public class DpReporteTalonAction extends Action {

	/** The compiled slip report, inside the plug-in. */
	public static final String REPORTE = "reportes/talon.jasper";

	/**
	 * Set once by the constructor and passed unchanged to generarTalon, so each run builds the
	 * slip again from the same values.
	 */
	private final int idFormulario;
	private final IWorkbenchWindow window;
	private final String periodoFiscal;
	private final String identificacion;
	private final String razonSocial;

	public DpReporteTalonAction(int idFormulario, IWorkbenchWindow window, String periodoFiscal,
			String identificacion, String razonSocial) {
		super("Talón Resumen");
		this.idFormulario = idFormulario;
		this.window = window;
		this.periodoFiscal = periodoFiscal;
		this.identificacion = identificacion;
		this.razonSocial = razonSocial;
	}

	@Override
	public void run() {
		try {
			// The bean name must match the factory's configuration; a missing bean or a wrong type
			// ends in the catch below.
			DpServicioGenerarTalon servicio = (DpServicioGenerarTalon) BeanFactory.getBean("servicioGenerarTalonDp");
			Talon talon = servicio.generarTalon(idFormulario, periodoFiscal, identificacion, razonSocial);
			DpVisorJasperInput input = new DpVisorJasperInput();
			// JasperFillManager reads a file: the report is extracted from the bundle when needed.
			input.setReportName(FileLocator.toFileURL(
					FileLocator.find(ActivatorDp.getDefault().getBundle(), new Path(REPORTE), null)).getFile());
			// The report receives exactly one record, the Talon just built.
			input.setDsList(Collections.singletonList(talon));
			input.setParams(new HashMap<String, Object>());
			window.getActivePage().openEditor(input, DpVisorJasperEditorManejo.ID);
		} catch (Exception e) {
			// Covers the bean lookup, the slip service, the report extraction and the opening of
			// the editor.
			DimmCoreUtils.desplegarError("Error al generar el Talón Resumen.", e);
		}
	}
}
