package ec.gov.sri.anexo.servicio.core.utils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public final class UtilidadesStream {

    private static final Logger log = Logger.getLogger(UtilidadesStream.class);

    private UtilidadesStream() {
    }

    /**
     * Closes the stream if there is one; a failure to close is only logged.
     */
    public static void cerrarStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                log.warn("No se pudo cerrar el stream. " + e.getMessage());
            }
        }
    }
}
