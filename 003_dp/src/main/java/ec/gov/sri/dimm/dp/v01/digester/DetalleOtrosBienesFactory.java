/*
 * Digester factory for other-asset entries. Each reset clears the shared DpXmlOtrosBienes: the
 * type goes to 0, the location type to "", and the other values to null.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosBienes;

public class DetalleOtrosBienesFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetalleOtrosBienesFactory() {
    super();
    item = new DpXmlOtrosBienes();
  }

  @Override
  public void reset() {
    DpXmlOtrosBienes temp = ((DpXmlOtrosBienes)item);
    
    temp.setTipoBien(0);
    temp.setUbicacion(null);
    temp.setUbicacionType("");
    temp.setPais(null);
    temp.setValor(null);
    temp.setRegularizacionActivos(null);
    temp.setAnioFiscalAdquisicion(null);
  }

}
