/*
 * Keeps one DetalleOtrosBienes in the inherited item. Reset nulls the asset type, value,
 * regularization and acquisition year and empties location and country before the next entry.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleOtrosBienes;

public class DetalleOtrosBienesFactory extends CommonDigesterFactory {

    public DetalleOtrosBienesFactory() {
        item = new DetalleOtrosBienes();
    }

    @Override
    public void reset() {
        DetalleOtrosBienes temp = (DetalleOtrosBienes) item;

        temp.setTipoBien(null);
        temp.setUbicacion("");
        temp.setPais("");
        temp.setValor(null);
        temp.setRegularizacionActivos(null);
        temp.setAnioFiscalAdquisicion(null);
    }
}
