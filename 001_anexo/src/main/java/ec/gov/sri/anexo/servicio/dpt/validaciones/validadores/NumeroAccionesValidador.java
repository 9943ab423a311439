/*
 * Checks the number of shares or participations of one DetalleInversiones entry against its
 * investment type and adds an ERROR critica to the shared Concepto when they disagree. The
 * declaration year from VariablesGlobales first decides whether the entry is checked. Then the
 * type code picks one of two rules: for some types the count is required to be positive, and for
 * every other type it must be absent.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleInversiones;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class NumeroAccionesValidador {

    private final DetalleInversiones detalleInversiones;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public NumeroAccionesValidador(DetalleInversiones detalleInversiones, Concepto concepto, VariablesGlobales variables) {
        this.detalleInversiones = detalleInversiones;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // The year is parsed from the global variable's string form, and a non-numeric value
        // throws.
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        // Before the inclusion year, only entries flagged by isRegistraInfoNuevaInversiones are
        // checked.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarNumeroAcciones();
        } else {
            if (this.detalleInversiones.isRegistraInfoNuevaInversiones()) {
                validarNumeroAcciones();
            }
        }
    }

    private void validarNumeroAcciones() {
        // Only type codes 2 and 8 require a count. Every other code takes the else branch, which
        // forbids any count.
        if (this.detalleInversiones.getTipoInversion() == 2 || this.detalleInversiones.getTipoInversion() == 8) {
            //Debe ser mayor a cero cuando el Tipo de inversión sea : Acciones, Participaciones en Sociedades o Sociedades sin fines de lucro
            if (this.detalleInversiones.getNumAcc() == null || this.detalleInversiones.getNumAcc() <= 0) {
                // Null, 0 and negatives all fail. For example, numAcc 0 with type 2 adds an error,
                // while numAcc 5 adds none.
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl Número de acciones / participaciones debe ser mayor a cero si el tipo de inversión es: Acciones o Participaciones En Sociedades, o En Sociedades Sin Fines De Lucro"));
            }
        } else
            //No debe ser ingresado si el tipo de inversion es “Fondos de Inversión”, “Fideicomisos”, “Fondos Complementarios Previsionales Cerrados”
            if (this.detalleInversiones.getNumAcc() != null) {
                // This branch tests only for null, so even a value of 0 fails. For example, type 3
                // with numAcc 0 adds this error.
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nNo se debe ingresar  Número de acciones / participaciones, si el tipo de inversión es: Fondos de Inversión, Fideicomisos o Fondos Complementarios Previsionales Cerrados"));
            }
    }

}
