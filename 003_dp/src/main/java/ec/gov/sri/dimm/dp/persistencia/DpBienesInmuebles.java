package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de bienes inmuebles
 *
 */
@Entity
public class DpBienesInmuebles extends DpDetalleFormulario {
}
