package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de derechos
 *
 */
@Entity
public class DpDerechos extends DpDetalleFormulario {
}
