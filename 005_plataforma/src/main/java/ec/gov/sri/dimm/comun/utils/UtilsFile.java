package ec.gov.sri.dimm.comun.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * File operations that ask the user where to put a file.
 */
public final class UtilsFile {

    private UtilsFile() {
    }

    /**
     * Asks, in a save dialog that offers nombre + ".xml", where to keep the file at origen and copies
     * it there (replacing a file the user chose to overwrite). Returns the chosen path, or null
     * when the user cancels.
     */
    public static String copiarArchivo(String origen, String nombre) throws IOException {
        Display display = Display.getDefault();
        Shell shell = display.getActiveShell();
        boolean propia = shell == null;
        if (propia) {
            shell = new Shell(display);
        }
        try {
            FileDialog dialog = new FileDialog(shell, SWT.SAVE);
            dialog.setFilterExtensions(new String[] {"*.xml"});
            dialog.setFileName(nombre + ".xml");
            dialog.setOverwrite(true);
            String destino = dialog.open();
            if (destino != null) {
                Files.copy(new File(origen).toPath(), new File(destino).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return destino;
        } finally {
            if (propia) {
                shell.dispose();
            }
        }
    }
}
