package ec.gov.sri.anexo.servicio.core.validacion;

import ec.gov.sri.validacion.Critica;

import java.util.List;

/**
 * Collects the criticisms that the conceptos report.
 */
public interface CriticasConceptoHandler {

    void addCritica(Critica critica);

    List<Critica> getCriticas();
}
