package ec.gov.sri.validacion;

import java.util.Collection;

/**
 * Rejects the file as soon as there is one criticism, whatever its severity.
 */
public class EvaluadorEstricto implements Evaluador {

    public Evaluacion evaluar(Collection<? extends Critica> criticas) {
        return criticas == null || criticas.isEmpty() ? Evaluacion.ACEPTADO : Evaluacion.RECHAZADO;
    }
}
