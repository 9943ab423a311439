/*
 * Requires that one accounts-receivable entry has a related-parties value, and adds an ERROR
 * critica to the shared Concepto when it is null. Whether the entry is checked at all depends on
 * the declaration year read from VariablesGlobales. Only the null case is caught, so any present
 * value passes unchanged.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleCuentasPorCobrar;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class PartesRelacionadasCtasXCobrarValidador {

    private final DetalleCuentasPorCobrar detalleCuentasPorCobrar;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public PartesRelacionadasCtasXCobrarValidador(DetalleCuentasPorCobrar detalleCuentasPorCobrar, Concepto concepto, VariablesGlobales variables) {
        this.detalleCuentasPorCobrar = detalleCuentasPorCobrar;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // The year comes from the global variable's string form, and a non-numeric value throws
        // NumberFormatException.
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        // Before the inclusion year, only entries for which tieneInformacionNueva is true are
        // checked, so older entries without new data add nothing.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarParteRelacionada();
        } else {
            if (this.detalleCuentasPorCobrar.tieneInformacionNueva()) {
                validarParteRelacionada();
            }
        }
    }

    private void validarParteRelacionada() {
        //es obligatorio escoger un valor
        if (this.detalleCuentasPorCobrar.getPartesRelacionadas() == null) {
            // This fires only when the value is null. The message is shared with the DetalleDinero
            // related-parties check, so both report missing values the same way.
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del campo Partes Relacionadas no existe en los registros del SRI, escoja un valor válido."));
        }
    }

}
