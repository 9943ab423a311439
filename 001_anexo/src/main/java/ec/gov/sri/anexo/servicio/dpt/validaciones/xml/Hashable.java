/*
 * Gives each detail a text key built from its identifying fields.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

public interface Hashable {
    String getBusinessHash();
}
