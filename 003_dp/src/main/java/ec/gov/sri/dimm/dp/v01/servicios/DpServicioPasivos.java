/*
 * Declares list, store, store-update and delete of DpXmlPasivos rows, keyed by int form and row
 * ids.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPasivos;

import java.util.List;

public interface DpServicioPasivos {

    List<DpXmlPasivos> listAsDocument(int idFormulario);

    int store(DpXmlPasivos pasivos, int idFormulario);

    int storeUpdate(DpXmlPasivos pasivos, int idFormulario, int id);

    void delete(int id);
}
