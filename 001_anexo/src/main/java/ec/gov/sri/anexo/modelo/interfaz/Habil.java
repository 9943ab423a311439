package ec.gov.sri.anexo.modelo.interfaz;

/**
 * Single query for whether the implementing object is currently enabled.
 */
public interface Habil {
    boolean estaHabilitado();
}
