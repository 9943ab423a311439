/*
 * Keeps one DetalleInversiones in the inherited item. Before the next investment entry, reset
 * empties location, Codpais and Nombempresa and nulls the investment type, value, Porcentpart,
 * NumAcc, Relacionadas, regularization and acquisition year.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleInversiones;

public class DetalleInversionesFactory extends CommonDigesterFactory {

    public DetalleInversionesFactory() {
        item = new DetalleInversiones();
    }

    @Override
    public void reset() {
        DetalleInversiones temp = (DetalleInversiones) item;

        temp.setTipoInversion(null);
        temp.setUbicacion("");
        temp.setValor(null);
        temp.setCodpais("");
        temp.setNombempresa("");
        temp.setPorcentpart(null);
        temp.setNumAcc(null);
        temp.setRelacionadas(null);
        temp.setRegularizacionActivos(null);
        temp.setAnioFiscalAdquisicion(null);
    }

}
