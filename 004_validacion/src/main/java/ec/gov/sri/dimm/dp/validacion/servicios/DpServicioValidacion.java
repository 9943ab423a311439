/*
 * Adds no methods to ServicioValidacion; DpServicioValidacionImpl implements it.
 */
package ec.gov.sri.dimm.dp.validacion.servicios;

import ec.gov.sri.dimm.comun.servicios.ServicioValidacion;

public interface DpServicioValidacion extends ServicioValidacion {

}
