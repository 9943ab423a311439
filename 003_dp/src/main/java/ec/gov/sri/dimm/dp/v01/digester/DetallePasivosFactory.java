/*
 * Digester factory for liability entries. It blanks the reused DpXmlPasivos, covering the
 * creditor's identity, location, debt value and relation flag.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPasivos;

public class DetallePasivosFactory extends CommonCreator {

  @SuppressWarnings("static-access")
  public DetallePasivosFactory() {
    super();
    item = new DpXmlPasivos();
  }

  @Override
  public void reset() {
    DpXmlPasivos temp = ((DpXmlPasivos)item);
    temp.setDomicilioAcreedor(null);
    temp.setTipoAcreedor(null);
    temp.setValorDeuda(null);
    temp.setUbicacionType("");
    temp.setTipoAcreedorType("");
    
    temp.setNombreAcreedor("");
    temp.setNumeroIdentificacionAcreedor("");
    temp.setNumeroRegistroBancoCentral("");
    temp.setPaisAcreedor("");
    // The related-party flag is reset to 0 while the identification type is reset to null.
    temp.setPartesRelacionadas(0);
    temp.setTipoIdentificacionAcreedor(null);
    temp.setTipoAcreedorType("");
  }

}
