package ec.gov.sri.validacion;

/**
 * How serious a criticism is: every rule of the annex and every schema finding is an ERROR.
 */
public enum Severidad {
    ERROR
}
