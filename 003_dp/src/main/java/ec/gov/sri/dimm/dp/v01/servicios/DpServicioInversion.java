package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInversiones;

import java.util.List;

/**
 * Interfaz de método a efectos de añadir método de acceso a persistencia a las
 * capas superiores
 *
 */
public interface DpServicioInversion {

    List<DpXmlInversiones> listAsDocument(int idFormulario);

    /**
     * store takes the object and form id, and storeUpdate also takes the row id to target.
     */
    int store(DpXmlInversiones inversion, int idFormulario);

    int storeUpdate(DpXmlInversiones inversion, int idFormulario, int id);

    void delete(int id);
}
