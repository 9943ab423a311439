/*
 * Digester factory for receivable entries. Before each reuse, it blanks the single
 * DpXmlCuentasPorCobrar it holds.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlCuentasPorCobrar;

import java.math.BigDecimal;
import java.math.BigInteger;

public class DetalleCuentasPorCobrarFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetalleCuentasPorCobrarFactory() {
    super();
    item = new DpXmlCuentasPorCobrar();
  }

  @Override
  public void reset() {
    DpXmlCuentasPorCobrar temp = ((DpXmlCuentasPorCobrar)item);
    temp.setNombreDeudor("");
    temp.setNumeroIdentificacion("");
    temp.setPais("");
    temp.setPartesRelacionadas(0);
    // The balance and debtor type restart at zero rather than null, so code that reads them after
    // a parse never meets a null where the file left them out.
    temp.setSaldo(BigDecimal.ZERO);
    temp.setTipoDeudor(new BigInteger("0"));
    temp.setTipoIdentificacion(null);
    temp.setUbicacion(null);
    temp.setRegularizacionActivos(null);
    temp.setAnioFiscalAdquisicion(null);
  }

}
