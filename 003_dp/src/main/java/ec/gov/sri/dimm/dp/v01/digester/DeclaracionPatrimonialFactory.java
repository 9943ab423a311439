/*
 * Digester creation factory for the root declaration form. It holds one DpXmlFormulario, and
 * before each createObject returns it, reset restores the header, spouse and totals fields and
 * empties every detail list, so each parsed file starts from the same blank state.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;

public class DeclaracionPatrimonialFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DeclaracionPatrimonialFactory() {
    super();
    item = new DpXmlFormulario();
  }

  @Override
  public void reset() {
    // The same form object is reused for every parse, so any field not reset here would carry over
    // from the previous file.
    DpXmlFormulario temp = ((DpXmlFormulario)item);
    temp.setAnio(0);
    temp.setNombre("");
    temp.setNumIdent("");
    temp.setTipoDec(null);
    temp.setTipoDecType("");
    temp.setTipoIdent(null);
    temp.setTipoIdentType("");
    temp.setTotalCreditos(null);
    
    temp.setNombreCony("");
    temp.setNumIdentCony("");
    temp.setTipoIdentCony(null);
    temp.setTipoIdentConyType("");
    temp.setPatrimonio(null);
    
    // Without these clears, detail rows from the previous file would be added to the new file's
    // rows.
    temp.getListaDetalleBienesInmuebles().clear();
    temp.getListaDetalleInversiones().clear();
    temp.getListaDetalleOtrosBienes().clear();
    temp.getListaDetallePasivo().clear();
    temp.getListaDetalleVehiculosYNaves().clear();
    temp.getListaJustificaciones().clear();
    // Absent unless the file answers it (only 2021 declarations do).
    temp.setRegularizacionActivos(null);
    
    
  }

}
