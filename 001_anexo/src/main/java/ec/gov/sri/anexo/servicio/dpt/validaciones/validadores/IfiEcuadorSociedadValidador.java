/*
 * Checks the Ecuador financial-institution field of one DetalleDinero entry and records an ERROR
 * critica on the shared Concepto when the field breaks a rule. The caller builds the validator
 * with three things: the entry, the Concepto that collects criticas, and the VariablesGlobales
 * that supply the declaration year and the accepted institution ids. It then calls validar, which
 * returns nothing and only adds criticas.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.DineroEnEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDinero;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.List;

public class IfiEcuadorSociedadValidador {

    private final DetalleDinero detalleDinero;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public IfiEcuadorSociedadValidador(DetalleDinero detalleDinero, Concepto concepto, VariablesGlobales variables) {
        this.detalleDinero = detalleDinero;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // The year is read as an object and parsed from its string form, so a stored value such as
        // "2021" works, while a non-numeric value makes parseInt throw before any check runs.
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        // From the inclusion year onward every entry is checked. For earlier years only entries
        // flagged by isRegistraInfoSociedad are checked, so older entries without that flag add no
        // criticas.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarIfiEcuador();
        } else {
            if (this.detalleDinero.isRegistraInfoSociedad()) {
                validarIfiEcuador();
            }
        }
    }

    private void validarIfiEcuador() {
        //El valor del campo Instituciones Financieras Ecuador no debe ser ingresado si Dinero en el Ecuador o en el Exterior es EFECTIVO
        if (DineroEnEnum.EFECTIVO.getCodigo().equals(this.detalleDinero.getDineroEn())) {
            // Any non-empty value fails here, even a single space, because only isEmpty is tested.
            // An empty string passes.
            if (!this.detalleDinero.getIfiEcuador().isEmpty()) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del campo Instituciones Financieras no debe ser ingresado si Dinero en el Ecuador o en el Exterior es EFECTIVO."));
            }
        } else {
            // A dineroEn code that is neither EFECTIVO nor one of these two adds nothing.
            if (DineroEnEnum.INSTITUCIONES_FINANCIERAS.getCodigo().equals(this.detalleDinero.getDineroEn()) || DineroEnEnum.OTROS_DEPOSITARIOS.getCodigo().equals(this.detalleDinero.getDineroEn())) {
                //Debe ser seleccionado si Dinero en el Ecuador o en el Exterior es INSTITUCIONES FINANCIERAS Ó OTROS DEPOSITARIOS y el país es Ecuador
                if ("593".equals(this.detalleDinero.getPais())) {
                    List idsIfiEcuador = (List) this.variables.getVariable("rigDptIfiEcuadorIds");
                    // The lookup uses the list's contains, so the entry's value must be equal to a
                    // stored id. For example, an id missing from rigDptIfiEcuadorIds adds one
                    // error, while a country other than "593" skips the lookup entirely.
                    if (!idsIfiEcuador.contains(this.detalleDinero.getIfiEcuador())) {
                        concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nLa Institución Financiera seleccionada no existe en los registros del SRI, escoja un valor válido."));
                    }
                }
            }
        }
    }

}
