/*
 * Chooses the editor creator to use for a given comparison year.
 */
package ec.gov.sri.dimm.dp.servicios;

import ec.gov.sri.dimm.core.excepciones.GeneralException;

public interface DpServicioBusquedaAnio {

  public DpEditorCreator getEditor(int anioComparacion, Object... parametros) throws GeneralException;
}
