/*
 * Declares list, store, store-update and delete of DpXmlVehiculosYNaves rows, using int form ids
 * and row ids.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlVehiculosYNaves;

import java.util.List;

public interface DpServicioVehiculosYNaves {

    List<DpXmlVehiculosYNaves> listAsDocument(int idFormulario);

    int store(DpXmlVehiculosYNaves vehiculosYNaves, int idFormulario);

    int storeUpdate(DpXmlVehiculosYNaves vehiculosYNaves, int idFormulario, int id);

    void delete(int id);
}
