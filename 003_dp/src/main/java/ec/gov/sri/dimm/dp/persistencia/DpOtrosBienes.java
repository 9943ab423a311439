package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de otros bienes muebles
 *
 */
@Entity
public class DpOtrosBienes extends DpDetalleFormulario {
}
