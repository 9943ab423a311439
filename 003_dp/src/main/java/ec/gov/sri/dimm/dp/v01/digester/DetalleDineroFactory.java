/*
 * Digester factory for cash and deposit entries. Each reset clears every field of the one
 * DpXmlDinero it hands out again for each entry.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDinero;

public class DetalleDineroFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetalleDineroFactory() {
    super();
    item = new DpXmlDinero();
  }

  @Override
  public void reset() {
    DpXmlDinero temp = ((DpXmlDinero)item);
    temp.setDineroEn(null);
    temp.setTipoInversion(null);
    temp.setUbicacion(null);
    // The location type becomes "" while the location itself becomes null, so the two are tested
    // differently for emptiness.
    temp.setUbicacionType("");
    temp.setPais(null);
    temp.setIfiEcuador(null);
    temp.setNombreIfiExterior(null);
    temp.setTipoMoneda(null);
    temp.setSaldo(null);
    temp.setPartesRelacionadas(null);
    
    
    temp.setRegularizacionActivos(null);
    temp.setAnioFiscalAdquisicion(null);
  }

}
