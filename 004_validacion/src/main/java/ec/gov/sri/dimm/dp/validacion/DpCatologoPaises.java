/*
 * Reads the country catalog from XML with JAXB: load unmarshals a stream whose root element is
 * paises, and each repeated id element becomes one DpCatalogoItemPaises in the list that getItems
 * returns. The JAXB context is built once, when the class initializes, and every call shares it.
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

@XmlRootElement(name = "paises")
public class DpCatologoPaises
{
   @XmlElement(name = "id")
   private List<DpCatalogoItemPaises> items = new ArrayList<DpCatalogoItemPaises>();
   private static final JAXBContext CONTEXT;

   static
   {
      try
      {
         CONTEXT = JAXBContext.newInstance(DpCatologoPaises.class);
      }
      catch (JAXBException e)
      {
         // Throwing Error here makes class initialization fail, so a context that cannot be built
         // stops every later use of the class.
         throw new Error(e);
      }
   }

   public static DpCatologoPaises load(InputStream is) throws JAXBException
   {
      Unmarshaller u = CONTEXT.createUnmarshaller();
      return (DpCatologoPaises) u.unmarshal(is);
   }

   public List<DpCatalogoItemPaises> getItems()
   {
      return items;
   }

}
