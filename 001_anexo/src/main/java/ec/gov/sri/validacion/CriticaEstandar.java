package ec.gov.sri.validacion;

/**
 * Plain immutable criticism.
 */
public class CriticaEstandar implements Critica {

    private final long linea;
    private final Severidad severidad;
    private final String mensaje;

    public CriticaEstandar(long linea, Severidad severidad, String mensaje) {
        this.linea = linea;
        this.severidad = severidad;
        this.mensaje = mensaje;
    }

    public long getLinea() {
        return linea;
    }

    public Severidad getSeveridad() {
        return severidad;
    }

    public String getMensaje() {
        return mensaje;
    }

    @Override
    public String toString() {
        return mensaje;
    }
}
