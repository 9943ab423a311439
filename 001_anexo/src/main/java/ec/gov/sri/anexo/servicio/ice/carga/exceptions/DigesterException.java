package ec.gov.sri.anexo.servicio.ice.carga.exceptions;

/**
 * Unchecked wrapper for any failure while a Digester parser reads an annex file.
 */
public class DigesterException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DigesterException(Throwable causa) {
        super(causa);
    }
}
