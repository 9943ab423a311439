package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.dp.dto.Talon;

public interface DpServicioGenerarTalon {
    /**
     * Builds the Talon for one form from its fiscal period, identification and name.
     */
    Talon generarTalon(int idFormulario, String periodoFiscal, String identificacion, String razonSocial);
}
