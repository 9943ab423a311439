/*
 * Creates the one DetalleBienesInmuebles instance kept in the inherited item field. Reset sets
 * every field it touches, from location to value, regularization and acquisition year, back to
 * null, so a reused instance carries nothing from the previous property entry.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleBienesInmuebles;

public class DetalleBienesInmueblesFactory extends CommonDigesterFactory {

    public DetalleBienesInmueblesFactory() {
        item = new DetalleBienesInmuebles();
    }

    @Override
    public void reset() {
        DetalleBienesInmuebles temp = (DetalleBienesInmuebles) item;
        
        temp.setCanton(null);
        temp.setClaveCat(null);
        temp.setFechaInscripcion(null);
        temp.setCodPais(null);
        temp.setProvincia(null);
        temp.setTipoInmueble(null);
        temp.setUbicacion(null);
        temp.setValor(null);
        temp.setRegularizacionActivos(null);
        temp.setAnioFiscalAdquisicion(null);
    }
    
}
