package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de dinero e inversiones en instituciones financieras
 *
 */
@Entity
public class DpDinero extends DpDetalleFormulario {
}
