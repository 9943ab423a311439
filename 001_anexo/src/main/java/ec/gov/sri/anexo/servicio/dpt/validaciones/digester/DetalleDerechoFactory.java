/*
 * Keeps one DetalleDerecho in the inherited item. Reset nulls the right type, value,
 * regularization and acquisition year and empties location and country, so each right entry starts
 * from a blank instance.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDerecho;

public class DetalleDerechoFactory extends CommonDigesterFactory {

    public DetalleDerechoFactory() {
        item = new DetalleDerecho();
    }

    @Override
    public void reset() {
        DetalleDerecho detalleDerecho = (DetalleDerecho) item;

        detalleDerecho.setTipoDerecho(null);
        detalleDerecho.setUbicacion("");
        detalleDerecho.setPais("");
        detalleDerecho.setValor(null);
        detalleDerecho.setRegularizacionActivos(null);
        detalleDerecho.setAnioFiscalAdquisicion(null);
    }
}
