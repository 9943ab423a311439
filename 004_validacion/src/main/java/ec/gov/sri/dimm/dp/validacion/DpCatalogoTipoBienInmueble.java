/*
 * Reads a catalog whose XML root is tiposBienMueble; every bienMueble child element is
 * unmarshalled into a DpCatalogoItemTipoBienInmueble and appended to items in document order.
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

@XmlRootElement(name = "tiposBienMueble")
public class DpCatalogoTipoBienInmueble {

	@XmlElement(name="bienMueble")
	private List<DpCatalogoItemTipoBienInmueble> items = new ArrayList<>();
	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTipoBienInmueble.class);
		} catch (JAXBException e) {
			// Wrapping the exception in Error makes class initialization fail with
			// ExceptionInInitializerError; later uses of the class then fail with
			// NoClassDefFoundError.
			throw new Error(e);
		}
	}
	
	public static DpCatalogoTipoBienInmueble load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoTipoBienInmueble)u.unmarshal(is);
	}

	public List<DpCatalogoItemTipoBienInmueble> getItems() {
		return items;
	}

}
