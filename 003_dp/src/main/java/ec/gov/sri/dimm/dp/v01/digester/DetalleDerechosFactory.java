/*
 * Digester factory for rights entries. Each reset clears the single reused DpXmlDerechos, setting
 * the type to 0 and the other values to null.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDerechos;

public class DetalleDerechosFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetalleDerechosFactory() {
    super();
    item = new DpXmlDerechos();
  }

  @Override
  public void reset() {
    DpXmlDerechos temp = ((DpXmlDerechos)item);
    temp.setTipoDerecho(0);
    temp.setUbicacion(null);
    temp.setPais(null);
    temp.setValor(null);
    temp.setRegularizacionActivos(null);
    temp.setAnioFiscalAdquisicion(null);
  }

}
