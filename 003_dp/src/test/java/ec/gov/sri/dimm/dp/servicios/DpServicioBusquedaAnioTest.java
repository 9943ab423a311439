package ec.gov.sri.dimm.dp.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ec.gov.sri.dimm.core.excepciones.GeneralException;
import ec.gov.sri.dimm.dp.ActivatorDp;
import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.v01.editors.EditorCreatodDp;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** Job: the editor of a declaration is chosen by its year (editores.properties at the bundle root). */
class DpServicioBusquedaAnioTest {

    private final DpServicioBusquedaAnio servicio = DatosPrueba.bean("servicioAniosDp");

    /** Starts the plug-in's activator on a bundle whose entries are this test's class path. */
    @BeforeAll
    static void iniciarPlugin() throws Exception {
        ClassLoader cl = DpServicioBusquedaAnioTest.class.getClassLoader();
        Bundle bundle = simulado(Bundle.class, "getEntry", nombre -> cl.getResource(nombre.replaceFirst("^/", "")));
        BundleContext contexto = simulado(BundleContext.class, "getBundle", x -> bundle);
        if (ActivatorDp.getDefault() == null) {
            new ActivatorDp().start(contexto);
        }
    }

    private static <T> T simulado(Class<T> tipo, String metodo, java.util.function.Function<String, Object> respuesta) {
        return tipo.cast(Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] {tipo}, (p, m, a) -> {
            if (m.getName().equals(metodo)) {
                return respuesta.apply(a == null ? null : (String) a[0]);
            }
            Class<?> r = m.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        }));
    }

    /** The first and the last year the new-declaration wizard offers, and one in between. */
    static IntStream aniosDelAsistente() {
        return IntStream.of(2009, 2021, Calendar.getInstance().get(Calendar.YEAR));
    }

    @ParameterizedTest
    @MethodSource("aniosDelAsistente")
    void cadaAnioQueOfreceElProgramaTieneEditor(int anio) throws Exception {
        assertInstanceOf(EditorCreatodDp.class, servicio.getEditor(anio));
    }

    @ParameterizedTest
    @ValueSource(ints = {2008, 2099})
    void unAnioSinEditorDaGeneralException(int anio) {
        GeneralException e = assertThrows(GeneralException.class, () -> servicio.getEditor(anio));
        assertEquals("No existe un editor para el año: " + anio, e.getMessage());
    }
}
