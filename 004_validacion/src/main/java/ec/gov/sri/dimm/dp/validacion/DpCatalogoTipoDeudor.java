/*
 * Turns an XML document rooted at tipos_deudores into a list of DpCatalogoItemTipoDeudor, one for
 * each tipo child element.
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

@XmlRootElement(name = "tipos_deudores")
public class DpCatalogoTipoDeudor {
	
	@XmlElement(name="tipo")
	private List<DpCatalogoItemTipoDeudor> items = new ArrayList<>();
	
	/**
	 * Created once in the static block below and shared by all calls to load, since building a
	 * JAXBContext is costly.
	 */
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTipoDeudor.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatalogoTipoDeudor load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoTipoDeudor)u.unmarshal(is);
	}

	public List<DpCatalogoItemTipoDeudor> getItems() {
		return items;
	}

}
