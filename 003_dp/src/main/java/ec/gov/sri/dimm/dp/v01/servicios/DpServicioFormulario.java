package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.dto.ActivoDTO;
import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;

import java.util.List;

/**
 * Interfaz de construcción a efectos de añadir método de acceso a persistencia
 * a las capas superiores
 *
 */
public interface DpServicioFormulario {

    String load(int idFormulario);

    /**
     * store takes no form id. storeUpdate and update both take the form and its id, and load
     * returns the form as a String.
     */
    int store(DpXmlFormulario formulario);

    int storeUpdate(DpXmlFormulario formulario, int idFormulario);

    List<DpFormulario> list();

    DpXmlFormulario find(int id);

    void delete(int id);

    int update(DpXmlFormulario formulario, int idFormulario);

    DpFormulario obtenerFormulario(int idFormulario);

    List<ActivoDTO> listaActivos();
    
}
