package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.dto.Talon;

public interface DpServicioGenerarTalon {
    /**
     * Builds the Talon for one form from the caller's IP address, process type and RUC.
     */
    Talon generarTalon(int idFormulario, String direccionIp, String tipoProceso, String ruc);
}
