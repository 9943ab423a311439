package ec.gov.sri.dimm.dp.validacion.servicios.utils;

import ec.gov.sri.anexo.servicio.core.utils.UtilidadesStream;
import ec.gov.sri.anexo.validacion.ValidadorStax;
import ec.gov.sri.dimm.comun.Activator;
import ec.gov.sri.dimm.dp.validacion.utils.ResourceUtils;
import ec.gov.sri.validacion.Analisis;

import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Servicio encargado de validar el xml de DecPatrimonial contra un schema.
 */
public class ValidacionSchema {
	private static final Logger log = Logger.getLogger(ValidacionSchema.class);
	private static final String SCHEMA_SOURCE = "schemas/decPat.xsd";

	/**
	 * Metodo para invocar al servicio de Validacion
	 * 
	 * @param xmlFile
	 * @return Analisis del Servicio Validador
	 */
	public Analisis validarXml(InputStream xmlFile) {
		// Returned as null when loading or validation throws; the error is only logged.
		Analisis analisis = null;
		InputStream xsd = null;
		Thread t = Thread.currentThread();
		// Saved so finally restores the caller's loader even when loading or validation throws.
		ClassLoader cl = t.getContextClassLoader();
		try {
			xsd = ResourceUtils.loadStream(SCHEMA_SOURCE);
			t.setContextClassLoader(Activator.class.getClassLoader());
			analisis = ValidadorStax.validar(xmlFile, xsd);
		} catch (Exception e) {
			log.error("Error al validar contra el esquema. " + e);
		} finally {
			t.setContextClassLoader(cl);
			// Only the schema is closed; xmlFile stays the caller's.
			UtilidadesStream.cerrarStream(xsd);
		}
		return analisis;
	}
}
