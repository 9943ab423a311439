package ec.gov.sri.anexo.servicio.core.persistencia;

/**
 * Asked by the parser for each item (obj[0], with an optional selector in obj[1]); returns true
 * when the item repeats one already seen in the same file.
 */
public interface ValidacionDuplicadosCallback {

    boolean validate(Object... obj);
}
