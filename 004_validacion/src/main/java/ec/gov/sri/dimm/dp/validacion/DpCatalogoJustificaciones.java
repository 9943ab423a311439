/*
 * Loads the justificaciones catalog from XML, collecting each justificacion child element as a
 * DpCatalogoItemJustificaciones in document order.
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

@XmlRootElement(name = "justificaciones")
public class DpCatalogoJustificaciones {
	
	@XmlElement(name = "justificacion")
	private List<DpCatalogoItemJustificaciones> items = new ArrayList<>();
	
	/**
	 * One JAXBContext for the class, created when the class loads and then reused; a JAXBContext
	 * may be shared across threads, so only the context is cached.
	 */
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoJustificaciones.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatalogoJustificaciones load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoJustificaciones)u.unmarshal(is);
	}

	public List<DpCatalogoItemJustificaciones> getItems() {
		return items;
	}
	
}
