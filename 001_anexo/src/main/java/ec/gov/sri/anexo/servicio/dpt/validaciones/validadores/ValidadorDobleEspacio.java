/*
 * Adds an ERROR critica carrying the caller's message when a text contains two or more consecutive
 * whitespace characters. Null or empty text is skipped.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clase que se utiliza para validar si un campo tiene doble espacio
 */
public class ValidadorDobleEspacio {

    private final Concepto concepto;
    private final String mensaje;
    private final String cadenaTexto;
    /**
     * Any run of two whitespace characters matches, not just spaces: "A  B" and "A \tB" fail,
     * while "A B" passes. The compiled pattern is shared by all instances.
     */
    private static final Pattern DOBLE_ESPACIO = Pattern.compile("[\\s]{2,}");

    public ValidadorDobleEspacio(Concepto concepto, String cadenaTexto, String mensaje) {
        this.concepto = concepto;
        this.mensaje = mensaje;
        this.cadenaTexto = cadenaTexto;
    }

    public void validar() {
        if (cadenaTexto != null && !cadenaTexto.isEmpty()) {
            Matcher matcher = DOBLE_ESPACIO.matcher(cadenaTexto);
            // find stops at the first run, so one critica is added however many runs the text has.
            if (matcher.find()) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, mensaje));
            }
        }
    }

}
