/*
 * Creates the single DeclaracionPatrimonial held in the inherited item field and resets it so it
 * can be reused. Reset sets the header text fields back to empty strings and the two totals to
 * null, and empties every detail list so entries from an earlier declaration do not carry over.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DeclaracionPatrimonial;

public class DeclaracionPatrimonialFactory extends CommonDigesterFactory 
{
    public DeclaracionPatrimonialFactory()
    {
        item = new DeclaracionPatrimonial();
    }

    public void reset() {
        DeclaracionPatrimonial temp = (DeclaracionPatrimonial)item;
        temp.setAnio("");
        temp.setNombre("");
        temp.setNumIdent("");
        temp.setTipoDec("");
        temp.setTipoIdent("");
        
        temp.setNombreCony("");
        temp.setNumIdentCony("");
        temp.setTipoIdentCony("");
        temp.setTotalCreditos(null);
        temp.setTotalDerechos(null);
        temp.setRegularizacionActivos("");
        
        // The lists are cleared in place rather than replaced, so any reference already held to
        // them sees them empty.
        temp.getListaDetalleBienesInmuebles().clear();
        temp.getListaDetalleInversiones().clear();
        temp.getListaDetalleOtrosBienes().clear();
        temp.getListaDetallePasivo().clear();
        temp.getListaDetalleVehTerrestre().clear();
        
        temp.getListaDetalleCtasXCobrar().clear();
        temp.getListaDetalleDerecho().clear();
        temp.getListaPatrimonio().clear();
    }    
}
