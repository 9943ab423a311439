/*
 * Exposes the location, the country and a new-data test of a detail for country checks.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

public interface VerificablePais {

    String getUbicacion();

    String getPais();

    boolean tieneInformacionNueva();
    
}
