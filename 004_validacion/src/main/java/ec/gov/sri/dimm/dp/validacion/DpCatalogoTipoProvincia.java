/*
 * Reads the provincias catalog from XML, one DpCatalogoItemTipoProvincia per provincia child
 * element, using a JAXBContext created once when the class is initialized.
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

@XmlRootElement(name = "provincias")
public class DpCatalogoTipoProvincia {

	@XmlElement(name = "provincia")
	private List<DpCatalogoItemTipoProvincia> items = new ArrayList<>();

	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTipoProvincia.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	/**
	 * Throws JAXBException when the stream cannot be parsed or its root element is not provincias;
	 * every call parses from scratch, and nothing is cached between calls.
	 */
	public static DpCatalogoTipoProvincia load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoTipoProvincia)u.unmarshal(is);
	}

	public List<DpCatalogoItemTipoProvincia> getItems() {
		return items;
	}

}
