package ec.gov.sri.anexo.servicio.ice.validaciones;

import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.ValidacionIdentificacion;

import java.math.BigDecimal;

/**
 * Checks shared by the annex rules.
 */
public final class ValidacionesGlobales {

    /** Values are equal. */
    public static final int IGUALES = 1;
    /** Values differ by no more than TOLERANCIA. */
    public static final int DENTRO_TOLERANCIA = 2;
    /** Values differ by more than TOLERANCIA. */
    public static final int FUERA_TOLERANCIA = 3;
    /** Largest difference, in dollars, accepted between a declared and a calculated value. */
    public static final BigDecimal TOLERANCIA = new BigDecimal("5");

    private ValidacionesGlobales() {
    }

    /**
     * Compares a declared value with the calculated one: IGUALES (1), DENTRO_TOLERANCIA (2) or
     * FUERA_TOLERANCIA (3).
     */
    public static int validarTolerancia(BigDecimal declarado, BigDecimal calculado) {
        BigDecimal diferencia = declarado.subtract(calculado).abs();
        if (diferencia.signum() == 0) {
            return IGUALES;
        }
        return diferencia.compareTo(TOLERANCIA) <= 0 ? DENTRO_TOLERANCIA : FUERA_TOLERANCIA;
    }

    /**
     * True when numero is a valid identification of the type: C cédula (10 digits), R RUC (13
     * digits), P passport and E foreign identification (3 to 60 letters or digits). Any other
     * type is not valid.
     */
    public static boolean validaIdentificacion(char tipo, String numero) {
        ResultadoValidacion resultado = new ResultadoValidacion();
        switch (tipo) {
        case 'C':
            ValidacionIdentificacion.validarTodaIdentificacion("C", numero, resultado, 10, 10);
            break;
        case 'R':
            ValidacionIdentificacion.validarTodaIdentificacion("R", numero, resultado, 13, 13);
            break;
        case 'P':
        case 'E':
            ValidacionIdentificacion.validarTodaIdentificacion("P", numero, resultado, 3, 60);
            break;
        default:
            return false;
        }
        return resultado.getMensaje() == null || resultado.getMensaje().isEmpty();
    }
}
