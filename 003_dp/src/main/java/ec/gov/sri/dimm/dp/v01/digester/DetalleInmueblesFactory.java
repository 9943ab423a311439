/*
 * Digester factory for real-estate entries. It clears the reused DpXmlInmuebles so that location,
 * cadastral and registration values from the previous entry do not leak into the next.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInmuebles;

public class DetalleInmueblesFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetalleInmueblesFactory() {
    super();
    item = new DpXmlInmuebles();
  }

  @Override
  public void reset() {
    DpXmlInmuebles temp = ((DpXmlInmuebles)item);
    temp.setCanton(null);
    temp.setClaveCat(null);
    temp.setCodPais(null);
    temp.setFechaInscripcion(null);
    temp.setProvincia(null);
    // The property type resets to 0, not null, as it is a primitive value.
    temp.setTipoInmueble(0);
    temp.setUbicacion(null);
    temp.setValor(null);
    temp.setUbicacionType("");
    
    temp.setRegularizacionActivos(null);
    temp.setAnioFiscalAdquisicion(null);
  }

}
