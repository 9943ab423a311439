/*
 * Keeps one DetalleOtrosActivos in the inherited item. Reset is protected here, unlike in the
 * sibling factories, and it empties location, country and description while nulling the total
 * value, regularization and acquisition year.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleOtrosActivos;

public class DetalleOtrosActivosFactory extends CommonDigesterFactory {

    public DetalleOtrosActivosFactory() {
        item = new DetalleOtrosActivos();
    }

    @Override
    protected void reset() {
        DetalleOtrosActivos temp = (DetalleOtrosActivos) item;

        temp.setUbicacion("");
        temp.setPais("");
        temp.setDescripcion("");
        temp.setValorTotal(null);
        temp.setRegularizacionActivos(null);
        temp.setAnioFiscalAdquisicion(null);
    }
}
