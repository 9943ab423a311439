/*
 * Shared factory for identification validators. obtenerInstancia creates the single instance
 * lazily with double-checked locking, and obtenerValidador hands out a new
 * DpServicioValidacionIdentificacionImpl whatever tipo is passed.
 */
package ec.gov.sri.dimm.dp.validacion.servicios.impl;

import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacion;
import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacionFactory;

public class ValidacionIdentificacionDimmFactory implements ValidacionIdentificacionFactory
{

   private static ValidacionIdentificacionDimmFactory instancia;

   /**
    * Private, so instances can come only from obtenerInstancia.
    */
   private ValidacionIdentificacionDimmFactory()
   {
   }

   public ValidacionIdentificacion obtenerValidador(String tipo)
   {
      // tipo plays no part in the result; every call returns a fresh validator that accepts every
      // item.
      return new DpServicioValidacionIdentificacionImpl();
   }

   public static ValidacionIdentificacionDimmFactory obtenerInstancia()
   {
      if (instancia == null)
      {
         synchronized (ValidacionIdentificacionDimmFactory.class)
         {
            if (instancia == null)
            {
               instancia = new ValidacionIdentificacionDimmFactory();
            }
         }
      }
      return instancia;
   }

}
