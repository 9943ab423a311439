/*
 * Checks the creditor identification number of one DetallePasivo entry. A blank value adds an
 * ERROR critica to the shared Concepto. A non-blank value, when the run's ORIGEN is "SERVER", is
 * passed to an identification validator taken from a factory stored in VariablesGlobales. The year
 * test in validar gates both steps, and the variables must already hold anioAnexo, ORIGEN and, for
 * server runs, the factory.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacion;
import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacionFactory;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.logging.Logger;

public class NumeroIdentificacionAcreedorValidador {

    /**
     * The logger is shared by all instances and records which origin each check ran under.
     */
    private static final Logger LOG = Logger.getLogger(NumeroIdentificacionAcreedorValidador.class.getName());

    private final DetallePasivo detallePasivo;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public NumeroIdentificacionAcreedorValidador(DetallePasivo detallePasivo, Concepto concepto, VariablesGlobales variables) {
        this.detallePasivo = detallePasivo;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        // A non-numeric anioAnexo value throws here, so no critica is recorded.
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        // From the inclusion year every entry is checked. Earlier, only entries flagged by
        // isRegistraInfoSociedad are checked.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            validarNumeroIdentificacion();
        } else {
            if (this.detallePasivo.isRegistraInfoSociedad()) {
                validarNumeroIdentificacion();
            }
        }
    }

    private void validarNumeroIdentificacion() {
        //Valida que no se ingrese en blanco
        if (this.detallePasivo.getNumeroIdentificacionAcreedor() == null || this.detallePasivo.getNumeroIdentificacionAcreedor().isEmpty()) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl campo Número de identificación, no debe estar en blanco."));
        } else {
            // The type-specific check runs only after a non-empty number is confirmed, so the
            // delegated validator never sees a blank value from this path.
            validarIdentificacion();
        }
    }

    private void validarIdentificacion() {
        //Valida de acuerdo al tipo de la identificación

        String origen = (String) this.variables.getVariable("ORIGEN");
        // The origin is logged on every call, including when it is null.
        LOG.info("origen:" + origen);

        // For any origin other than "SERVER", including null, no type-specific check runs, so only
        // the blank test applies.
        if ("SERVER".equals(origen)) {
            ValidacionIdentificacionFactory validacionIdentificacionFactory = (ValidacionIdentificacionFactory) this.variables.getVariable("VALIDAR_IDENTIFICACION_FACTORY");
            ValidacionIdentificacion validacionIdentificacion = validacionIdentificacionFactory.obtenerValidador("detalles");
            // The whole DetallePasivo goes to the validator for the "detalles" key, which writes
            // its criticas into the same Concepto.
            validacionIdentificacion.validar(this.detallePasivo, this.concepto);

        }
    }
}
