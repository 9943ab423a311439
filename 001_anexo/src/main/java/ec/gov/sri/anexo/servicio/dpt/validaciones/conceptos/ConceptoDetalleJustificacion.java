package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;

/**
 * Concepto registered for DetalleJustificacion. The code, period and duplicate checks of a
 * justification need the growth of its Patrimonio, so Patrimonio.procesarDetalleJustificacion makes
 * them; this concept gives it the shared variables (anioAnexo) and raises no findings of its own.
 */
public class ConceptoDetalleJustificacion extends Concepto {

    public ConceptoDetalleJustificacion(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        inicializar(criticasHandler, variableHandler);
    }

    @Override
    public void validarConcepto(Object obj) {
        // nothing to check here; see the class comment
    }
}
