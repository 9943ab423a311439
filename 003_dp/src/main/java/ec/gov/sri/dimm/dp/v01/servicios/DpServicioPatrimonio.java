/*
 * Declares list, store, store-update and delete of DpXmlPatrimonio rows, keyed by int form and row
 * ids.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPatrimonio;

import java.util.List;

public interface DpServicioPatrimonio {

    List<DpXmlPatrimonio> listAsDocument(int idFormulario);

    int store(DpXmlPatrimonio patrimonio, int idFormulario);

    int storeUpdate(DpXmlPatrimonio patrimonio, int idFormulario, int id);

    void delete(int id);
}
