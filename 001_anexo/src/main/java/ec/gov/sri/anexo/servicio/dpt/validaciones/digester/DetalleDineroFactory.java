/*
 * Keeps one DetalleDinero in the inherited item. Reset empties its text fields (DineroEn,
 * location, country, IfiEcuador, NombreIfiExterior and currency) and nulls the investment type,
 * balance, related-party flag, regularization and acquisition year. As a result no value from the
 * previous money entry survives into the next one.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDinero;

public class DetalleDineroFactory extends CommonDigesterFactory {

    public DetalleDineroFactory() {
        item = new DetalleDinero();
    }

    @Override
    public void reset() {
        DetalleDinero detalleDinero = (DetalleDinero) item;

        detalleDinero.setDineroEn("");
        detalleDinero.setTipoInversion(null);
        detalleDinero.setUbicacion("");
        detalleDinero.setPais("");
        detalleDinero.setIfiEcuador("");
        detalleDinero.setNombreIfiExterior("");
        detalleDinero.setTipoMoneda("");
        detalleDinero.setSaldo(null);
        detalleDinero.setPartesRelacionadas(null);
        detalleDinero.setRegularizacionActivos(null);
        detalleDinero.setAnioFiscalAdquisicion(null);
    }
}
