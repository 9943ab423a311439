/*
 * Checks the identification type of one accounts-receivable detail and adds at most one ERROR
 * critica to the shared Concepto. validar reads anioAnexo from the global variables. From
 * ANIO_INCLUSION_SOCIEDAD onward the check always runs. For earlier years it runs only when the
 * detail reports new information, which DetalleCuentasPorCobrar always does.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoDeudorEnum;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoIdentificacionEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleCuentasPorCobrar;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class TipoIdentificacionCtasXCobrarValidador {

    private final DetalleCuentasPorCobrar cuentasPorCobrar;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public TipoIdentificacionCtasXCobrarValidador(DetalleCuentasPorCobrar cuentasPorCobrar, Concepto concepto, VariablesGlobales variables) {
        this.cuentasPorCobrar = cuentasPorCobrar;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // The variable goes through toString before parseInt, so it may be stored as a number or
        // as text, but either way it must read as digits.
        int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarTipoIdentificacion();
        } else {
            if (cuentasPorCobrar.tieneInformacionNueva()) {
                validarTipoIdentificacion();
            }
        }

    }

    /**
     * The rules form an else-if chain, so only the first failing rule is reported. A blank type
     * comes first, then foreign identification for a natural person, then passport or cédula for a
     * legal entity. Any other pairing, such as cédula with a natural person, adds nothing.
     */
    private void validarTipoIdentificacion() {
        // The null test has to run before isEmpty. Checking for a blank value first also means the
        // later equals calls always compare a non-empty value.
        if (cuentasPorCobrar.getTipoIdentificacion() == null || cuentasPorCobrar.getTipoIdentificacion().isEmpty()) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl campo Tipo Identificación, no debe estar en blanco"));
        } else if (TipoIdentificacionEnum.IDENTIFICACION_EXTERIOR.getCodigo().equals(cuentasPorCobrar.getTipoIdentificacion())
                && TipoDeudorEnum.PERSONA_NATURAL.getCodigo().equals(cuentasPorCobrar.getTipoDeudor())) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl campo Tipo de Identificación, no puede ser Identificación del "
                    + "Exterior si Tipo de Deudor es Persona Natural."));
        } else if ((TipoIdentificacionEnum.PASAPORTE.getCodigo().equals(cuentasPorCobrar.getTipoIdentificacion())
                || TipoIdentificacionEnum.CEDULA.getCodigo().equals(cuentasPorCobrar.getTipoIdentificacion()))
                && TipoDeudorEnum.PERSONA_JURIDICA.getCodigo().equals(cuentasPorCobrar.getTipoDeudor())) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl campo Tipo de Identificación, no puede ser Cédula o Pasaporte si Tipo de Deudor es Persona Jurídica."));
        }
    }
}
