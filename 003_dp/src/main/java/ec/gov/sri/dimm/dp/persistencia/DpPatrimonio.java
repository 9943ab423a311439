package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de patrimonio
 *
 */
@Entity
public class DpPatrimonio extends DpDetalleFormulario {
}
