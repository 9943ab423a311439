/*
 * Checks the country of any entry type that implements VerificablePais against the country map in
 * VariablesGlobales and against the entry's location. It adds an ERROR critica to the shared
 * Concepto for an unknown country, or for a mismatch between location and country. The caller
 * passes a message fragment that is inserted into the mismatch messages, so one class serves
 * several entry types.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.VerificablePais;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.Map;

/**
 * The type bound lets a single validator read getPais, getUbicacion and tieneInformacionNueva from
 * whichever detail class it receives.
 */
public class PaisValidadorGenerico<T extends VerificablePais> {

    private final T detalle;
    private final Concepto concepto;
    private final VariablesGlobales variables;
    /**
     * This text is concatenated into both location messages between "Ubicación" and "es en", so it
     * should read naturally there.
     */
    private final String parteMensaje;

    public PaisValidadorGenerico(T detalle, Concepto concepto, VariablesGlobales variables, String parteMensaje) {
        this.detalle = detalle;
        this.concepto = concepto;
        this.variables = variables;
        this.parteMensaje = parteMensaje;
    }

    public void validar() {
        int anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
        // The OR short-circuits, so tieneInformacionNueva is called only for years before the
        // inclusion year.
        if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD || this.detalle.tieneInformacionNueva()) {
            Map<?, ?> mapaPaises = (Map<?, ?>) this.variables.getVariable("admPaisesMapa");
            // An unknown country adds only this error. The else-if chain then skips both location
            // checks, so each entry gets at most one critica here.
            if (mapaPaises.get(this.detalle.getPais()) == null) {
                this.concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl país seleccionado no existe en los registros del SRI, escoja un país válido."));
            } else if ("ECU".equals(this.detalle.getUbicacion())) {
                if (!"593".equals(this.detalle.getPais())) {
                    this.concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del campo País debe ser igual a ECUADOR si la Ubicación " + this.parteMensaje + " es en el Ecuador."));
                }
            } else if ("593".equals(this.detalle.getPais())) {
                // Any location other than "ECU" is treated as abroad, so country "593" with it
                // adds this error.
                this.concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del campo País no debe ser igual a ECUADOR si la Ubicación " + this.parteMensaje + " es en el Exterior."));
            }
        }

    }

}
