/*
 * Contract for checking an annex year. DpServicioValidacionImpl goes on to the detail pass only
 * when the returned list is empty.
 */
package ec.gov.sri.dimm.dp.validacion.servicios;

import ec.gov.sri.dimm.core.excepciones.GeneralException;
import ec.gov.sri.validacion.Critica;

import java.util.List;

public interface DpServicioValidacionAnio {
	public List<Critica> validarAnio(int anio, Integer regularizacionActivos) throws GeneralException;
}
