/*
 * Builds the editor for a parsed declaration form of any DpXmlFormulario subtype.
 */
package ec.gov.sri.dimm.dp.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;

public interface DpEditorCreator {
  public <T extends DpXmlFormulario> void createEditor(T formulario);
}
