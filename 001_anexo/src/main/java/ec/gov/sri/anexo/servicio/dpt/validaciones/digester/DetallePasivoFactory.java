/*
 * Keeps one DetallePasivo in the inherited item. Reset empties the creditor's address, country,
 * name, identification type and number and the central-bank registration number, and nulls the
 * creditor type, debt value and related-party flag. Unlike the asset factories, it has no
 * regularization or acquisition year to clear.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;

public class DetallePasivoFactory extends CommonDigesterFactory {

    public DetallePasivoFactory() {
        item = new DetallePasivo();
    }

    @Override
    public void reset() {
        DetallePasivo temp = (DetallePasivo) item;

        temp.setDomicilioAcreedor("");
        temp.setTipoAcreedor(null);
        temp.setValorDeuda(null);
        temp.setPaisAcreedor("");
        temp.setNombreAcreedor("");
        temp.setTipoIdentificacionAcreedor("");
        temp.setNumeroIdentificacionAcreedor("");
        temp.setNumeroRegistroBancoCentral("");
        temp.setPartesRelacionadas(null);
    }

}
