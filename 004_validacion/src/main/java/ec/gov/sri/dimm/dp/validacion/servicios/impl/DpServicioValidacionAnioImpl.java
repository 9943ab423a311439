/*
 * Checks an annex year against a minimum read from anios.properties and against the current
 * calendar year, adding one ERROR criticism, code 1, for each rule it breaks. The properties live
 * in a static field shared by all instances and are loaded lazily, which is why validarAnio calls
 * getProperties first.
 */
package ec.gov.sri.dimm.dp.validacion.servicios.impl;

import ec.gov.sri.dimm.core.excepciones.GeneralException;
import ec.gov.sri.dimm.dp.validacion.servicios.DpServicioValidacionAnio;
import ec.gov.sri.dimm.dp.validacion.utils.ResourceUtils;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

public class DpServicioValidacionAnioImpl implements DpServicioValidacionAnio {

   private static final String ANIOS_PROPERTIES = "anios.properties";

   private static Properties properties = null;

   /**
    * Loads anios.properties once into the shared static field. Later calls return at once; the
    * field is set only once the file is read whole, so a failed load is tried again.
    */
   public static void getProperties() throws GeneralException
   {
      if(properties == null)
      {
         Properties cargadas = new Properties();
         try(InputStream is = ResourceUtils.loadStream(ANIOS_PROPERTIES))
         {
            cargadas.load(is);
            properties = cargadas;
         }
         catch (IOException e)
         {
            e.printStackTrace();
            throw new GeneralException("No se encuentra el archivo "+ANIOS_PROPERTIES);
         }
     }
   }

   @Override
   public List<Critica> validarAnio(int anio, Integer regularizacionActivos) throws GeneralException {
    
      getProperties();
      
      List<Critica> criticas = new ArrayList<Critica>();
      // A missing anioPermitido key is a RuntimeException, not a criticism.
      String anioPermitido = properties.getProperty("anioPermitido");
      if(anioPermitido == null)
         throw new RuntimeException("No existe la propiedad solicitada anioPermitido");
      // Integer.valueOf throws NumberFormatException for a non-numeric value. Example: with
      // anioPermitido 2015, an anio of 2014 adds the minimum-year error, while 2015 passes.
      if(Integer.valueOf(anioPermitido) > anio)
      {
         criticas.add(new CriticaEstandar(1L, Severidad.ERROR, "El a\u00f1o m\u00ednimo permitido es "+anioPermitido+"."));
      }
      
      // Uses the current year in the default time zone. Example: during 2024, an anio of 2025
      // fails and 2024 passes. Both checks run independently, so a list can hold two criticisms.
      Calendar cal = Calendar.getInstance();
      if(cal.get(Calendar.YEAR) < anio)
      {
   	  criticas.add(new CriticaEstandar(1L, Severidad.ERROR, "El a\u00f1o del anexo no puede superar el a\u00f1o "+cal.get(Calendar.YEAR)+"."));
      }
      
      return criticas;
   }

}
