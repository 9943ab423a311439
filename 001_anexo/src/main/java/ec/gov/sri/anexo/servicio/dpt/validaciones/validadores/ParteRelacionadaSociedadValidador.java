/*
 * Requires that one DetalleDinero entry has a related-parties value, adding an ERROR critica to
 * the shared Concepto when it is null. The declaration year from VariablesGlobales decides whether
 * the entry is checked. Only null is tested, so whether the value is valid is not checked here.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDinero;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class ParteRelacionadaSociedadValidador {

    private final DetalleDinero detalleDinero;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public ParteRelacionadaSociedadValidador(DetalleDinero detalleDinero, Concepto concepto, VariablesGlobales variables) {
        this.detalleDinero = detalleDinero;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // A non-numeric anioAnexo value makes parseInt throw before the check.
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        // From the inclusion year every entry is checked. Earlier, only entries flagged by
        // isRegistraInfoSociedad are checked.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarParteRelacionada();
        } else {
            if (this.detalleDinero.isRegistraInfoSociedad()) {
                validarParteRelacionada();
            }
        }
    }

    private void validarParteRelacionada() {
        //es obligatorio escoger un valor
        if (this.detalleDinero.getPartesRelacionadas() == null) {
            // Only a null value adds this error. Any non-null value passes, whatever it holds.
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del campo Partes Relacionadas no existe en los registros del SRI, escoja un valor válido."));
        }
    }

}
