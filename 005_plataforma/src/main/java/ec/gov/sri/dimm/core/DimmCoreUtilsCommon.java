package ec.gov.sri.dimm.core;

import ec.gob.sri.dimm.api.modelo.validacion.ValidacionIdentificacion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatting and identification checks shared by pages and services (no UI).
 */
public final class DimmCoreUtilsCommon {

    private static final String FORMATO_CORTO = "dd/MM/yyyy";

    private DimmCoreUtilsCommon() {
    }

    /** The date as dd/MM/yyyy. */
    public static String getShortFormat(Date fecha) {
        return new SimpleDateFormat(FORMATO_CORTO).format(fecha);
    }

    /**
     * A number as plain text with two decimals (1234.5 gives 1234.50), readable again by new
     * BigDecimal; text that is not a number (empty, "-") is returned unchanged.
     */
    public static String formatDecimal(String valor) {
        try {
            return new BigDecimal(valor.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return valor;
        }
    }

    public static boolean isValidCedula(String cedula) {
        return ValidacionIdentificacion.esCedula(cedula);
    }

    public static boolean isValidRuc(String ruc) {
        return ValidacionIdentificacion.esRuc(ruc);
    }
}
