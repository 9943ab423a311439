/*
 * Reads the tiposAcreedor catalog from XML into a list of DpCatalogoItemTipoAcreedor, one per
 * acreedor child, through a context built once for the class.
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

@XmlRootElement(name = "tiposAcreedor")
public class DpCatalogoTipoAcreedor {

	@XmlElement(name="acreedor")
	private List<DpCatalogoItemTipoAcreedor> items = new ArrayList<>();
	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTipoAcreedor.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatalogoTipoAcreedor load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoTipoAcreedor)u.unmarshal(is);
	}

	/**
	 * Returns the backing list itself, not a copy, so any change a caller makes alters this
	 * catalog.
	 */
	public List<DpCatalogoItemTipoAcreedor> getItems() {
		return items;
	}

}
