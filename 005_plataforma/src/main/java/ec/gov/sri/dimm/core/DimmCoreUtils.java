package ec.gov.sri.dimm.core;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Error dialogs and the key filters of the entry fields.
 */
public final class DimmCoreUtils {

    private DimmCoreUtils() {
    }

    /** One error dialog with the message and the cause's message. */
    public static void desplegarError(String mensaje, Throwable error) {
        String detalle = error == null || error.getMessage() == null ? "" : "\n\n" + error.getMessage();
        MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", mensaje + detalle);
    }

    /** One error dialog listing every message, one a line. */
    public static void desplegarError(List<String> errores) {
        StringBuilder texto = new StringBuilder();
        for (String error : errores) {
            texto.append("- ").append(error).append('\n');
        }
        MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", texto.toString().trim());
    }

    /** Editing, navigation and modifier keys, which the key filters always let through. */
    public static boolean isFunctionKey(int keyCode) {
        switch (keyCode) {
        case SWT.BS:
        case SWT.DEL:
        case SWT.TAB:
        case SWT.CR:
        case SWT.KEYPAD_CR:
        case SWT.ESC:
        case SWT.ARROW_LEFT:
        case SWT.ARROW_RIGHT:
        case SWT.ARROW_UP:
        case SWT.ARROW_DOWN:
        case SWT.HOME:
        case SWT.END:
        case SWT.PAGE_UP:
        case SWT.PAGE_DOWN:
        case SWT.INSERT:
        case SWT.SHIFT:
        case SWT.CTRL:
        case SWT.ALT:
        case SWT.COMMAND:
        case SWT.CAPS_LOCK:
        case SWT.NUM_LOCK:
            return true;
        default:
            return keyCode >= SWT.F1 && keyCode <= SWT.F15;
        }
    }

    public static boolean isNumeric(char c) {
        return c >= '0' && c <= '9';
    }

    /** Digits and the decimal point. */
    public static boolean isDecimal(char c) {
        return isNumeric(c) || c == '.';
    }

    /** Passport numbers: letters and digits. */
    public static boolean isPasaport(char c) {
        return Character.isLetterOrDigit(c);
    }
}
