package ec.gov.sri.anexo.servicio.core.validacion;

/**
 * Root of a validating parse: gives the Concepto registered for each bean class.
 */
public interface ValidationSupport {

    /**
     * className is the fully qualified name of the bean class; null when none is registered.
     */
    Concepto getValidator(String className);
}
