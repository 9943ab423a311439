package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de otros activos
 *
 */
@Entity
public class DpOtrosActivos extends DpDetalleFormulario {
}
