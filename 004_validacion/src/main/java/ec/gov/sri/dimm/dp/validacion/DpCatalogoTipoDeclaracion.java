/*
 * Loads the tipos_declaracion catalog: load parses the stream with the shared context and returns
 * an instance whose items hold one DpCatalogoItemTipoDeclaracion per declaracion element.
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

@XmlRootElement(name = "tipos_declaracion")
public class DpCatalogoTipoDeclaracion {

	@XmlElement(name="declaracion")
	private List<DpCatalogoItemTipoDeclaracion> items = new ArrayList<>();
	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTipoDeclaracion.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatalogoTipoDeclaracion load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		// The cast holds because the context knows only this root class; a document with a
		// different root element makes unmarshal throw instead.
		return (DpCatalogoTipoDeclaracion)u.unmarshal(is);
	}

	public List<DpCatalogoItemTipoDeclaracion> getItems() {
		return items;
	}

}
