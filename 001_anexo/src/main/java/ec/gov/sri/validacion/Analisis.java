package ec.gov.sri.validacion;

import java.util.List;

/**
 * Outcome of validating a file: the verdict and the criticisms it rests on.
 */
public interface Analisis {

    boolean isAceptado();

    List<Critica> getCriticas();
}
