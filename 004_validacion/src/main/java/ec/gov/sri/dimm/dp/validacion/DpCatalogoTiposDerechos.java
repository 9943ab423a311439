/*
 * Reads a catalog rooted at tipos_Derechos, whose id children become DpCatalogoItemTiposDerechos
 * entries; XML names are case-sensitive, so the root must be spelled with the capital D.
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

@XmlRootElement(name = "tipos_Derechos")
public class DpCatalogoTiposDerechos {

	@XmlElement(name = "id")
	private List<DpCatalogoItemTiposDerechos> items = new ArrayList<>();
	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTiposDerechos.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	/**
	 * Parses the whole stream on each call and returns a new catalog; a JAXBException signals
	 * unreadable XML or an unexpected root element.
	 */
	public static DpCatalogoTiposDerechos load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoTiposDerechos)u.unmarshal(is);
	}

	public List<DpCatalogoItemTiposDerechos> getItems() {
		return items;
	}

}
