package ec.gov.sri.dimm.comun;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * SWT.Verify listener of an amount field: refuses an edit whose result is not a number (optional
 * minus sign) with at most the given integer and decimal digits.
 */
public class NumericListener implements Listener {

    private final Text texto;
    private final String patron;

    public NumericListener(Text texto, int enteros, int decimales) {
        this.texto = texto;
        this.patron = "-?\\d{0," + enteros + "}(\\.\\d{0," + decimales + "})?";
    }

    @Override
    public void handleEvent(Event e) {
        String actual = texto.getText();
        String nuevo = actual.substring(0, e.start) + e.text + actual.substring(e.end);
        e.doit = nuevo.matches(patron);
    }
}
