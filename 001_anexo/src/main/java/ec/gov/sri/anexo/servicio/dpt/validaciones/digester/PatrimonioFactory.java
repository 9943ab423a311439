package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.Patrimonio;

public class PatrimonioFactory extends CommonDigesterFactory {

    public PatrimonioFactory() {
        item = new Patrimonio();
    }

    /**
     * Every amount returns to null, so an omitted element reads as absent rather than zero, and
     * the justification list is emptied in place.
     */
    @Override
    public void reset() {
        Patrimonio temp = (Patrimonio) item;

        temp.setTotalDeclarado(null);
        temp.setAtribuibleHijos(null);
        temp.setSociedadConyugal(null);
        temp.setIndividual(null);
        temp.setAnioAnterior(null);
        temp.setCrecimientoPat(null);
        temp.setDecrecimientoPat(null);
        temp.getListaDetalleJustificacion().clear();
    }
}
