package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * Outcome of an identification check: an empty or null message means the number is valid.
 */
public class ResultadoValidacion {

    private String mensaje;

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
