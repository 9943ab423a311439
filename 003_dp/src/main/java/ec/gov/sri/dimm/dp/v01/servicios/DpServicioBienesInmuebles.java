/*
 * Declares the listing, storing, store-updating and deleting of DpXmlInmuebles rows, each keyed by
 * int form or row ids.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInmuebles;

import java.util.List;

public interface DpServicioBienesInmuebles {

    List<DpXmlInmuebles> listAsDocument(int idFormulario);

    int store(DpXmlInmuebles bienesInmuebles, int idFormulario);

    int storeUpdate(DpXmlInmuebles bienesInmuebles, int idFormulario, int id);

    void delete(int id);
}
