package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de cuentas por cobrar
 *
 */
@Entity
public class DpCuentasXCobrar extends DpDetalleFormulario {
}
