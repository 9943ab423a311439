/*
 * Requires a money detail to carry a non-empty currency type and adds an ERROR critica to the
 * Concepto when it is empty. The same year gate as the other sociedad checks applies: the check
 * always runs from ANIO_INCLUSION_SOCIEDAD, and before that only when isRegistraInfoSociedad is
 * true.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDinero;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class TipoMonedaSociedadValidador {

    private final DetalleDinero detalleDinero;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public TipoMonedaSociedadValidador(DetalleDinero detalleDinero, Concepto concepto, VariablesGlobales variables) {
        this.detalleDinero = detalleDinero;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarTipoMoneda();
        } else {
            if (detalleDinero.isRegistraInfoSociedad()) {
                validarTipoMoneda();
            }
        }
    }

    private void validarTipoMoneda() {
        // Only the empty string is tested here, so a currency made of spaces is not empty and
        // passes.
        if (detalleDinero.getTipoMoneda().isEmpty()) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nTipo de moneda no tiene valor."));
        }
    }
}
