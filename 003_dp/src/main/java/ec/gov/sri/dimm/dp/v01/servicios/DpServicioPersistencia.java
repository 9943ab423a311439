/*
 * Declares persisting an annex from a path and reading back an int form id.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

public interface DpServicioPersistencia {

    void persistirAnexo(String path);

    int getIdFormulario();
}
