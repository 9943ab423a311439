/*
 * Table-driven checks of the tolerance comparison and of the identification check by type.
 */
package ec.gov.sri.anexo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ec.gov.sri.anexo.servicio.ice.validaciones.ValidacionesGlobales;

import java.math.BigDecimal;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ValidacionesGlobalesTest {

    /** Only 3 raises a criticism in the callers (patrimony, growth, decrease, detail sum). */
    @ParameterizedTest
    @CsvSource({ "600, 600.00, 1", "600, 595.00, 2", "600, 594.99, 3" })
    void toleranciaDevuelveElCodigoQueLosLlamadoresComparan(String declarado, String calculado, int codigo) {
        // A difference of exactly 5 (600 against 595.00) still gives 2, because the bound is
        // inclusive. 594.99 differs by 5.01 and gives 3.
        assertEquals(codigo, ValidacionesGlobales.validarTolerancia(new BigDecimal(declarado), new BigDecimal(calculado)));
    }

    /**
     * E uses the same 3 to 60 range as P, so "X1", with two characters, fails. The unknown type Z
     * returns false before any library check.
     */
    @ParameterizedTest
    @CsvSource({ "C, 1710034065, true", "C, 1710034066, false", "R, 1790011674001, true", "P, AB12345, true",
            "E, X1, false", "Z, 1710034065, false" })
    void identificacionSegunTipo(char tipo, String numero, boolean valida) {
        assertEquals(valida, ValidacionesGlobales.validaIdentificacion(tipo, numero));
    }
}
