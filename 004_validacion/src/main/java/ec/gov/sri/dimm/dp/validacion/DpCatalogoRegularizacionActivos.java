/*
 * Loads a catalog from an XML document rooted at regulacion_activos; each id child element becomes
 * one DpCatalogoItemRegularizacionActivos in items.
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

@XmlRootElement(name = "regulacion_activos")
public class DpCatalogoRegularizacionActivos {
	
	@XmlElement(name = "id")
	private List<DpCatalogoItemRegularizacionActivos> items = new ArrayList<>();
	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoRegularizacionActivos.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatalogoRegularizacionActivos load(InputStream is) throws JAXBException {
		// A fresh Unmarshaller is made on each call because, unlike the shared context, an
		// Unmarshaller must not be used by two threads at once.
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoRegularizacionActivos)u.unmarshal(is);
	}

	public List<DpCatalogoItemRegularizacionActivos> getItems() {
		return items;
	}
}
