/*
 * Keeps one DetalleVehiculos, the type ConceptoDetalleVehiculos validates, in the inherited item.
 * Reset nulls the vehicle type, value, regularization and acquisition year and empties plate,
 * location and country, so a reused instance never keeps an earlier vehicle's type code.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleVehiculos;

public class DetalleVehTerrestreFactory extends CommonDigesterFactory {

    public DetalleVehTerrestreFactory() {
        item = new DetalleVehiculos();
    }

    @Override
    public void reset() {
        DetalleVehiculos temp = (DetalleVehiculos) item;

        temp.setTipoVehiculo(null);
        temp.setPlaca("");
        temp.setUbicacion("");
        temp.setPais("");
        temp.setValor(null);
        temp.setRegularizacionActivos(null);
        temp.setAnioFiscalAdquisicion(null);
    }
}
