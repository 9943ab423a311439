/*
 * Stores a finding's line and message as given.
 */
package ec.gov.sri.validacion;

/**
 * Plain immutable criticism.
 */
public class CriticaEstandar implements Critica {

    private final long linea;
    private final String mensaje;

    public CriticaEstandar(long linea, Severidad severidad, String mensaje) {
        this.linea = linea;
        this.mensaje = mensaje;
    }

    public long getLinea() {
        return linea;
    }

    public String getMensaje() {
        return mensaje;
    }

    @Override
    public String toString() {
        // Returns the message alone, so a printed list of criticisms shows only their texts and no
        // line numbers.
        return mensaje;
    }
}
