package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleJustificacion;

public class DetalleJustificacionFactory extends CommonDigesterFactory {

    public DetalleJustificacionFactory() {
        item = new DetalleJustificacion();
    }

    /**
     * The code returns to null, so an entry without justificVariacion reads as having no code.
     */
    @Override
    public void reset() {
        ((DetalleJustificacion) item).setJustificVariacion(null);
    }
}
