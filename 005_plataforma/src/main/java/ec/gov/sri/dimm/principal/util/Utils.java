package ec.gov.sri.dimm.principal.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public final class Utils {

    private Utils() {
    }

    /**
     * Shows a message box over the active window; style takes the SWT icon and button bits.
     * Returns the button pressed.
     */
    public static int showMessage(String titulo, String mensaje, int style) {
        Display display = Display.getDefault();
        Shell shell = display.getActiveShell();
        MessageBox box = new MessageBox(shell != null ? shell : new Shell(display), style);
        box.setText(titulo);
        box.setMessage(mensaje);
        return box.open();
    }
}
