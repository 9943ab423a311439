package ec.gov.sri.dimm.dp.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ec.gov.sri.dimm.core.excepciones.GeneralException;
import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.Pantalla;
import ec.gov.sri.dimm.dp.v01.editors.EditorCreatodDp;

import ec.gov.sri.dimm.dp.ActivatorDp;
import ec.gov.sri.dimm.dp.servicios.impl.DpServicioBusquedaAnioImpl;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * The editor of a declaration is chosen by its year (editores.properties at the root of the
 * plug-in, which Pantalla starts on this test's class path).
 */
class DpServicioBusquedaAnioTest extends Pantalla {

    private final DpServicioBusquedaAnio servicio = DatosPrueba.bean("servicioAniosDp");

    @Test
    void unAnioQueOfreceElProgramaTieneEditor() throws Exception {
        assertInstanceOf(EditorCreatodDp.class, servicio.getEditor(2021));
    }

    @Test
    void unAnioSinEditorDaGeneralException() {
        GeneralException e = assertThrows(GeneralException.class, () -> servicio.getEditor(2008));
        assertEquals("No existe un editor para el año: 2008", e.getMessage());
    }

    @Test
    void unaLecturaFallidaDeLosEditoresSeReintenta() throws Exception {
        // not read yet, and the plug-in not started: its files can't be reached
        for (Field f : new Field[] {DpServicioBusquedaAnioImpl.class.getDeclaredField("editores"),
                ActivatorDp.class.getDeclaredField("plugin")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        GeneralException e = assertThrows(GeneralException.class, () -> servicio.getEditor(2021));
        assertEquals("No se encuentra el archivo editores.properties", e.getMessage());

        sinWorkbench();
        assertInstanceOf(EditorCreatodDp.class, servicio.getEditor(2021));
    }
}
