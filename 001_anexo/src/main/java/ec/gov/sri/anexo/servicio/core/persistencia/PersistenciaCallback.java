package ec.gov.sri.anexo.servicio.core.persistencia;

/**
 * Receives each object a parser has finished reading, to store it.
 */
public interface PersistenciaCallback {

    void persist(Object... obj);
}
