/*
 * Builds a small 2016 declaration and runs ParserValidacionDpt with hand-filled shared variables.
 * The duplicate callback never reports a repeat. Each row must produce exactly one criticism,
 * containing the expected text. The money detail stays the same in every row; the patrimony and
 * the liability vary.
 */
package ec.gov.sri.anexo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacionFactory;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.digester.ParserValidacionDpt;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The validating parse of a 2016 declaration: the factories hand each bean to its Concepto, and
 * the conceptos report the rules of the liability, the partition and the justification.
 */
class ParserValidacionDptTest {

    /**
     * A justification with code 7, the only code in the catalogue map.
     */
    private static final String D7 = "<detalleJustificacion><justificVariacion>7</justificVariacion></detalleJustificacion>";
    private static final String DINERO = "<detalleDinero><dineroEn>EFE</dineroEn><ubicacion>ECU</ubicacion>"
            + "<saldo>1000</saldo></detalleDinero>";

    /** A justification catalogue entry: read by DateUtil through its getters. */
    public static class Justificacion {
        /**
         * The dates are kept as text. DateUtil.obtenerFechaPorNombreMetodo parses them through the
         * getters and turns the empty end date into null.
         */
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

    /**
     * The liability fragment goes before valorDeuda, so every entry has a debt of 400.
     */
    private static String declaracion(String patrimonio, String dinero, String pasivo) {
        return "<decPat><anio>2016</anio><tipoDec>IND</tipoDec><tipoIdent>C</tipoIdent><numIdent>1710034065</numIdent>"
                + "<nombre>PEREZ JUAN</nombre><patrimonio>" + patrimonio + "</patrimonio><dinero>" + dinero
                + "</dinero><pasivo><detallePasivo>" + pasivo + "<valorDeuda>400</valorDeuda></detallePasivo></pasivo></decPat>";
    }

    private static List<String> validar(String xml) {
        VariablesGlobales variables = new VariablesGlobales();
        // Given as text, matching the <anio> of the declaration.
        variables.setVariable("anioAnexo", "2016");
        variables.setVariable("admTiposIdentifMapa", Collections.singletonMap("C", "CEDULA"));
        // Code 7 starts on 01/01/2017, after the declared year, which is why the third row reports
        // code 7 as not valid.
        variables.setVariable("tipoJustificacionMapa", Collections.singletonMap(7, new Justificacion("01/01/2017", "")));
        // The identification validator does nothing, so the identification numbers never add a
        // criticism.
        variables.setVariable("VALIDAR_IDENTIFICACION_FACTORY", (ValidacionIdentificacionFactory) tipo -> (dato, concepto) -> { });
        Analisis analisis = new ParserValidacionDpt(variables).parse(obj -> false,
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "sin-archivo.xml");
        List<String> criticas = analisis.getCriticas().stream().map(Critica::getMensaje).map(String::trim)
                .collect(Collectors.toList());
        // The test requires the verdict to agree with the list: accepted exactly when no criticism
        // was found.
        assertEquals(criticas.isEmpty(), analisis.isAceptado());
        return criticas;
    }

    /**
     * Row 1: the creditor type IES with an EXT domicile breaks the liability rule. Row 2: the
     * parts add up to 0 + 0 + 500 = 500 against a declared 600, a difference of 100, which is
     * beyond the tolerance of 5. Row 3: growth of 100 matches 600 - 500, so only the justification
     * code fails.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "<totalDeclarado>600</totalDeclarado><anioAnterior>600</anioAnterior>|<tipoAcreedor>IES</tipoAcreedor><domicilioAcreedor>EXT</domicilioAcreedor>|El tipo de acreedor 'IESS' es válido solo cuando el domicilio se encuentra en Ecuador.",
            // the detail of the patrimony reaches the declaration's Concepto through processNode
            "<totalDeclarado>600</totalDeclarado><atribuibleHijos>0</atribuibleHijos><sociedadConyugal>0</sociedadConyugal><individual>500</individual><anioAnterior>600</anioAnterior>|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|debe ser igual al patrimonio total declarado 600.0",
            // growth of 100 needs a justification valid in 2016
            "<totalDeclarado>600</totalDeclarado><anioAnterior>500</anioAnterior><crecimientoPat>100</crecimientoPat><justificacion>" + D7 + "</justificacion>|<tipoAcreedor>IFI</tipoAcreedor><domicilioAcreedor>ECU</domicilioAcreedor>|02. El código de la justificación 7 no es válido." })
    void criticasDeLaDeclaracion(String patrimonio, String pasivo, String esperada) {
        List<String> criticas = validar(declaracion(patrimonio, DINERO, pasivo));
        // Exactly one criticism is expected, because the fixed data passes every other rule and
        // each row isolates one rule.
        assertEquals(1, criticas.size(), criticas.toString());
        assertTrue(criticas.get(0).contains(esperada), criticas.toString());
    }
}
