package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDinero;

import java.util.List;

/**
 * Interfaz de método a efectos de añadir método de acceso a persistencia a las
 * capas superiores
 *
 */
public interface DpServicioDinero {

    /**
     * Returns the rows of one form as DpXmlDinero, the same type that store and storeUpdate
     * accept.
     */
    List<DpXmlDinero> listAsDocument(int idFormulario);

    int store(DpXmlDinero dinero, int idFormulario);

    int storeUpdate(DpXmlDinero dinero, int idFormulario, int id);

    void delete(int id);
}
