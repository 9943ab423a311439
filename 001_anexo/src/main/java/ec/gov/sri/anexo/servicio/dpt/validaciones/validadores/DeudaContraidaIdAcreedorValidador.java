/*
 * Requires a creditor identification number on one liability and adds an error to the shared
 * Concepto when it is empty. The check applies from ANIO_INCLUSION_SOCIEDAD onward, or for earlier
 * years when the item registers company information; otherwise nothing is checked.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class DeudaContraidaIdAcreedorValidador {

    private final DetallePasivo item;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public DeudaContraidaIdAcreedorValidador(DetallePasivo item, Concepto concepto, VariablesGlobales variables) {
        this.item = item;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        int anioAnexo = Integer.parseInt(variables.getVariable("anioAnexo").toString());

        if (anioAnexo >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD || item.isRegistraInfoSociedad()) {
            // Only emptiness is tested here; this class does not examine the number's format.
            if (item.getNumeroIdentificacionAcreedor().isEmpty()) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl número de identificación es un campo requerido."));
            }
        }

    }

}
