/*
 * Declares list, store, store-update and delete of DpXmlOtrosBienes rows, keyed by int form and
 * row ids.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosBienes;

import java.util.List;

public interface DpServicioOtrosBienes {

    List<DpXmlOtrosBienes> listAsDocument(int idFormulario);

    int store(DpXmlOtrosBienes otrosBienes, int idFormulario);

    int storeUpdate(DpXmlOtrosBienes otrosBienes, int idFormulario, int id);

    void delete(int id);
}
