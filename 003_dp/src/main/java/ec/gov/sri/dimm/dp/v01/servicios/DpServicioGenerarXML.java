/*
 * Declares two overloads of generarXml, one taking an int form key and one taking a String path,
 * plus guardarTemporal, which returns a String. Only the int-keyed methods declare
 * GeneralException and IOException.
 */
package ec.gov.sri.dimm.dp.v01.servicios;

import ec.gov.sri.dimm.core.excepciones.GeneralException;

import java.io.IOException;

/**
 * Interface utilizada para generar el XML del formulario
 *
 */
public interface DpServicioGenerarXML {

    void generarXml(int idFormulario, String periodoFiscal) throws GeneralException, IOException;

    String guardarTemporal(int idFormulario) throws GeneralException, IOException;

    void generarXml(String path, String periodoFiscal);
}
