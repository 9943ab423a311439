/*
 * Loads the tipos_identificacion catalog from XML; each identificacion element becomes a
 * DpCatalogoItemTipoIdentificacion in items, in the order the elements appear.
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

@XmlRootElement(name = "tipos_identificacion")
public class DpCatalogoTipoIdentificacion {
	
	@XmlElement(name="identificacion")
	private List<DpCatalogoItemTipoIdentificacion> items = new ArrayList<>();
	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTipoIdentificacion.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatalogoTipoIdentificacion load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoTipoIdentificacion)u.unmarshal(is);
	}

	/**
	 * Returns the field itself, not a copy; when the input has no identificacion elements, it is
	 * the empty list set at construction.
	 */
	public List<DpCatalogoItemTipoIdentificacion> getItems() {
		return items;
	}

}
