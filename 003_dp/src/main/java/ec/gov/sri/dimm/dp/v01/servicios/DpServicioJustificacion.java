/*
 * Declares list, store, store-update and single delete of DpXmlJustificacion rows, plus deleteAll,
 * which takes the form key instead of a row id.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlJustificacion;

import java.util.List;

public interface DpServicioJustificacion {

    List<DpXmlJustificacion> listAsDocument(int idFormulario);

    int store(DpXmlJustificacion justificacion, int idFormulario);

    int storeUpdate(DpXmlJustificacion justificacion, int idFormulario, int id);

    void delete(int id);

    void deleteAll(int idFormulario);
}
