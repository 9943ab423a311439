/*
 * Reads the tiposInmueble catalog into DpCatalogoItemTipoInmueble entries, one per inmueble
 * element; the item setters upper-case each descripcion as it is read.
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

@XmlRootElement(name = "tiposInmueble")
public class DpCatalogoTipoInmueble {

	@XmlElement(name="inmueble")
	private List<DpCatalogoItemTipoInmueble> items = new ArrayList<>();
	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTipoInmueble.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	/**
	 * Each call builds its own Unmarshaller from the shared context, because Unmarshaller
	 * instances are not meant to be shared between threads.
	 */
	public static DpCatalogoTipoInmueble load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoTipoInmueble)u.unmarshal(is);
	}

	public List<DpCatalogoItemTipoInmueble> getItems() {
		return items;
	}

}
