package ec.gov.sri.dimm.core.excepciones;

/**
 * Checked error of the program's services; its message is shown to the user.
 */
public class GeneralException extends Exception {

    private static final long serialVersionUID = 1L;

    public GeneralException(String mensaje) {
        super(mensaje);
    }

    public GeneralException(String mensaje, Throwable causa) {
        super(mensaje, causa);
    }

    public GeneralException(Throwable causa) {
        super(causa);
    }
}
