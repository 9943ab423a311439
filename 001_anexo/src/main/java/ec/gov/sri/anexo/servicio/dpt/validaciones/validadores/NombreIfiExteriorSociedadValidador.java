package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.DineroEnEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDinero;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

/**
 * Validates the foreign institution or other depositary name of a DetalleDinero row, adding ERROR
 * criticas to the Concepto.
 */
public class NombreIfiExteriorSociedadValidador {

    private final DetalleDinero detalleDinero;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public NombreIfiExteriorSociedadValidador(DetalleDinero detalleDinero, Concepto concepto, VariablesGlobales variables) {
        this.detalleDinero = detalleDinero;
        this.concepto = concepto;
        this.variables = variables;
    }

    /**
     * From 2017 on every row is checked; earlier years only rows with isRegistraInfoSociedad true.
     */
    public void validar() {
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarNombreIfiExterior();
        } else {
            if (this.detalleDinero.isRegistraInfoSociedad()) {
                validarNombreIfiExterior();
            }
        }
    }

    /**
     * Three outcomes depend on DineroEn. EFECTIVO forbids the name. INSTITUCIONES_FINANCIERAS or
     * OTROS_DEPOSITARIOS forbid it for país "593" and otherwise apply only the double-space rule.
     * Any other code skips the field. No blank check is made for a país other than "593".
     */
    private void validarNombreIfiExterior() {
        //El valor del campo Instituciones Financieras en el Exterior u Otro Depositario, no debe ser ingresado si Dinero en el Ecuador o en el Exterior es EFECTIVO
        if (DineroEnEnum.EFECTIVO.getCodigo().equals(this.detalleDinero.getDineroEn())) {
            if (!this.detalleDinero.getNombreIfiExterior().isEmpty()) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del campo Instituciones Financieras en el Exterior u Otro Depositario no debe ser ingresado si Dinero en el Ecuador o en el Exterior es EFECTIVO."));
            }
        } else {
            //Dinero en el Ecuador o en el Exterior es INSTITUCIONES FINANCIERAS u OTROS DEPOSITARIOS
            if (DineroEnEnum.INSTITUCIONES_FINANCIERAS.getCodigo().equals(this.detalleDinero.getDineroEn()) || DineroEnEnum.OTROS_DEPOSITARIOS.getCodigo().equals(this.detalleDinero.getDineroEn())) {
                //Si el “país” es ECUADOR
                if ("593".equals(this.detalleDinero.getPais())) {
                    //El valor del campo Instituciones Financieras en el Exterior u Otro Depositario, no debe ser ingresado si Dinero en el Ecuador o en el Exterior es INSTITUCIONES FINANCIERAS y el país es Ecuador
                    if (!this.detalleDinero.getNombreIfiExterior().isEmpty()) {
                        concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nLa Institución Financiera en el Exterior u Otro Depositario no debe ser ingresada cuando país es Ecuador."));
                    }
                } else {
//					validador dobles espacios
                    ValidadorDobleEspacio validadorDobleEspacio = new ValidadorDobleEspacio(this.concepto, this.detalleDinero.getNombreIfiExterior(), "\r\nLa Institución Financiera en el Exterior u Otro Depositario ingresada tiene un formato incorrecto, no puede tener dos espacios seguidos");
                    validadorDobleEspacio.validar();
                }

            }
        }
    }
}
