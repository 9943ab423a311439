/*
 * Checks the related-party flag of one liability against the creditor type. Under the
 * year-or-company-information condition, validar first requires the flag to be present. It then
 * requires NO for IESS creditors and SI for dividends, shareholders and head-office transfers. The
 * checks are independent, so a missing flag on an IESS or dividends item produces both the
 * required-field error and the type-specific error.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.ParteRelacionadaEnum;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoAcreedorEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class DeudaContraidaParteRelacionadaValidador {

    private static final String ECUADOR = "ECU";
    private final DetallePasivo item;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public DeudaContraidaParteRelacionadaValidador(DetallePasivo item, Concepto concepto, VariablesGlobales variables) {
        this.item = item;
        this.concepto = concepto;
        this.variables = variables;
    }

    public void validar() {
        int anioAnexo = Integer.parseInt(variables.getVariable("anioAnexo").toString());
        if (anioAnexo >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD || item.isRegistraInfoSociedad()) {
            validarPartesRelacionadas(item, concepto);
            // A null flag counts as not NO, and codes are compared as ints after intValue.
            // Example: an IESS item whose flag holds the SI code fails here.
            if (esTipoAcreedor(TipoAcreedorEnum.IESS) && (item.getPartesRelacionadas() == null || ParteRelacionadaEnum.NO.getCodigo() != (item.getPartesRelacionadas().intValue()))) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nCuando el tipo de acreedor es IESS el campo Partes Relacionadas debe ser NO."));
            }
            validarRelacionadosSI(item, concepto);
        }
    }

    private void validarPartesRelacionadas(DetallePasivo item, Concepto concepto) {
        if (item.getPartesRelacionadas() == null) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl campo \"Partes relacionadas\" es requerido."));
        }
    }

    /**
     * Compares the enum code with the item's creditor type using equals, so a null creditor type
     * never matches.
     */
    private boolean esTipoAcreedor(TipoAcreedorEnum tipoAcreedor) {
        return tipoAcreedor.getCodigo().equals(item.getTipoAcreedor());
    }

    /**
     * Each if tests a different creditor type against the same SI rule. Other creditor types, such
     * as OTROS or financial institutions, pass with any flag value.
     */
    private void validarRelacionadosSI(DetallePasivo item, Concepto concepto) {

        if (esTipoAcreedor(TipoAcreedorEnum.DIVIDENDOS) && parteRelacionadaDiferenteASi(item)) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nCuando el tipo de acreedor es DIVIDENDOS el campo Partes Relacionadas debe ser SI."));
        }
        if (esTipoAcreedor(TipoAcreedorEnum.ACCIONISTAS_PARTICIPES_O_SOCIOS) && (parteRelacionadaDiferenteASi(item))) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nCuando el tipo de acreedor es ACCIONISTAS PARTICIPES O SOCIOS el campo Partes Relacionadas " + "debe ser SI."));

        }
        if (esTipoAcreedor(TipoAcreedorEnum.TRANSFERENCIAS_CASA_MATRIZ) && (parteRelacionadaDiferenteASi(item))) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nCuando el tipo de acreedor es TRANSFERENCIAS CASA MATRIZ el campo Partes Relacionadas debe ser SI."));
        }
    }

    /**
     * A null flag counts as different from SI, so a missing flag also triggers the type-specific
     * error after validarPartesRelacionadas has already reported it.
     */
    private boolean parteRelacionadaDiferenteASi(DetallePasivo item) {
        return item.getPartesRelacionadas() == null || ParteRelacionadaEnum.SI.getCodigo() != item.getPartesRelacionadas().intValue();
    }

}
