/*
 * Checks the debtor name of one accounts-receivable entry and adds an ERROR critica to the shared
 * Concepto when the name is blank or badly spaced. The year from VariablesGlobales decides whether
 * the entry is checked at all. Formatting is delegated to ValidadorDobleEspacio, which receives
 * the same Concepto and records its own critica.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleCuentasPorCobrar;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class NombreDeudorCtasXCobrarValidador {

    private final DetalleCuentasPorCobrar cuentasPorCobrar;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public NombreDeudorCtasXCobrarValidador(DetalleCuentasPorCobrar cuentasPorCobrar, Concepto concepto, VariablesGlobales variables) {
        this.cuentasPorCobrar = cuentasPorCobrar;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // The declaration year is parsed from the string form of the global variable, so a
        // non-numeric value throws NumberFormatException.
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        // Before the inclusion year, only entries for which tieneInformacionNueva is true are
        // checked.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarNombreDeudor();
        } else {
            if (this.cuentasPorCobrar.tieneInformacionNueva()) {
                validarNombreDeudor();
            }
        }
    }

    private void validarNombreDeudor() {
        //Valida que el campo no esté en blanco
        if (this.cuentasPorCobrar.getNombreDeudor() == null || this.cuentasPorCobrar.getNombreDeudor().isEmpty()) {
            // Null and "" both land here, so a blank name yields exactly this one error and the
            // spacing check is skipped.
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl campo Nombre del deudor, no debe estar en blanco"));
        } else {
//			El campo Nombre del deudor tiene un formato incorrecto
            ValidadorDobleEspacio validadorDobleEspacio = new ValidadorDobleEspacio(this.concepto, this.cuentasPorCobrar.getNombreDeudor(), "\r\nEl campo Nombre del deudor tiene un formato incorrecto, no puede tener dos espacios seguidos");
            // Runs only on a non-empty name. Any critica it adds goes to the same Concepto, with
            // the message built above.
            validadorDobleEspacio.validar();
        }
    }

}
