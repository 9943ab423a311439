package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Entity;

/**
 *	proposito: Guardar los datos de justificaciones de la variacion patrimonial
 *
 */
@Entity
public class DpJustificacion extends DpDetalleFormulario {
}
