/*
 * Reads the bancos catalog from XML, turning each id child element into a DpCatalogoItemBancos,
 * with load returning a new instance for each stream.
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

@XmlRootElement(name = "bancos")
public class DpCatologoBancos {

	@XmlElement(name = "id")
	private List<DpCatalogoItemBancos> items = new ArrayList<>();
	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatologoBancos.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatologoBancos load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatologoBancos)u.unmarshal(is);
	}

	/**
	 * Gives out the live backing list, so entries a caller adds or removes show up for every other
	 * holder of this catalog.
	 */
	public List<DpCatalogoItemBancos> getItems() {
		return items;
	}
	
}
