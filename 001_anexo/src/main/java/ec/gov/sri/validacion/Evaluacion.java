package ec.gov.sri.validacion;

/**
 * Verdict an Evaluador gives on a list of criticisms.
 */
public enum Evaluacion {
    ACEPTADO,
    RECHAZADO
}
