/*
 * Static, stateless helpers for the declaration's entry fields: a JFace dialog that tables
 * validation criticisms, rounding of decimal text to a fixed scale, and per-character and per-key
 * tests for key filters. Several tests forward to DimmCoreUtils, so fields filtered through either
 * class accept the same keys.
 */
package ec.gov.sri.dimm.comun.utils;

import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.validacion.Critica;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The criticism dialog, decimal formatting and the key filters of the declaration's fields.
 */
public final class DimmComunUtils {

    /**
     * Only static members; never instantiated.
     */
    private DimmComunUtils() {
    }

    /**
     * Lists the criticisms (line and message) in one dialog; when bloqueante the call returns
     * after the user closes it.
     */
    public static void desplegarCriticasDialog(final Collection<Critica> criticas, boolean bloqueante) {
        // createDialogArea runs inside open(), so criticas is read then, not here; the parent is
        // the focused shell, which is null when no window of the program is active.
        Dialog dialogo = new Dialog(Display.getDefault().getActiveShell()) {
            @Override
            protected void configureShell(Shell shell) {
                super.configureShell(shell);
                shell.setText("Errores de validación");
            }

            @Override
            protected boolean isResizable() {
                return true;
            }

            @Override
            protected Control createDialogArea(Composite parent) {
                Composite area = (Composite) super.createDialogArea(parent);
                new Label(area, SWT.NONE).setText("El archivo tiene " + criticas.size() + " errores:");
                Table tabla = new Table(area, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
                tabla.setHeaderVisible(true);
                tabla.setLinesVisible(true);
                // The 700 by 300 hints set the first size; fill and grab let the table grow with
                // the resizable dialog.
                GridData datos = new GridData(SWT.FILL, SWT.FILL, true, true);
                datos.widthHint = 700;
                datos.heightHint = 300;
                tabla.setLayoutData(datos);
                new TableColumn(tabla, SWT.RIGHT).setText("Línea");
                new TableColumn(tabla, SWT.LEFT).setText("Mensaje");
                for (Critica critica : criticas) {
                    TableItem fila = new TableItem(tabla, SWT.NONE);
                    fila.setText(new String[] {String.valueOf(critica.getLinea()), critica.getMensaje()});
                }
                // Packed after the rows are added, so each column fits its widest cell and not
                // just its header.
                for (TableColumn columna : tabla.getColumns()) {
                    columna.pack();
                }
                return area;
            }

            @Override
            protected void createButtonsForButtonBar(Composite parent) {
                // A single OK button replaces the default OK and Cancel pair.
                createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
            }
        };
        // When false, open() returns at once and the caller goes on while the dialog stays up.
        dialogo.setBlockOnOpen(bloqueante);
        dialogo.open();
    }

    /** Digits, the decimal point and the minus sign. */
    public static boolean isDecimalNeg(char c) {
        // Tests one character at a time; where the sign or the point may stand is left to the
        // caller.
        return isNumeric(c) || c == '.' || c == '-';
    }

    /**
     * The number in valor rounded to decimales places (half up); text that is not a number gives
     * zero.
     */
    public static String formatDecimal(String valor, int decimales) {
        // With 2 places, "12.345" gives "12.35"; with 0 places, "-2.5" gives "-3", since HALF_UP
        // rounds away from zero; "abc", or null (trim throws), gives "0.00". toPlainString keeps
        // exponent notation out of the text.
        try {
            return new BigDecimal(valor.trim()).setScale(decimales, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(decimales).toPlainString();
        }
    }

    public static boolean isFunctionKey(int keyCode) {
        return DimmCoreUtils.isFunctionKey(keyCode);
    }

    /** The function keys plus the space bar, for name fields. */
    public static boolean isFunctionKeyLetras(int keyCode) {
        // The space key's code is 32, the same value as the char ' '.
        return keyCode == ' ' || DimmCoreUtils.isFunctionKey(keyCode);
    }

    public static boolean isPasaport(char c) {
        return DimmCoreUtils.isPasaport(c);
    }

    public static boolean isNumeric(char c) {
        return DimmCoreUtils.isNumeric(c);
    }

    /** Letters, accented ones and Ñ included. */
    public static boolean isLetter(char c) {
        // Character.isLetter takes a letter of any Unicode script; digits and spaces fail.
        return Character.isLetter(c);
    }

    /** Letters, digits and spaces. */
    public static boolean isAlphabeticalSpace(char c) {
        return Character.isLetterOrDigit(c) || c == ' ';
    }
}
