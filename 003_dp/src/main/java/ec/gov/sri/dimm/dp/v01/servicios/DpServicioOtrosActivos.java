/*
 * Declares list, store, store-update and delete of DpXmlOtrosActivos rows, using int form and row
 * ids.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosActivos;

import java.util.List;

public interface DpServicioOtrosActivos {

    List<DpXmlOtrosActivos> listAsDocument(int idFormulario);

    int store(DpXmlOtrosActivos otrosActivos, int idFormulario);

    int storeUpdate(DpXmlOtrosActivos otrosActivos, int idFormulario, int id);

    void delete(int id);
}
