/*
 * Reads the related-parties catalog from XML with JAXB: load unmarshals a stream whose root
 * element is partes_relacionadas, and each id element becomes one DpCatalogoItemPartesRelacionadas
 * in the list that getItems returns. All calls share one context, created during static
 * initialization.
 */
package ec.gov.sri.dimm.dp.validacion;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "partes_relacionadas")
public class DpCatologoPartesRelacionadas
{
   @XmlElement(name = "id")
   private List<DpCatalogoItemPartesRelacionadas> items = new ArrayList<DpCatalogoItemPartesRelacionadas>();
   private static final JAXBContext CONTEXT;

   static
   {
      try
      {
         CONTEXT = JAXBContext.newInstance(DpCatologoPartesRelacionadas.class);
      }
      catch (JAXBException e)
      {
         // A JAXBException here ends class initialization with an error instead of leaving CONTEXT
         // unset.
         throw new Error(e);
      }
   }

   public static DpCatologoPartesRelacionadas load(InputStream is) throws JAXBException
   {
      // A fresh Unmarshaller is made for each call, because JAXBContext is thread-safe and
      // Unmarshaller is not.
      Unmarshaller u = CONTEXT.createUnmarshaller();
      return (DpCatologoPartesRelacionadas) u.unmarshal(is);
   }

   public List<DpCatalogoItemPartesRelacionadas> getItems()
   {
      return items;
   }

}
