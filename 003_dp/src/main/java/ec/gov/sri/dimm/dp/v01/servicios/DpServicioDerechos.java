/*
 * Declares list, store, store-update and delete of DpXmlDerechos rows, keyed by int form and row
 * ids.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDerechos;

import java.util.List;

public interface DpServicioDerechos {

    List<DpXmlDerechos> listAsDocument(int idFormulario);

    int store(DpXmlDerechos derechos, int idFormulario);

    int storeUpdate(DpXmlDerechos derechos, int idFormulario, int id);

    void delete(int id);
}
