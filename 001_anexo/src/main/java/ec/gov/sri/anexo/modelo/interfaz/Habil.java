package ec.gov.sri.anexo.modelo.interfaz;

/**
 * Whether the implementing object is currently enabled, and the catalogue value it is read from.
 */
public interface Habil {
    boolean estaHabilitado();

    String getHabilitado();
}
