/*
 * Contract for checking an object's identification data against a validation Concepto.
 */
package ec.gov.sri.anexo.modelo.interfaz;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;

public interface ValidacionIdentificacion {
    void validar(Object dataObjeto, Concepto concepto);
}
