/*
 * Loads the tipos_inversion catalog into DpCatalogoItemTipoInversion entries, one per inversion
 * element; each entry can then report through estaHabilitado whether its habilitado attribute is
 * SI.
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

@XmlRootElement(name = "tipos_inversion")
public class DpCatalogoTipoInversion {

	@XmlElement(name="inversion")
	private List<DpCatalogoItemTipoInversion> items = new ArrayList<>();

	private final static JAXBContext CONTEXT;

	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTipoInversion.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}

	public static DpCatalogoTipoInversion load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoTipoInversion)u.unmarshal(is);
	}

	/**
	 * Returns all entries, enabled or not, with no filtering on habilitado here, and the list
	 * returned is the field itself.
	 */
	public List<DpCatalogoItemTipoInversion> getItems() {
		return items;
	}

}
