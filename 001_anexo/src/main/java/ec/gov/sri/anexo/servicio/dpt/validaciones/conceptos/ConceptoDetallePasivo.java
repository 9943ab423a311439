/*
 * Validates one liability item and accumulates its debt amount into "totalPasivos" in the shared
 * variables. The concept first checks that an "IES" creditor type is domiciled in "ECU", then adds
 * the debt value, then runs eight validators in a fixed order. They cover declaration type against
 * creditor type, the debt's country, the creditor's name and identification, and related-party
 * status, among others. Unlike the asset concepts, nothing here requires the debt amount to be
 * positive.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.DeudaContraidaBCEValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.DeudaContraidaIdAcreedorValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.DeudaContraidaNombreAcreedorValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.DeudaContraidaPaisValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.DeudaContraidaParteRelacionadaValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.DeudaContraidaTipoIdAcreedorValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.NumeroIdentificacionAcreedorValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.TipoDeclaracionTipoAcreedorValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;

public class ConceptoDetallePasivo extends Concepto {

    /**
     * Domicile code that an "IES" creditor must have.
     */
    private static final String ECUADOR = "ECU";

    /**
     * Final reference to the VariablesGlobales also given to inicializar; the validators and
     * "totalPasivos" use it.
     */
    private final VariablesGlobales variables;

    /**
     * Creditor-type code that the first check restricts to the "ECU" domicile.
     */
    private static final String IESS = "IES";

    /** Tipo de declaración - Sociedad */
    public static final String TIPO_DECLARACION_SOCIEDAD = "SCD";
    /** Tipo de declaración - Sociedad conyugal */
    public static final String TIPO_DECLARACION_SOCIEDAD_CONYUGAL = "SOC";
    /** Tipo de declaración - Individual */
    public static final String TIPO_DECLARACION_INDIVIDUAL = "IND";

    public ConceptoDetallePasivo(CriticasConceptoHandler criticasHandler,
            VariablesGlobales variableHandler) {
        inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
    }

    public void validarConcepto(Object obj) {

        DetallePasivo item = (DetallePasivo) obj;

        // The constants sit on the left of equals, so a null creditor type or domicile cannot
        // throw; a null domicile with type "IES" counts as not "ECU" and raises the error.
        if (IESS.equals(item.getTipoAcreedor()) && !ECUADOR.equals(item.getDomicilioAcreedor())) {
            Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                    "\r\nEl tipo de acreedor 'IESS' es válido solo cuando el domicilio se encuentra en Ecuador.");
            super.addCritica(c);
        }

        // A null debt value is skipped; otherwise the first amount seeds the BigDecimal total,
        // e.g. 2000 then 500 gives 2500, and zero or negative amounts are summed too.
        if (item.getValorDeuda() != null) {
            if (this.variables.getVariable("totalPasivos") == null) {
                this.variables.setVariable("totalPasivos", BigDecimal.valueOf(item.getValorDeuda()));
            } else {
                BigDecimal pasivos = (BigDecimal) this.variables.getVariable("totalPasivos");
                pasivos = pasivos.add(BigDecimal.valueOf(item.getValorDeuda()));
                this.variables.setVariable("totalPasivos", pasivos);
            }
        }

        // These validators run after the total is updated and whatever the creditor-type check
        // found, so a rejected creditor does not stop them.
        TipoDeclaracionTipoAcreedorValidador tipoDeclaracionTipoAcreedorValidador = new TipoDeclaracionTipoAcreedorValidador(
                item, this, variables);
        tipoDeclaracionTipoAcreedorValidador.validar();

        DeudaContraidaPaisValidador deudaContraidaPaisValidador = new DeudaContraidaPaisValidador(item, this, variables);
        deudaContraidaPaisValidador.validar();

        DeudaContraidaNombreAcreedorValidador deudaContraidaNombreAcreedorValidador = new DeudaContraidaNombreAcreedorValidador(
                item, this, variables);
        deudaContraidaNombreAcreedorValidador.validar();

        DeudaContraidaTipoIdAcreedorValidador deudaContraidaTipoIdAcreedorValidador = new DeudaContraidaTipoIdAcreedorValidador(
                item, this, variables);
        deudaContraidaTipoIdAcreedorValidador.validar();

        DeudaContraidaIdAcreedorValidador deudaContraidaIdAcreedorValidador = new DeudaContraidaIdAcreedorValidador(
                item, this, variables);
        deudaContraidaIdAcreedorValidador.validar();

        DeudaContraidaBCEValidador deudaContraidaBCEValidador = new DeudaContraidaBCEValidador(item, this, variables);
        deudaContraidaBCEValidador.validar();

        DeudaContraidaParteRelacionadaValidador deudaContraidaParteRelacionadaValidador = new DeudaContraidaParteRelacionadaValidador(
                item, this, variables);
        deudaContraidaParteRelacionadaValidador.validar();

        NumeroIdentificacionAcreedorValidador numeroIdentificacionAcreedorValidador = new NumeroIdentificacionAcreedorValidador(
                item, this, variables);
        numeroIdentificacionAcreedorValidador.validar();
    }
}
