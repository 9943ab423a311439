/*
 * Validates one accounts-receivable item and adds its balance to totalActivos for annex years from
 * ANIO_INCLUSION_SOCIEDAD on. Seven field validators run in a fixed order, each given the item,
 * this concept and the shared VariablesGlobales; after them, a non-null saldo must be greater than
 * zero. For earlier years the balance is not added here, because ConceptoDeclaracionPatrimonial
 * adds its own credit and rights tags instead.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.NombreDeudorCtasXCobrarValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.NumeroIdentificacionCtasXCobrarValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PaisValidadorGenerico;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PartesRelacionadasCtasXCobrarValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.RegularizacionActivosGenericoValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.TipoDeudorCtasXCobrarValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.TipoIdentificacionCtasXCobrarValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleCuentasPorCobrar;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;

/**
 * Concepto de validación del XML DetalleCuentasPorCobrar
 */
public class ConceptoDetalleCuentasPorCobrar extends Concepto {

    /**
     * Same handler passed to the base class; it holds the annex year and the running totalActivos.
     */
    public VariablesGlobales variables;

    public ConceptoDetalleCuentasPorCobrar(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        super.inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
    }

    @Override
    public void validarConcepto(Object obj) {

        // Parsed before any validation, so a non-numeric anioAnexo throws NumberFormatException
        // before any check runs.
        int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());

        DetalleCuentasPorCobrar cuentasPorCobrar = (DetalleCuentasPorCobrar) obj;

        // Order: debtor name, debtor type, identification type, identification number, country,
        // related parties, then regularization.
        NombreDeudorCtasXCobrarValidador nombreDeudorCtasXCobrarValidador = new NombreDeudorCtasXCobrarValidador(cuentasPorCobrar, this, variables);
        nombreDeudorCtasXCobrarValidador.validar();

        TipoDeudorCtasXCobrarValidador tipoDeudorCtasXCobrarValidador = new TipoDeudorCtasXCobrarValidador(cuentasPorCobrar, this, variables);
        tipoDeudorCtasXCobrarValidador.validar();

        TipoIdentificacionCtasXCobrarValidador tipoIdentificacionCtasXCobrarValidador = new TipoIdentificacionCtasXCobrarValidador(cuentasPorCobrar, this, variables);
        tipoIdentificacionCtasXCobrarValidador.validar();

        NumeroIdentificacionCtasXCobrarValidador numeroIdentificacionCtasXCobrarValidador = new NumeroIdentificacionCtasXCobrarValidador(cuentasPorCobrar, this, variables);
        numeroIdentificacionCtasXCobrarValidador.validar();

        PaisValidadorGenerico<DetalleCuentasPorCobrar> paisCuentasXCobrarValidador = new PaisValidadorGenerico<>(cuentasPorCobrar, this, variables, "de la Cuenta por Cobrar");
        paisCuentasXCobrarValidador.validar();

        PartesRelacionadasCtasXCobrarValidador parteRelacionadaCtasXCobrarValidador = new PartesRelacionadasCtasXCobrarValidador(cuentasPorCobrar, this, variables);
        parteRelacionadaCtasXCobrarValidador.validar();
        RegularizacionActivosGenericoValidador<DetalleCuentasPorCobrar> regularizacionActivosGenericoValidador =
                new RegularizacionActivosGenericoValidador<>(cuentasPorCobrar, this, variables, "Cuentas por cobrar.");
        regularizacionActivosGenericoValidador.validar();

        // A null saldo skips both the positivity check and the accumulation.
        if (cuentasPorCobrar.getSaldo() != null) {
            // A saldo of exactly 0 is reported as an error.
            if (cuentasPorCobrar.getSaldo() <= 0) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl saldo del dinero con ubicación " + cuentasPorCobrar.getUbicacion() + " debe ser mayor a cero.");
                super.addCritica(c);
            }

            //acumulador de totalActivos con los items del dpt
            if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {

                // A null total means no earlier item or concept has contributed, so the total
                // starts from this balance.
                if (variables.getVariable("totalActivos") == null) {
                    variables.setVariable("totalActivos", BigDecimal.valueOf(cuentasPorCobrar.getSaldo().doubleValue()));
                } else {
                    BigDecimal activos = (BigDecimal) variables.getVariable("totalActivos");
                    activos = activos.add(BigDecimal.valueOf(cuentasPorCobrar.getSaldo().doubleValue()));
                    variables.setVariable("totalActivos", activos);
                }
            }
        }

    }
}
