/*
 * Checks the identification number of one accounts-receivable entry. A null or empty number adds
 * an ERROR critica to the shared Concepto. A present number, on server-origin runs, is handed to a
 * type-specific validator obtained from a factory held in VariablesGlobales. The steps run in a
 * fixed order: a year gate, then the blank test, then the delegated check. VariablesGlobales must
 * hold anioAnexo, ORIGEN and, when ORIGEN is "SERVER", the factory.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacion;
import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacionFactory;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleCuentasPorCobrar;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.logging.Logger;

public class NumeroIdentificacionCtasXCobrarValidador {

    /**
     * The logger marks the start and end of each delegated identification check.
     */
    private static final Logger LOG = Logger.getLogger(NumeroIdentificacionCtasXCobrarValidador.class.getName());

    private final DetalleCuentasPorCobrar cuentasPorCobrar;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public NumeroIdentificacionCtasXCobrarValidador(DetalleCuentasPorCobrar cuentasPorCobrar, Concepto concepto, VariablesGlobales variables) {
        this.cuentasPorCobrar = cuentasPorCobrar;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // The year is parsed from the variable's string form, and a non-numeric value throws
        // before any check.
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        // At or after the inclusion year every entry is checked. Earlier, only entries for which
        // tieneInformacionNueva is true are checked.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarNumeroIdentificacion();
        } else {
            if (this.cuentasPorCobrar.tieneInformacionNueva()) {
                validarNumeroIdentificacion();
            }
        }
    }

    private void validarNumeroIdentificacion() {
        //Valida que no se ingrese en blanco
        if (this.cuentasPorCobrar.getNumeroIdentificacion() == null || this.cuentasPorCobrar.getNumeroIdentificacion().isEmpty()) {
            // A blank number stops here with one error, so the log lines and the delegated check
            // never run for it.
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl campo Número de identificación, no debe estar en blanco."));
        } else {
            LOG.info("<<<<<<<<<<<<<<<<<<<< Inicia validacion de numero de identificacion");
            // The two log lines bracket the delegated check, so a start message without a matching
            // end shows that the check stopped partway.
            validarIdentificacion();
            LOG.info("<<<<<<<<<<<<<<<<<<<< Finaliza validacion de numero de identificacion");
        }
    }

    private void validarIdentificacion() {
        //Valida de acuerdo al tipo de la identificación
        String origen = (String) this.variables.getVariable("ORIGEN");

        // Only the exact string "SERVER" enables the delegated check. Any other value, or null,
        // leaves the blank test as the only rule.
        if ("SERVER".equals(origen)) {
            ValidacionIdentificacionFactory validacionIdentificacionFactory = (ValidacionIdentificacionFactory) this.variables.getVariable("VALIDAR_IDENTIFICACION_FACTORY");
            ValidacionIdentificacion validacionIdentificacion = validacionIdentificacionFactory.obtenerValidador("detalles");
            // The factory is looked up on every call. The "detalles" validator gets the whole
            // entry and adds its criticas to the same Concepto.
            validacionIdentificacion.validar(this.cuentasPorCobrar, this.concepto);

        }
    }
}
