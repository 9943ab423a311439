package ec.gov.sri.dimm.dp;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.C;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;

/**
 * Test support for the screens in a plain Shell under Xvfb, without the workbench: the modal
 * dialogs a screen opens (JFace dialogs, GTK's message boxes and file choosers) are read and
 * answered from a timer; the workbench's help system and the plug-in's window are stood in.
 */
public final class Pantalla {

    private Pantalla() {
    }

    /**
     * PlatformUI.getWorkbench() gives a bare Workbench (the screens only ask it for the help
     * system); ActivatorDp.getDefault() gives a plug-in whose window is shell (null: no plug-in).
     */
    public static void sinWorkbench(Shell shell) throws Exception {
        Field instancia = Workbench.class.getDeclaredField("instance");
        instancia.setAccessible(true);
        if (instancia.get(null) == null) {
            Field u = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            u.setAccessible(true);
            instancia.set(null, ((sun.misc.Unsafe) u.get(null)).allocateInstance(Workbench.class));
        }
        Object ventana = sustituto(IWorkbenchWindow.class, "getShell", shell);
        Field plugin = ActivatorDp.class.getDeclaredField("plugin");
        plugin.setAccessible(true);
        plugin.set(null, shell == null ? null : new ActivatorDp() {
            @Override
            public IWorkbench getWorkbench() {
                return sustituto(IWorkbench.class, "getActiveWorkbenchWindow", ventana);
            }
        });
    }

    private static <T> T sustituto(Class<T> tipo, String metodo, Object valor) {
        return tipo.cast(Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] {tipo},
                (p, m, a) -> m.getName().equals(metodo) ? valor : m.getName().equals("hashCode") ? 0 : null));
    }

    /**
     * Runs accion; each dialog it opens is read, then answered with the next of respuestas: a
     * message box with its button (SWT.YES...; otherwise closed), a file chooser with the path to
     * choose (a folder ending in "/" keeps the proposed name; otherwise cancelled), a JFace dialog
     * by a Consumer of its Shell (otherwise closed). Returns each dialog's title and texts.
     */
    @SuppressWarnings("unchecked")
    public static List<String> responder(Runnable accion, Object... respuestas) {
        Display d = Display.getDefault();
        List<String> vistos = new ArrayList<String>();
        Set<Shell> conocidas = new HashSet<Shell>(Arrays.asList(d.getShells()));
        Iterator<Object> r = Arrays.asList(respuestas).iterator();
        boolean[] fin = {false};
        Runnable[] tic = {null};
        tic[0] = () -> {
            if (fin[0]) {
                return;
            }
            d.timerExec(50, tic[0]);
            for (Shell s : d.getShells()) {
                if (s.isVisible() && conocidas.add(s)) {
                    vistos.add(s.getText() + "\n" + textos(s, new StringBuilder()));
                    Object x = r.hasNext() ? r.next() : null;
                    if (x instanceof Consumer) {
                        ((Consumer<Shell>) x).accept(s);
                    } else {
                        s.close();
                    }
                }
            }
            long lista = GTK.gtk_window_list_toplevels();
            for (long l = lista; l != 0; l = OS.g_list_next(l)) {
                long w = OS.g_list_data(l);
                String tipo = cadena(OS.G_OBJECT_TYPE_NAME(w), false);
                if (!GTK.gtk_widget_get_visible(w) || !tipo.matches("GtkMessageDialog|GtkFileChooserDialog")) {
                    continue;
                }
                Object x = r.hasNext() ? r.next() : null;
                int respuesta = x instanceof Integer ? (Integer) x : GTK.GTK_RESPONSE_CANCEL;
                if (tipo.equals("GtkMessageDialog")) {
                    vistos.add(propiedad(w, "title") + "\n" + propiedad(w, "text"));
                } else if (x instanceof String) {
                    byte[] uri = ("file://" + x + "\0").getBytes(StandardCharsets.UTF_8);
                    if (((String) x).endsWith("/")) {
                        GTK3.gtk_file_chooser_set_current_folder_uri(w, uri);
                    } else {
                        GTK3.gtk_file_chooser_set_uri(w, uri);
                    }
                    respuesta = GTK.GTK_RESPONSE_ACCEPT;
                }
                GTK.gtk_widget_hide(w);
                OS.g_signal_emit_by_name(w, "response\0".getBytes(StandardCharsets.US_ASCII), respuesta);
            }
            OS.g_list_free(lista);
        };
        d.timerExec(50, tic[0]);
        try {
            accion.run();
        } finally {
            fin[0] = true;
        }
        return vistos;
    }

    private static String propiedad(long objeto, String nombre) {
        long[] valor = new long[1];
        OS.g_object_get(objeto, (nombre + "\0").getBytes(StandardCharsets.US_ASCII), valor, 0);
        return valor[0] == 0 ? "" : cadena(valor[0], true);
    }

    private static String cadena(long p, boolean liberar) {
        byte[] b = new byte[C.strlen(p)];
        C.memmove(b, p, b.length);
        if (liberar) {
            OS.g_free(p);
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    private static StringBuilder textos(Composite c, StringBuilder t) {
        for (Control hijo : c.getChildren()) {
            if (hijo instanceof Label) {
                t.append(((Label) hijo).getText()).append('\n');
            } else if (hijo instanceof Table) {
                for (TableItem fila : ((Table) hijo).getItems()) {
                    t.append(fila.getText(1)).append('\n');
                }
            } else if (hijo instanceof Composite) {
                textos((Composite) hijo, t);
            }
        }
        return t;
    }

    /** Presses the n-th button (0 the first) with that text under raiz, as a click does. */
    public static void pulsar(Composite raiz, String texto, int n) {
        List<Button> botones = new ArrayList<Button>();
        buscar(raiz, texto, botones);
        botones.get(n).notifyListeners(SWT.Selection, new Event());
    }

    private static void buscar(Composite c, String texto, List<Button> botones) {
        for (Control hijo : c.getChildren()) {
            if (hijo instanceof Button && texto.equals(((Button) hijo).getText())) {
                botones.add((Button) hijo);
            } else if (hijo instanceof Composite) {
                buscar((Composite) hijo, texto, botones);
            }
        }
    }

    /** The private field of a screen (its widgets are private). */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nombre) throws Exception {
        for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return (T) f.get(objeto);
            } catch (NoSuchFieldException e) {
                // the superclass may declare it
            }
        }
        throw new NoSuchFieldException(nombre);
    }
}
