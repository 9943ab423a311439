package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de inversiones (derechos representativos de capital)
 *
 */
@Entity
public class DpInversiones extends DpDetalleFormulario {
}
