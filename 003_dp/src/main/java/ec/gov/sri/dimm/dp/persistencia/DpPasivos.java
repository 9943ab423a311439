package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de pasivos
 *
 */
@Entity
public class DpPasivos extends DpDetalleFormulario {
}
