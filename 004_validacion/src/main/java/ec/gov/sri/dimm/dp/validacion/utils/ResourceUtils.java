package ec.gov.sri.dimm.dp.validacion.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Utilidades de recursos
 */
public class ResourceUtils {

	/**
	 * Metodo para obtener un stream de acuerdo a la ruta del recurso
	 * 
	 * @param filePath
	 * @return stream del recurso
	 * @throws IOException
	 */
	public static InputStream loadStream(String filePath) throws IOException {
		// Path is relative to the class loader root; a missing resource yields null, so openStream
		// throws.
		URL url = ResourceUtils.class.getClassLoader().getResource(filePath);
		return url.openStream();
	}
}
