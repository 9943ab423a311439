/*
 * Checks the company, fund-manager or trust name of one DetalleInversiones entry and adds an ERROR
 * critica to the shared Concepto when it is blank or contains doubled spaces. The call to validar
 * first uses the declaration year from VariablesGlobales to decide whether the entry applies, then
 * tests for blank, and only then delegates the spacing test to ValidadorDobleEspacio.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleInversiones;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class NombreEmpresaAdFondosValidador {

    private final DetalleInversiones detalleInversiones;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public NombreEmpresaAdFondosValidador(DetalleInversiones detalleInversiones, Concepto concepto, VariablesGlobales variables) {
        this.detalleInversiones = detalleInversiones;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // A non-numeric anioAnexo value makes parseInt throw before any check.
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        // At or after the inclusion year every entry is checked. Before it, only entries marked by
        // isRegistraInfoNuevaInversiones are checked.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarNombreEmpresaAdFondos();
        } else {
            if (this.detalleInversiones.isRegistraInfoNuevaInversiones()) {
                validarNombreEmpresaAdFondos();
            }
        }
    }

    private void validarNombreEmpresaAdFondos() {
        //Valida que no esté en blanco
        if (this.detalleInversiones.getNombempresa() == null || this.detalleInversiones.getNombempresa().isEmpty()) {
            // A null or empty name adds this single error. The else branch keeps the spacing check
            // from running on a missing value.
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl campo Nombre de la Empresa / Administradora de Fondos / Fideicomisos / Otro, no debe estar en blanco"));

        } else {
//			El campo Nombre de la Empresa / Administradora de Fondos / Fideicomisos / Otro tiene un formato incorrecto
            ValidadorDobleEspacio validadorDobleEspacio = new ValidadorDobleEspacio(this.concepto, this.detalleInversiones.getNombempresa(), "\r\nEl campo Nombre de la Empresa / Administradora de Fondos / Fideicomisos / Otro tiene un formato incorrecto, no puede tener dos espacios seguidos");
            // The doubled-space rule receives the same Concepto, so its critica joins any others
            // recorded for this entry.
            validadorDobleEspacio.validar();
        }
    }
}
