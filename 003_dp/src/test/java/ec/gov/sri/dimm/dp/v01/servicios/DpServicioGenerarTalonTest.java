/*
 * Builds the summary slip through the service bean and fills it into the compiled talon.jasper
 * with an empty parameter map and a one-bean data source. The filled report must fit one page. Its
 * text elements from the third to the eighth must pair each label with the slip's period,
 * identification and name. reporte finds the compiled file on the class path and turns its URL
 * into a file path.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ec.gov.sri.dimm.dp.DatosPrueba;
import ec.gov.sri.dimm.dp.dto.Talon;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.junit.jupiter.api.Test;

/** The summary slip's data, filled into the compiled report as the viewer page does. */
class DpServicioGenerarTalonTest {

    @Test
    void elTalonLlenaElReporteConPeriodoNombreEIdentificacion() throws Exception {
        DpServicioGenerarTalon servicio = DatosPrueba.bean("servicioGenerarTalonDp");
        Talon talon = servicio.generarTalon(1, "2020", "1712345675", "PEÑA ÁLVAREZ JOSÉ");

        JasperPrint pagina = JasperFillManager.fillReport(reporte(), new HashMap<String, Object>(),
                new JRBeanCollectionDataSource(Collections.singletonList(talon)));

        assertEquals(1, pagina.getPages().size());
        // Only text elements are kept, in the page's element order; subList(2, 8) skips the first
        // two.
        List<String> textos = pagina.getPages().get(0).getElements().stream().filter(e -> e instanceof JRPrintText)
                .map(e -> ((JRPrintText) e).getFullText()).collect(Collectors.toList());
        assertEquals(List.of("Período fiscal:", "2020", "Identificación:", "1712345675", "Nombres completos:",
                "PEÑA ÁLVAREZ JOSÉ"), textos.subList(2, 8));
    }

    /** Path of reportes/talon.jasper as the build makes it. */
    private static String reporte() throws Exception {
        // toURI decodes escapes such as spaces; File(URI) only accepts a file URL, so the report
        // must not sit inside a jar.
        return new File(DpServicioGenerarTalonTest.class.getClassLoader().getResource("reportes/talon.jasper").toURI()).getPath();
    }
}
