/*
 * Supplies the identification validator for a role key, such as informante.
 */
package ec.gov.sri.anexo.modelo.interfaz;

public interface ValidacionIdentificacionFactory {
    ValidacionIdentificacion obtenerValidador(String tipo);
}
