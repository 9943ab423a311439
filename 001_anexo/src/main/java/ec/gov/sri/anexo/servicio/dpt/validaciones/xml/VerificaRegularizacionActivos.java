/*
 * Exposes the regularization fields, the location and a new-regularization-data test of an asset
 * detail.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

public interface VerificaRegularizacionActivos {

    Integer getRegularizacionActivos();

    Integer getAnioFiscalAdquisicion();

    String getUbicacion();

    boolean poseeNuevosDatosRegularizacion();
    
}
