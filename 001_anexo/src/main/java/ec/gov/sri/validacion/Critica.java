package ec.gov.sri.validacion;

/**
 * One finding of a validation: the line of the file it was found on (1 when the rule does not
 * know the line) and the text shown to the user.
 */
public interface Critica {

    long getLinea();

    String getMensaje();
}
