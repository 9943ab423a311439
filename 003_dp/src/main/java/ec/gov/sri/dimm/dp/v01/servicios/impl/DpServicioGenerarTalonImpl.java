package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.dto.Talon;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioGenerarTalon;

/**
 * Servicios de logica de negocio sobre el componente DIMM-Declaración Patrimonial.
 */
public class DpServicioGenerarTalonImpl implements DpServicioGenerarTalon {

	@Override
	public Talon generarTalon(int idFormulario, String periodoFiscal, String identificacion,  String razonSocial) {
		Talon talon=new Talon();
		try{
			// If periodoFiscal is not numeric, the error reaches the caller.
			talon.setPeriodoFiscal(new Integer (periodoFiscal));
			talon.setNombresCompletos(razonSocial);
			talon.setIdentificacion(identificacion);
		}
		catch(Exception e){
			throw new IllegalArgumentException("Periodo fiscal no v\u00e1lido: " + periodoFiscal, e);
		}
		return talon;
	}
}
