/*
 * Digester factory for vehicle and vessel entries. Before each reuse, it restores the single
 * DpXmlVehiculosYNaves so that plate, location and value start empty.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlVehiculosYNaves;

public class DetalleVehiculosYNavesFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetalleVehiculosYNavesFactory() {
    super();
    item = new DpXmlVehiculosYNaves();
  }

  @Override
  public void reset() {
    DpXmlVehiculosYNaves temp = ((DpXmlVehiculosYNaves)item);
    temp.setPlaca("");
    temp.setUbicacion(null);
    temp.setUbicacionType("");
    temp.setPais(null);
    temp.setValor(null);
    // The vehicle type restarts at 0, while optional amounts and years restart at null.
    temp.setTipoVehiculo(0);
    temp.setRegularizacionActivos(null);
    temp.setAnioFiscalAdquisicion(null);
    
    
  }

}
