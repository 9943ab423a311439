/*
 * Validates one cash or deposit item and adds its balance to the running asset total. The item
 * passes through seven validators in a fixed order: investment type, country, domestic
 * institution, foreign institution name, currency, related party and asset regularization, each
 * built with this concept and the variables object. Afterwards a non-null balance is checked to be
 * above zero and added under "totalActivos", which any concept sharing the same VariablesGlobales
 * also adds to.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.IfiEcuadorSociedadValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.NombreIfiExteriorSociedadValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PaisValidadorGenerico;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.ParteRelacionadaSociedadValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.RegularizacionActivosGenericoValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.TipoInversionSociedadValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.TipoMonedaSociedadValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDinero;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;

public class ConceptoDetalleDinero extends Concepto {

    private static final String SUBSECCION_DETALLE_DINERO = "Dinero en efectivo e inversiones en instituciones financieras y otros depositarios en Ecuador y en el exterior";
    /**
     * Holds the same VariablesGlobales passed to inicializar; the validators and the total update
     * read it directly rather than through getVariableHandler().
     */
    public VariablesGlobales variables;

    public ConceptoDetalleDinero(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
    }

    /**
     * The argument must be a DetalleDinero; any other type fails the cast with ClassCastException
     * before any validator runs.
     */
    public void validarConcepto(Object obj) {
        DetalleDinero detalleDinero = (DetalleDinero) obj;

        TipoInversionSociedadValidador tipoInversionSociedadValidador = new TipoInversionSociedadValidador(detalleDinero, this, variables);
        tipoInversionSociedadValidador.validar();

        PaisValidadorGenerico<DetalleDinero> paisSociedadValidador = new PaisValidadorGenerico<DetalleDinero>(detalleDinero, this, variables, "del Dinero");
        paisSociedadValidador.validar();

        IfiEcuadorSociedadValidador ifiEcuadorSociedadValidador = new IfiEcuadorSociedadValidador(detalleDinero, this, variables);
        ifiEcuadorSociedadValidador.validar();

        NombreIfiExteriorSociedadValidador nombreIfiExteriorSociedadValidador = new NombreIfiExteriorSociedadValidador(detalleDinero, this, variables);
        nombreIfiExteriorSociedadValidador.validar();

        TipoMonedaSociedadValidador tipoMonedaSociedadValidador = new TipoMonedaSociedadValidador(detalleDinero, this, variables);
        tipoMonedaSociedadValidador.validar();

        ParteRelacionadaSociedadValidador parteRelacionadaSociedadValidador = new ParteRelacionadaSociedadValidador(detalleDinero, this, variables);
        parteRelacionadaSociedadValidador.validar();

        RegularizacionActivosGenericoValidador<DetalleDinero> regularizacionActivosDinero = new RegularizacionActivosGenericoValidador<DetalleDinero>(detalleDinero,
                this, variables, SUBSECCION_DETALLE_DINERO);
        regularizacionActivosDinero.validar();
        
        // A null balance skips both the positivity check and the total, so the item adds nothing
        // to "totalActivos".
        if (detalleDinero.getSaldo() != null) {
            // The comparison uses the double value, so a balance of 0 or -5 raises the error while
            // 0.01 passes.
            if (detalleDinero.getSaldo().doubleValue() <= 0D) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl saldo del dinero con ubicación " + detalleDinero.getUbicacion() + " debe ser mayor a cero.");
                super.addCritica(c);
            }
            // The stored total must be a BigDecimal or the cast below fails; the first balance
            // seeds it, e.g. 500 then 120.75 leaves 620.75, and a balance of zero or below is
            // still summed after its error.
            if(this.variables.getVariable("totalActivos") == null) {
                this.variables.setVariable("totalActivos", BigDecimal.valueOf(detalleDinero.getSaldo()));
            }else {
                BigDecimal activos = (BigDecimal) this.variables.getVariable("totalActivos");
                activos = activos.add(BigDecimal.valueOf(detalleDinero.getSaldo()));
                this.variables.setVariable("totalActivos", activos);
            }
        }
    }
}
