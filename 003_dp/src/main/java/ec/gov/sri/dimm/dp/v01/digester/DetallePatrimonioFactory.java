/*
 * Digester factory for the equity summary. Each reset sets every amount in the reused
 * DpXmlPatrimonio to null, so a declaration without that section keeps no totals from the previous
 * one.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPatrimonio;

public class DetallePatrimonioFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetallePatrimonioFactory() {
    super();
    item = new DpXmlPatrimonio();
  }

  @Override
  public void reset() {
    DpXmlPatrimonio temp = ((DpXmlPatrimonio)item);
    temp.setAnioAnterior(null);
    temp.setAtribuibleHijos(null);
    temp.setCrecimientoPat(null);
    temp.setDecrecimientoPat(null);
    temp.setSociedadConyugal(null);
    temp.setTotalDeclarado(null);
  }

}
