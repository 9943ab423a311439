package ec.gov.sri.anexo.utils;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates of the annex: text in the form dd/MM/yyyy, as written in the XML and the catalogues.
 */
public final class DateUtil {

    public static final String FORMATO_FECHA = "dd/MM/yyyy";

    private DateUtil() {
    }

    /**
     * Parses a dd/MM/yyyy date strictly; a text in another form or an impossible date throws
     * IllegalArgumentException.
     */
    public static Date stringADateFecha(String fecha) {
        SimpleDateFormat formato = new SimpleDateFormat(FORMATO_FECHA);
        formato.setLenient(false);
        try {
            if (fecha == null || !fecha.trim().matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
                throw new ParseException(String.valueOf(fecha), 0);
            }
            return formato.parse(fecha.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Fecha con formato incorrecto (" + FORMATO_FECHA + "): " + fecha, e);
        }
    }

    public static int obtenerAnio(Date fecha) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(fecha);
        return calendario.get(Calendar.YEAR);
    }

    /**
     * Calls the getter named metodo on a catalogue item and returns its date. An empty or missing
     * date (e.g. a catalogue entry with no end date) gives null.
     */
    public static Date obtenerFechaPorNombreMetodo(Object objeto, String metodo) {
        try {
            Method getter = objeto.getClass().getMethod(metodo);
            Object valor = getter.invoke(objeto);
            if (valor == null || valor instanceof Date) {
                return (Date) valor;
            }
            String texto = valor.toString().trim();
            return texto.isEmpty() ? null : stringADateFecha(texto);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No se puede leer " + metodo + " de " + objeto, e);
        }
    }
}
