/*
 * Checks the description text of one other-assets detail and records at most one error on the
 * shared Concepto. validar reads the annex year from the global variables. From
 * ANIO_INCLUSION_SOCIEDAD onward the description is always checked; for earlier years it is
 * checked only when the detail reports tieneAlgunValor. validarDescripcion then tests, in order,
 * for an empty value, a double space, and a leading or trailing space, and stops at the first
 * failure.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleOtrosActivos;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class DescripcionOtrosActivosValidador {

    private final DetalleOtrosActivos detalleOtrosActivos;
    private final Concepto concepto;
    private final VariablesGlobales variables;
    private final String DOBLE_ESPACIO = "  ";
    private final char ESPACIO_BLANCO = ' ';

    public DescripcionOtrosActivosValidador(DetalleOtrosActivos detalleOtroActivo, Concepto concepto, VariablesGlobales variables) {
        detalleOtrosActivos = detalleOtroActivo;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // The year is kept as an object and parsed from its string form, so a value that is not a
        // whole number makes parseInt throw before any check runs.
        int anioAnexo = Integer.parseInt(variables.getVariable("anioAnexo").toString());
        if (anioAnexo >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarDescripcion();
        } else if (detalleOtrosActivos.tieneAlgunValor()) {
            validarDescripcion();
        }
    }

    private void validarDescripcion() {
        if (detalleOtrosActivos.getDescripcion().isEmpty()) {
            concepto.addCritica(new CriticaEstandar(1l, Severidad.ERROR, "\r\nEl campo Descripción no tiene valor."));
        } else if (detalleOtrosActivos.getDescripcion().contains(DOBLE_ESPACIO)) {
            concepto.addCritica(new CriticaEstandar(1l, Severidad.ERROR, "\r\nEl campo Descripción no puede contener dos espacios en blanco seguidos."));
        } else {
            // This branch is reached only with a non-empty description, so charAt(0) and
            // charAt(length-1) are in range; for "x" both read index 0. Example: " casa" and "casa
            // " fail, "casa" passes.
            int numeroCaracteres = detalleOtrosActivos.getDescripcion().length();
            if( detalleOtrosActivos.getDescripcion().charAt(0)==ESPACIO_BLANCO|| detalleOtrosActivos.getDescripcion().charAt(numeroCaracteres-1)==ESPACIO_BLANCO){
                concepto.addCritica(new CriticaEstandar(1l, Severidad.ERROR, "\r\nEl campo Descripción no puede contener espacio en blanco al inicio, ni al final."));
            }
        }

    }

}
