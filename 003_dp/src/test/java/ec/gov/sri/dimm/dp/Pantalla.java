package ec.gov.sri.dimm.dp;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.C;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Base of the tests of screens in a plain Shell under Xvfb, without the workbench: the modal
 * dialogs a screen opens (JFace dialogs, GTK message boxes and file choosers) are read and
 * answered from a timer; the workbench's help system and the plug-in are stood in.
 */
public abstract class Pantalla {

    protected final Shell shell = new Shell(Display.getDefault());

    @AfterEach
    protected void cerrar() {
        shell.dispose();
    }

    /** A bare Workbench (asked only for the help system); a plug-in on the class path, window shell. */
    @BeforeEach
    protected void sinWorkbench() throws Exception {
        Field instancia = Workbench.class.getDeclaredField("instance");
        instancia.setAccessible(true);
        if (instancia.get(null) == null) {
            Field u = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            u.setAccessible(true);
            instancia.set(null, ((sun.misc.Unsafe) u.get(null)).allocateInstance(Workbench.class));
        }
        Object ventana = sustituto(IWorkbenchWindow.class, "getShell", x -> shell);
        Bundle bundle = sustituto(Bundle.class, "getEntry",
                x -> Pantalla.class.getClassLoader().getResource(((String) x).replaceFirst("^/", "")));
        new ActivatorDp() {
            @Override
            public IWorkbench getWorkbench() {
                return sustituto(IWorkbench.class, "getActiveWorkbenchWindow", x -> ventana);
            }
        }.start(sustituto(BundleContext.class, "getBundle", x -> bundle));
    }

    private static <T> T sustituto(Class<T> tipo, String metodo, Function<Object, Object> respuesta) {
        return tipo.cast(Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] {tipo}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            return m.getName().equals(metodo) ? respuesta.apply(a == null ? null : a[0])
                    : r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        }));
    }

    /**
     * Runs accion; each dialog it opens is read and answered with the next respuesta: a message
     * box by its button (SWT.YES...), a file chooser by a path (a folder ending in "/" keeps the
     * proposed name), a JFace dialog by a Consumer of its Shell; else closed. Returns their texts.
     */
    @SuppressWarnings("unchecked")
    protected static List<String> responder(Runnable accion, Object... respuestas) {
        Display d = Display.getDefault();
        List<String> vistos = new ArrayList<String>();
        Set<Shell> conocidas = new HashSet<Shell>(Arrays.asList(d.getShells()));
        List<Object> r = new ArrayList<Object>(Arrays.asList(respuestas));
        long[] ultimo = {0, 0, 0, 1}; // the native dialog answered, its response, ticks since, running
        Runnable[] tic = {null};
        tic[0] = () -> {
            if (ultimo[3] == 0) {
                return;
            }
            d.timerExec(50, tic[0]);
            for (Shell s : d.getShells()) {
                if (s.isVisible() && conocidas.add(s)) {
                    vistos.add(textos(s));
                    Object x = r.isEmpty() ? null : r.remove(0);
                    if (x instanceof Consumer) {
                        ((Consumer<Shell>) x).accept(s);
                    } else {
                        s.close();
                    }
                    return;
                }
            }
            long lista = GTK.gtk_window_list_toplevels();
            for (long l = lista; l != 0; l = OS.g_list_next(l)) {
                long w = OS.g_list_data(l);
                boolean mensaje = cadena(OS.G_OBJECT_TYPE_NAME(w)).equals("GtkMessageDialog");
                if (!mensaje && !cadena(OS.G_OBJECT_TYPE_NAME(w)).equals("GtkFileChooserDialog")
                        || !GTK.gtk_widget_get_visible(w) || w == ultimo[0] && (mensaje || ++ultimo[2] % 10 != 0)) {
                    continue; // a chooser loads its folder and checks the name: answered every 10th tick
                } else if (w != ultimo[0]) {
                    Object x = r.isEmpty() ? null : r.remove(0);
                    ultimo[0] = w;
                    ultimo[2] = 0;
                    ultimo[1] = x instanceof Integer ? (Integer) x
                            : x == null ? GTK.GTK_RESPONSE_CANCEL : GTK.GTK_RESPONSE_ACCEPT;
                    if (!mensaje) {
                        byte[] uri = ("file://" + x + "\0").getBytes(StandardCharsets.UTF_8);
                        if (x instanceof String && ((String) x).endsWith("/")) {
                            GTK3.gtk_file_chooser_set_current_folder_uri(w, uri);
                        } else if (x instanceof String) {
                            GTK3.gtk_file_chooser_set_uri(w, uri);
                        }
                        continue;
                    }
                    vistos.add(propiedad(w, "text") + "\n" + propiedad(w, "secondary-text"));
                }
                OS.g_signal_emit_by_name(w, "response\0".getBytes(StandardCharsets.US_ASCII), ultimo[1]);
            }
            OS.g_list_free(lista);
        };
        d.timerExec(50, tic[0]);
        try {
            accion.run();
        } finally {
            ultimo[3] = 0;
        }
        return vistos;
    }

    private static String propiedad(long objeto, String nombre) {
        long[] valor = new long[1];
        OS.g_object_get(objeto, (nombre + "\0").getBytes(StandardCharsets.US_ASCII), valor, 0);
        return valor[0] == 0 ? "" : cadena(valor[0]);
    }

    private static String cadena(long p) {
        byte[] b = new byte[C.strlen(p)];
        C.memmove(b, p, b.length);
        return new String(b, StandardCharsets.UTF_8);
    }

    private static List<Control> controles(Composite c, List<Control> todos) {
        for (Control hijo : c.getChildren()) {
            todos.add(hijo);
            if (hijo instanceof Composite) {
                controles((Composite) hijo, todos);
            }
        }
        return todos;
    }

    private static String textos(Shell s) {
        StringBuilder t = new StringBuilder(s.getText());
        for (Control c : controles(s, new ArrayList<Control>())) {
            t.append(c instanceof Label ? "\n" + ((Label) c).getText() : "");
            for (TableItem fila : c instanceof Table ? ((Table) c).getItems() : new TableItem[0]) {
                t.append("\n").append(fila.getText(1));
            }
        }
        return t.toString();
    }

    /** Presses the n-th button (0 the first) with that text under raiz, as a click does. */
    protected static void pulsar(Control raiz, String texto, int n) {
        controles((Composite) raiz, new ArrayList<Control>()).stream()
                .filter(c -> c instanceof Button && ((Button) c).getText().equals(texto))
                .skip(n).findFirst().get().notifyListeners(SWT.Selection, new Event());
    }

    /** Chooses the first item that starts with texto, as a user's choice does. */
    protected static void elegir(Combo combo, String texto) {
        int i = 0;
        while (!combo.getItem(i).startsWith(texto)) {
            i++;
        }
        combo.select(i);
        combo.notifyListeners(SWT.Selection, new Event());
    }

    /** A private field of a screen (its widgets are private). */
    @SuppressWarnings("unchecked")
    protected static <T> T campo(Object objeto, String nombre) {
        try {
            Field f = objeto.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(objeto);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Asserts that no dialog (texto "") or one that holds texto was shown. */
    protected static void unDialogo(List<String> dialogos, String texto) {
        Assertions.assertEquals(texto.isEmpty() ? 0 : 1, dialogos.size(), dialogos::toString);
        Assertions.assertTrue(texto.isEmpty() || dialogos.get(0).contains(texto), dialogos::toString);
    }

    /** The texts of the screen's Text fields, joined by spaces. */
    protected static String textos(Object objeto, String... campos) {
        return Arrays.stream(campos).map(c -> ((Text) campo(objeto, c)).getText()).collect(Collectors.joining(" "));
    }
}
