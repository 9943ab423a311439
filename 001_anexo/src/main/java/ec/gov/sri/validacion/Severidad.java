package ec.gov.sri.validacion;

/**
 * How serious a criticism is. A schema warning is an ADVERTENCIA; every rule of the annex
 * reports an ERROR.
 */
public enum Severidad {
    ERROR,
    ADVERTENCIA
}
