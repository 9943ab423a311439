package ec.gov.sri.dimm.dp.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ec.gov.sri.dimm.core.excepciones.GeneralException;
import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.Pantalla;
import ec.gov.sri.dimm.dp.v01.editors.EditorCreatodDp;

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
}
