/*
 * Validates a liability's creditor name under the same year-or-company-information condition used
 * by the other liability validators. A null or empty name adds a required-field error. A name that
 * is present is handed to ValidadorDobleEspacio, together with this validator's Concepto and a
 * message for the consecutive-space rule.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class DeudaContraidaNombreAcreedorValidador {

    private final DetallePasivo item;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public DeudaContraidaNombreAcreedorValidador(DetallePasivo item, Concepto concepto, VariablesGlobales variables) {
        this.item = item;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        int anioAnexo = Integer.parseInt(variables.getVariable("anioAnexo").toString());
        if (anioAnexo >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD || item.isRegistraInfoSociedad()) {
            validarNombre();
        }
    }

    private void validarNombre() {
        // The null test comes first so that isEmpty is never called on null; both null and "" lead
        // to the required-field error.
        if (null != item.getNombreAcreedor() && !item.getNombreAcreedor().isEmpty()) {
            // A new ValidadorDobleEspacio is built on each call and receives the same concepto, so
            // its finding is recorded together with this validator's errors.
            ValidadorDobleEspacio validadorDobleEspacio = new ValidadorDobleEspacio(concepto, item.getNombreAcreedor(), "\r\n" + "El campo nombre del acreedor tiene un formato incorrecto, no puede tener dos espacios seguidos");
            validadorDobleEspacio.validar();
        } else {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl nombre del acreedor es un campo requerido."));
        }
    }

}
