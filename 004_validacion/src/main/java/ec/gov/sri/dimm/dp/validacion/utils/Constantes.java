/*
 * Holds one regularization year, as an int and as matching text.
 */
package ec.gov.sri.dimm.dp.validacion.utils;

/**
 * Constantes utilizadas en validacion
 */
public class Constantes {
    public static final int ANIO_REGULARIZACION = 2021;
    /**
     * Keep equal to ANIO_REGULARIZACION whenever the year changes.
     */
    public static final String ANIO_REGULARIZACION_TXT = "2021";
}
