/*
 * Checks that an investment detail's type code has an entry in the catalogue map held in the
 * global variables. For qualifying server-side runs it also checks that the catalogue entry is
 * enabled. Both failures add the same ERROR critica naming the code, and the enabled check is
 * reached only for known codes.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.modelo.interfaz.Habil;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleInversiones;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.Map;

public class TipoInversionDetalleInversionesValidador {

    private final DetalleInversiones detalleInversiones;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    @SuppressWarnings("rawtypes")
    public TipoInversionDetalleInversionesValidador(DetalleInversiones detalleInversiones, Concepto concepto, VariablesGlobales variables) {
        this.detalleInversiones = detalleInversiones;
        this.concepto = concepto;
        this.variables = variables;
    }

    @SuppressWarnings("rawtypes")
    public void validar() {
        String origen = (String) variables.getVariable("ORIGEN");
        Map mapaDetalleInversiones = (Map) variables.getVariable("tipoInversionMapa");
        // es_recarga is optional, and when it is absent the run counts as not a reload.
        Boolean esRecarga = false;
        if (variables.getVariable("es_recarga") != null) {
            esRecarga = (Boolean) variables.getVariable("es_recarga");
        }
        // A code with no entry in tipoInversionMapa is rejected outright, and the enabled check is
        // skipped.
        if (mapaDetalleInversiones.get(detalleInversiones.getTipoInversion()) == null) {
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl código del tipo de inversión " + detalleInversiones.getTipoInversion() + " no es válido");
            concepto.addCritica(c);
        } else {
            Integer anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
            // The enabled check applies only when ORIGEN is exactly SERVER and either this is not
            // a reload or the year is at or past ANIO_INCLUSION_SOCIEDAD. For example, a SERVER
            // reload for a year before the cutoff accepts a disabled code, while the same reload
            // in the cutoff year rejects it.
            if ("SERVER".equals(origen) && (!esRecarga || anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD)) {
                // Map values must implement Habil for this cast to succeed, and the raw map gives
                // no compile-time guarantee of that.
                Habil habil = (Habil) mapaDetalleInversiones.get(detalleInversiones.getTipoInversion());
                if (!habil.estaHabilitado()) {
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl código del tipo de inversión " + detalleInversiones.getTipoInversion() + " no es válido");
                    concepto.addCritica(c);
                }
            }
        }
    }
}
