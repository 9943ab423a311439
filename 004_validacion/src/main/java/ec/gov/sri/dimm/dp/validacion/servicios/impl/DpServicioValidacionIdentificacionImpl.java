/*
 * Identification validator that accepts every item: validar returns at once and reports nothing.
 */
package ec.gov.sri.dimm.dp.validacion.servicios.impl;

import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacion;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;

public class DpServicioValidacionIdentificacionImpl  implements ValidacionIdentificacion
{

   public void validar(Object item, Concepto concepto)
   {
      return;
   }
   
}
