/*
 * Holds one DetalleCuentasPorCobrar in the inherited item, and reset clears it between entries.
 * Text fields go back to empty strings, while the debtor type, identification type, related-party
 * flag, balance, regularization and acquisition year go to null.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleCuentasPorCobrar;

public class DetalleCuentasPorCobrarFactory extends CommonDigesterFactory {

    public DetalleCuentasPorCobrarFactory() {
        item = new DetalleCuentasPorCobrar();
    }

    @Override
    public void reset() {
        DetalleCuentasPorCobrar cuentasPorCobrar = (DetalleCuentasPorCobrar) item;

        // After a reset, a check that tests only for null sees the text fields as set but empty,
        // while the balance and the type fields read as absent.
        cuentasPorCobrar.setNombreDeudor("");
        cuentasPorCobrar.setTipoDeudor(null);
        cuentasPorCobrar.setTipoIdentificacion(null);
        cuentasPorCobrar.setNumeroIdentificacion("");
        cuentasPorCobrar.setUbicacion("");
        cuentasPorCobrar.setPais("");
        cuentasPorCobrar.setPartesRelacionadas(null);
        cuentasPorCobrar.setSaldo(null);
        cuentasPorCobrar.setRegularizacionActivos(null);
        cuentasPorCobrar.setAnioFiscalAdquisicion(null);
    }
}
