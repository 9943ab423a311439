/*
 * Keeps the running plug-in instance in a static field from start to stop, and creates one
 * FormColors on first request that is shared by the form editors until stop disposes it.
 */
package ec.gov.sri.dimm.dp;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in's activator (Bundle-Activator in META-INF/MANIFEST.MF).
 */
public class ActivatorDp extends AbstractUIPlugin {

	/**
	 * Set in start and cleared in stop, so getDefault returns null before start and after stop.
	 */
	private static ActivatorDp plugin;

	private FormColors formColors;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// The shared colors are disposed before the instance is cleared and before the superclass
		// stops.
		if (formColors != null) {
			formColors.dispose();
			formColors = null;
		}
		plugin = null;
		super.stop(context);
	}

	public static ActivatorDp getDefault() {
		return plugin;
	}

	/**
	 * The colors shared by the plug-in's form editors, made on first use.
	 */
	public FormColors getFormColors(Display display) {
		// Only the first caller's display is used; later calls return the same object whatever
		// display they pass.
		if (formColors == null) {
			formColors = new FormColors(display);
			// Marking it shared keeps form toolkits that use it from disposing it, so only stop
			// does.
			formColors.markShared();
		}
		return formColors;
	}
}
