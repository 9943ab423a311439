/*
 * Checks one liability's creditor country code against the country catalogue and the creditor's
 * domicile. When the year-or-company-information condition holds, validar looks the code up in the
 * "admPaisesMapa" global map, and an empty or unknown code yields one error. Otherwise an ECU
 * domicile must use code "593" and an EXT domicile must not. validarUbicacionPaisIESS then runs
 * whatever the outcome above, so one item can receive two errors.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoAcreedorEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.Map;

public class DeudaContraidaPaisValidador {

    private static final String ECUADOR = "ECU";
    private static final String EXTERIOR = "EXT";
    private final DetallePasivo item;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public DeudaContraidaPaisValidador(DetallePasivo detallePasivo, Concepto concepto, VariablesGlobales variablesGlobales) {
        this.item = detallePasivo;
        this.concepto = concepto;
        this.variables = variablesGlobales;
    }

    public void validar() {
        int anioAnexo = Integer.parseInt(variables.getVariable("anioAnexo").toString());

        if (anioAnexo >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD || item.isRegistraInfoSociedad()) {
            Map<?, ?> mapaPaises = (Map<?, ?>) variables.getVariable("admPaisesMapa");
            // The catalogue map is looked up by the country code string, and a null result counts
            // as not registered. Example: a code present in the map passes this step, while ""
            // fails before any lookup.
            if (item.getPaisAcreedor().isEmpty() || mapaPaises.get(item.getPaisAcreedor()) == null) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl país seleccionado no existe en los registros del SRI, escoja un país válido."));
            } else if (ECUADOR.equals(item.getDomicilioAcreedor()) && !"593".equals(item.getPaisAcreedor())) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del campo País debe ser igual a ECUADOR si la Ubicación de las deudas contraídas es en el Ecuador."));
            } else if (EXTERIOR.equals(item.getDomicilioAcreedor()) && "593".equals(item.getPaisAcreedor())) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del campo País no debe ser igual a ECUADOR si la Ubicación de las deudas contraídas es " + "en el Exterior."));
            }
            validarUbicacionPaisIESS(item, concepto);
        }
    }

    private void validarUbicacionPaisIESS(DetallePasivo item, Concepto concepto) {
        // Flags an IESS creditor only when the domicile is not ECU and the country is also not
        // "593". An IESS creditor with either the domicile or the country set to Ecuador passes.
        if (TipoAcreedorEnum.IESS.getCodigo().equals(item.getTipoAcreedor())
                && !ECUADOR.equals(item.getDomicilioAcreedor())
                && !"593".equals(item.getPaisAcreedor())) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del campo País no debe ser igual a ECUADOR si la Ubicación de las "
                    + "deudas contraídas es en el Exterior."));
        }
    }

}
