/*
 * Checks the Central Bank registration number of one liability against the creditor's domicile and
 * creditor type. validar runs only from ANIO_INCLUSION_SOCIEDAD onward, or when the item registers
 * company information. For a domestic creditor ("ECU") any registration number is rejected. For a
 * foreign creditor ("EXT") validarPorTipoAcreedor decides: head-office transfers and dividends
 * must leave the number empty, and creditor types outside the exempt group must supply it. Any
 * other domicile value gets no check, and each path adds at most one error to the shared Concepto.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoAcreedorEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class DeudaContraidaBCEValidador {

    private static final String ECUADOR = "ECU";
    private static final String EXTERIOR = "EXT";
    private final DetallePasivo item;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public DeudaContraidaBCEValidador(DetallePasivo item, Concepto concepto, VariablesGlobales variables) {
        this.item = item;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        int anioAnexo = Integer.parseInt(variables.getVariable("anioAnexo").toString());
        if (anioAnexo >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD || item.isRegistraInfoSociedad()) {
            if (ECUADOR.equals(item.getDomicilioAcreedor()) && !item.getNumeroRegistroBancoCentral().isEmpty()) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nNo debe indicar ningún no. de Registro en el Banco Central del Ecuador cuando el domicilio del acreedor es en el Ecuador."));
            } else if (EXTERIOR.equals(item.getDomicilioAcreedor())) {
                validarPorTipoAcreedor();
            }
        }
    }

    private void validarPorTipoAcreedor() {
        if (esAcreedorDelaLista(TipoAcreedorEnum.TRANSFERENCIAS_CASA_MATRIZ)) {
            validarDividendosTranferencias("TRANSFERENCIAS CASA MATRIZ");
        } else if (esAcreedorDelaLista(TipoAcreedorEnum.DIVIDENDOS)) {
            validarDividendosTranferencias("DIVIDENDOS");
        } else if (!esAcreedorDelaLista(TipoAcreedorEnum.INSTITUCIONES_FINANCIERAS, TipoAcreedorEnum.ACCIONISTAS_PARTICIPES_O_SOCIOS, TipoAcreedorEnum.CREDITO_A_MUTUO, TipoAcreedorEnum.OTROS)) {
            validarOtros();
        }
    }

    /**
     * mensajeTipo only names the creditor type inside the error text; the rule is the same for
     * both callers.
     */
    private void validarDividendosTranferencias(String mensajeTipo) {
        if (!item.getNumeroRegistroBancoCentral().isEmpty()) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nCuando el tipo de acreedor es " + mensajeTipo + " en número de registro del Banco Central debe ser vacío."));
        }
    }

    private void validarOtros() {
        if (item.getNumeroRegistroBancoCentral().isEmpty()) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nDebe indicar el no. de Registro en el Banco Central del Ecuador cuando el domicilio del acreedor es en el Exterior."));
        }
    }

    /**
     * Returns true at the first enum whose code equals the item's creditor type, and false when
     * nothing matches or no types are passed. Because equals is called on the enum code, a null
     * creditor type simply never matches.
     */
    private boolean esAcreedorDelaLista(TipoAcreedorEnum... tiposAcreedores) {
        for (TipoAcreedorEnum tipo : tiposAcreedores) {
            if (tipo.getCodigo().equals(item.getTipoAcreedor())) {
                return true;
            }
        }
        return false;
    }

}
