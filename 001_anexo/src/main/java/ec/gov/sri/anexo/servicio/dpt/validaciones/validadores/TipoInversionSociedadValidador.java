/*
 * Checks that a money detail's investment type agrees with where the money is held, and adds an
 * ERROR critica to the Concepto on a mismatch. From ANIO_INCLUSION_SOCIEDAD onward every detail is
 * checked. For earlier years only details for which isRegistraInfoSociedad is true are checked.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.DineroEnEnum;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoInversionDineroEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDinero;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class TipoInversionSociedadValidador {

    private final DetalleDinero detalleDinero;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public TipoInversionSociedadValidador(DetalleDinero detalleDinero, Concepto concepto, VariablesGlobales variables) {
        this.detalleDinero = detalleDinero;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
        // Before the cutoff year, details without the sociedad data are not checked and add no
        // critica.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarTipoInversion();
        } else {
            if (detalleDinero.isRegistraInfoSociedad()) {
                validarTipoInversion();
            }
        }
    }

    /**
     * Each holding place allows a fixed set of investment types. EFECTIVO allows only the EFECTIVO
     * type. INSTITUCIONES_FINANCIERAS allows INVERSIONES_FINANCIERAS, CUENTA_DE_AHORROS or
     * CUENTA_CORRIENTE. OTROS_DEPOSITARIOS allows only OTROS_INSTRUMENTOS_DE_DEUDA. A dineroEn
     * value matching none of the three adds nothing, whatever the investment type.
     */
    private void validarTipoInversion() {
        if (DineroEnEnum.EFECTIVO.getCodigo().equals(detalleDinero.getDineroEn())) {
            if (TipoInversionDineroEnum.EFECTIVO.getCodigo() != detalleDinero.getTipoInversion()) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nVerificar que la información ingresada corresponda a un TIPO DE INVERSIÓN válida."));
            }
        } else if (DineroEnEnum.INSTITUCIONES_FINANCIERAS.getCodigo().equals(detalleDinero.getDineroEn())) {
            // The type is rejected only when it differs from all three accepted codes, so matching
            // any one of them passes.
            if (TipoInversionDineroEnum.INVERSIONES_FINANCIERAS.getCodigo() != detalleDinero.getTipoInversion()
                    && TipoInversionDineroEnum.CUENTA_DE_AHORROS.getCodigo() != detalleDinero.getTipoInversion()
                    && TipoInversionDineroEnum.CUENTA_CORRIENTE.getCodigo() != detalleDinero.getTipoInversion()) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nVerificar que la información ingresada corresponda a un TIPO DE INVERSIÓN válida."));
            }
        } else if (DineroEnEnum.OTROS_DEPOSITARIOS.getCodigo().equals(detalleDinero.getDineroEn())) {
            if (TipoInversionDineroEnum.OTROS_INSTRUMENTOS_DE_DEUDA.getCodigo() != detalleDinero.getTipoInversion()) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nVerificar que la información ingresada corresponda a un TIPO DE INVERSIÓN válida."));
            }
        }
    }
}
