/*
 * Declares four persistence operations over DpXmlCuentasPorCobrar: list by form key, store,
 * store-update with an extra row id, and delete.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlCuentasPorCobrar;

import java.util.List;

public interface DpServicioCuentasPorCobrar {

    List<DpXmlCuentasPorCobrar> listAsDocument(int idFormulario);

    int store(DpXmlCuentasPorCobrar cuentasPorCobrar, int idFormulario);

    int storeUpdate(DpXmlCuentasPorCobrar cuentasPorCobrar, int idFormulario, int id);

    void delete(int id);
}
