/*
 * Reads a catalog from an XML document whose root is dineroEn, turning each id child element into
 * one DpCatalogoItemDineroEn, kept in document order in items.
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

@XmlRootElement(name = "dineroEn")
public class DpCatalogoDineroEn {
	
	@XmlElement(name = "id")
	private List<DpCatalogoItemDineroEn> items = new ArrayList<>();
	
	/**
	 * Built once when the class loads and shared by every load call; if building it fails, the
	 * class cannot be used at all.
	 */
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoDineroEn.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatalogoDineroEn load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoDineroEn)u.unmarshal(is);
	}

	public List<DpCatalogoItemDineroEn> getItems() {
		return items;
	}

}
