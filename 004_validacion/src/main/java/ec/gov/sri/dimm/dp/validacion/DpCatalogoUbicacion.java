/*
 * Loads the ubicacion catalog from XML, turning each id child element into a
 * DpCatalogoItemUbicacion held in items.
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

@XmlRootElement(name = "ubicacion")
public class DpCatalogoUbicacion {
	
	@XmlElement(name = "id")
	private List<DpCatalogoItemUbicacion> items = new ArrayList<>();
	
	/**
	 * Shared by every load call and never replaced; if creating it fails, the Error raised in the
	 * static block leaves the class unusable.
	 */
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoUbicacion.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatalogoUbicacion load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoUbicacion)u.unmarshal(is);
	}

	public List<DpCatalogoItemUbicacion> getItems() {
		return items;
	}

}
