package ec.gov.sri.anexo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacionFactory;
import ec.gov.sri.anexo.servicio.core.avl.AvlTree;
import ec.gov.sri.anexo.servicio.core.persistencia.ValidacionDuplicadosCallback;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.digester.ParserValidacionDpt;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.Hashable;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The validating parse of a 2016 declaration: the factories hand each bean to its Concepto, the
 * conceptos add up the totals, and duplicates are caught through the callback and an AvlTree.
 */
class ParserValidacionDptTest {

    private static final String D1 = "<detalleJustificacion><justificVariacion>1</justificVariacion></detalleJustificacion>";
    private static final String D7 = "<detalleJustificacion><justificVariacion>7</justificVariacion></detalleJustificacion>";
    private static final String DINERO = "<detalleDinero><dineroEn>EFE</dineroEn><ubicacion>ECU</ubicacion>"
            + "<saldo>1000</saldo></detalleDinero>";

    /** A justification catalogue entry: read by DateUtil through its getters. */
    public static class Justificacion {
        private final String fechaInicio;
        private final String fechaFin;

        Justificacion(String fechaInicio, String fechaFin) {
            this.fechaInicio = fechaInicio;
            this.fechaFin = fechaFin;
        }

        public String getFechaInicio() {
            return fechaInicio;
        }

        public String getFechaFin() {
            return fechaFin;
        }
    }

    private static String declaracion(String patrimonio, String dinero, String pasivo) {
        return "<decPat><anio>2016</anio><tipoDec>IND</tipoDec><tipoIdent>C</tipoIdent><numIdent>1710034065</numIdent>"
                + "<nombre>PEREZ JUAN</nombre><patrimonio>" + patrimonio + "</patrimonio><dinero>" + dinero
                + "</dinero><pasivo><detallePasivo>" + pasivo + "<valorDeuda>400</valorDeuda></detallePasivo></pasivo></decPat>";
    }

    private static List<String> validar(String xml) {
        VariablesGlobales variables = new VariablesGlobales();
        variables.setVariable("anioAnexo", "2016");
        variables.setVariable("admTiposIdentifMapa", Collections.singletonMap("C", "CEDULA"));
        Map<Integer, Justificacion> justificaciones = new HashMap<Integer, Justificacion>();
        justificaciones.put(1, new Justificacion("01/01/2010", ""));
        justificaciones.put(7, new Justificacion("01/01/2017", ""));
        variables.setVariable("tipoJustificacionMapa", justificaciones);
        variables.setVariable("VALIDAR_IDENTIFICACION_FACTORY", (ValidacionIdentificacionFactory) tipo -> (dato, concepto) -> { });
        final AvlTree arbol = new AvlTree();
        ValidacionDuplicadosCallback callback = obj -> {
            if (!(obj[0] instanceof Hashable)) {
                return false;
            }
            int clave = ((Hashable) obj[0]).getBusinessHash().hashCode();
            if (arbol.find(clave) != null) {
                return true;
            }
            arbol.insert(clave);
            return false;
        };
        Analisis analisis = new ParserValidacionDpt(variables).parse(callback,
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "sin-archivo.xml");
        List<String> criticas = analisis.getCriticas().stream().map(Critica::getMensaje).map(String::trim)
                .collect(Collectors.toList());
        assertEquals(criticas.isEmpty(), analisis.isAceptado());
        return criticas;
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            // 1000 - 400 = 600: nothing to report
            "<totalDeclarado>600</totalDeclarado><anioAnterior>600</anioAnterior>|1|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|",
            "<totalDeclarado>900</totalDeclarado><anioAnterior>900</anioAnterior>|1|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|El valor de los activos: 1000.0 menos los pasivos: 400.0 no es igual al patrimonio: 900.0",
            "<totalDeclarado>1600</totalDeclarado><anioAnterior>1600</anioAnterior>|2|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|DINERO EN: 'EFE'",
            "<totalDeclarado>600</totalDeclarado><anioAnterior>600</anioAnterior>|1|<tipoAcreedor>IES</tipoAcreedor><domicilioAcreedor>EXT</domicilioAcreedor>|El tipo de acreedor 'IESS' es válido solo cuando el domicilio se encuentra en Ecuador.",
            // the detail of the patrimony reaches the declaration's Concepto through processNode
            "<totalDeclarado>600</totalDeclarado><atribuibleHijos>0</atribuibleHijos><sociedadConyugal>0</sociedadConyugal><individual>500</individual><anioAnterior>600</anioAnterior>|1|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|debe ser igual al patrimonio total declarado 600.0",
            // growth of 100 needs a justification valid in 2016; an open end date does not bound it
            "<totalDeclarado>600</totalDeclarado><anioAnterior>500</anioAnterior><crecimientoPat>100</crecimientoPat>|1|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|debe ingresar por lo menos una justificación",
            "<totalDeclarado>600</totalDeclarado><anioAnterior>500</anioAnterior><crecimientoPat>100</crecimientoPat><justificacion>" + D1 + "</justificacion>|1|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|",
            "<totalDeclarado>600</totalDeclarado><anioAnterior>500</anioAnterior><crecimientoPat>100</crecimientoPat><justificacion>" + D7 + "</justificacion>|1|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|02. El código de la justificación 7 no es válido.",
            "<totalDeclarado>600</totalDeclarado><anioAnterior>500</anioAnterior><crecimientoPat>100</crecimientoPat><justificacion>" + D1 + D1 + "</justificacion>|1|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|JUSTIFICACION: '1' duplicado" })
    void criticasDeLaDeclaracion(String patrimonio, int dineros, String pasivo, String esperada) {
        List<String> criticas = validar(declaracion(patrimonio, DINERO.repeat(dineros), pasivo));
        if (esperada == null) {
            assertTrue(criticas.isEmpty(), criticas.toString());
        } else {
            assertEquals(1, criticas.size(), criticas.toString());
            assertTrue(criticas.get(0).contains(esperada), criticas.toString());
        }
    }
}
