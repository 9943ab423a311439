/*
 * Digester factory for investment entries. It restores the single DpXmlInversiones to a blank
 * entry before each reuse.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInversiones;

import java.math.BigDecimal;
import java.math.BigInteger;

public class DetalleInversionesFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetalleInversionesFactory() {
    super();
    item = new DpXmlInversiones();
  }

  @Override
  public void reset() {
    DpXmlInversiones temp = ((DpXmlInversiones)item);
    temp.setTipoInversion(0);
    temp.setUbicacion(null);
    temp.setValor(null); 
    temp.setUbicacionType("");
    temp.setCodpais("");
    temp.setNombempresa("");
    // The percentage and share count restart at zero values, so later arithmetic on an entry that
    // omits them does not meet null.
    temp.setPorcentpart(new BigDecimal(0));
    temp.setNumAcc(BigInteger.valueOf(0));
    temp.setRelacionadas(0);
    temp.setRegularizacionActivos(null);
    temp.setAnioFiscalAdquisicion(null);
  }

}
