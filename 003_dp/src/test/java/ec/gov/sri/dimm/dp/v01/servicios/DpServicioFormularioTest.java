package ec.gov.sri.dimm.dp.v01.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDinero;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Declarations kept (store, list, find, update, delete) through the services. */
class DpServicioFormularioTest {

    private final DpServicioFormulario formularios = DatosPrueba.bean("servicioFormularioDp");
    private final DpServicioDinero dinero = DatosPrueba.bean("servicioDineroDp");
    private final DpServicioInversion inversiones = DatosPrueba.bean("servicioInversionesDp");

    @Test
    void guardaListaBuscaActualizaYBorraUnaDeclaracionConTodasSusSecciones() throws Exception {
        int id = DatosPrueba.guardarConServicios(DatosPrueba.leer(DatosPrueba.DECLARACION));

        assertTrue(formularios.list().stream().anyMatch(f -> f.getId() == id
                && "2020 Declaración Patrimonial / Anexo de Activos y Pasivos - PEÑA ÁLVAREZ JOSÉ".equals(f.getNombre())));
        DpXmlFormulario hallada = formularios.find(id);
        assertEquals("PEÑA ÁLVAREZ JOSÉ", hallada.getNombre());
        assertEquals(new BigDecimal("120500.00"), hallada.getValorActivo());
        assertEquals(new BigDecimal("100500.00"), hallada.getPatrimonio().getTotalDeclarado());
        assertEquals(List.of(1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1), DatosPrueba.cuentas(id));
        assertEquals("COMPAÑÍA ANDINA S.A.", inversiones.listAsDocument(id).get(0).getNombempresa());

        hallada.setNombre("PEÑA ÁLVAREZ JOSÉ MARÍA");
        formularios.update(hallada, id);
        DpXmlDinero cuenta = dinero.listAsDocument(id).get(0);
        cuenta.setSaldo(new BigDecimal("1500.00"));
        dinero.storeUpdate(cuenta, id, cuenta.getId());
        assertEquals("PEÑA ÁLVAREZ JOSÉ MARÍA", formularios.find(id).getNombre());
        assertTrue(formularios.obtenerFormulario(id).getNombre().endsWith(" - PEÑA ÁLVAREZ JOSÉ MARÍA"));
        assertEquals(List.of(new BigDecimal("1500.00"), new BigDecimal("5000.00")),
                dinero.listAsDocument(id).stream().map(DpXmlDinero::getSaldo).sorted().collect(Collectors.toList()));

        formularios.delete(id);
        assertNull(formularios.obtenerFormulario(id));
        assertEquals(Collections.nCopies(DatosPrueba.SECCIONES.length, 0), DatosPrueba.cuentas(id));
    }

    @Test
    void unaFilaQueNoSePuedeLeerSeInformaEnVezDeListarseVacia() throws Exception {
        DpXmlFormulario dec = DatosPrueba.leer(DatosPrueba.DECLARACION);
        int id = formularios.store(dec);
        DpXmlDinero cuenta = dec.getListaDetalleDinero().get(1);
        // a line break as a word processor copies it (vertical tab), which XML 1.0 cannot hold
        cuenta.setNombreIfiExterior("BANCO\u000BANDINO");
        dinero.store(cuenta, id);

        assertThrows(RuntimeException.class, () -> dinero.listAsDocument(id));
    }
}
