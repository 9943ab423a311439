/*
 * Digester factory for justification entries, reusing one DpXmlJustificacion.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlJustificacion;

public class DetalleJustificacionFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetalleJustificacionFactory() {
    super();
    item = new DpXmlJustificacion();
  }

  @Override
  public void reset() {
    DpXmlJustificacion temp = ((DpXmlJustificacion)item);
    // Only this value is cleared, so it is all that differs between entries.
    temp.setJustificVariacion(0);
  }

}
