package ec.gov.sri.validacion;

import java.util.Collection;

/**
 * Turns the criticisms found in a file into a verdict.
 */
public interface Evaluador {

    Evaluacion evaluar(Collection<? extends Critica> criticas);
}
