/*
 * Reads the investment-type catalog from XML with JAXB: load unmarshals a stream whose root
 * element is tipo_InversionDE, and each id element becomes one DpCatalogoItemTipoInversionDE item.
 * The JAXB context is created once per class load and shared.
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

@XmlRootElement(name = "tipo_InversionDE")
public class DpCatologoTipoInversionDE
{
   @XmlElement(name = "id")
   private List<DpCatalogoItemTipoInversionDE> items = new ArrayList<DpCatalogoItemTipoInversionDE>();
   private static final JAXBContext CONTEXT;

   static
   {
      try
      {
         CONTEXT = JAXBContext.newInstance(DpCatologoTipoInversionDE.class);
      }
      catch (JAXBException e)
      {
         throw new Error(e);
      }
   }

   public static DpCatologoTipoInversionDE load(InputStream is) throws JAXBException
   {
      // Each call gets its own Unmarshaller, so concurrent loads never share one.
      Unmarshaller u = CONTEXT.createUnmarshaller();
      return (DpCatologoTipoInversionDE) u.unmarshal(is);
   }

   public List<DpCatalogoItemTipoInversionDE> getItems()
   {
      // Returns the list field itself, so changes a caller makes to it also change this catalog.
      return items;
   }

}
