/*
 * Carries the criticisms and the verdict exactly as given. isAceptado reads only the Evaluacion,
 * so the caller must pass a verdict that matches the list.
 */
package ec.gov.sri.validacion;

import java.util.List;

public class AnalisisEstandar implements Analisis {

    private final List<Critica> criticas;
    private final Evaluacion evaluacion;

    public AnalisisEstandar(List<Critica> criticas, Evaluacion evaluacion) {
        this.criticas = criticas;
        this.evaluacion = evaluacion;
    }

    public boolean isAceptado() {
        return evaluacion == Evaluacion.ACEPTADO;
    }

    public List<Critica> getCriticas() {
        return criticas;
    }
}
