/*
 * Loads the tipos_vehiculo catalog, mapping each vehiculo element to a DpCatalogoItemTipoVehiculo
 * whose descripcion comes out upper case and whose dates remain raw strings.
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

@XmlRootElement(name = "tipos_vehiculo")
public class DpCatalogoTipoVehiculo {

	/**
	 * JAXB fills this field directly, appending one entry per vehiculo element in document order.
	 */
	@XmlElement(name="vehiculo")
	private List<DpCatalogoItemTipoVehiculo> items = new ArrayList<>();
	
	private final static JAXBContext CONTEXT;
	
	static {
		try {
			CONTEXT = JAXBContext.newInstance(DpCatalogoTipoVehiculo.class);
		} catch (JAXBException e) {
			throw new Error(e);
		}
	}
	
	public static DpCatalogoTipoVehiculo load(InputStream is) throws JAXBException {
		Unmarshaller u = CONTEXT.createUnmarshaller();
		return (DpCatalogoTipoVehiculo)u.unmarshal(is);
	}

	public List<DpCatalogoItemTipoVehiculo> getItems() {
		return items;
	}

}
