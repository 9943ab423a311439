/*
 * Validates one "other assets" item: country, description and asset regularization are validated
 * first, then a non-null total value must exceed zero and is added to "totalActivos" in the shared
 * variables.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.DescripcionOtrosActivosValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PaisValidadorGenerico;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.RegularizacionActivosGenericoValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleOtrosActivos;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;

public class ConceptoDetalleOtrosActivos extends Concepto{

    /**
     * Same VariablesGlobales passed to inicializar; the validators and the running total use it.
     */
    public VariablesGlobales variables;
    
    public ConceptoDetalleOtrosActivos(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        inicializar(criticasHandler, variableHandler);        
        this.variables = variableHandler;
    }
    
    public void validarConcepto(Object obj) {

        DetalleOtrosActivos item = (DetalleOtrosActivos) obj;
        // The country validator is built and run inline without keeping a reference; the quoted
        // label is passed through to it for this section.
        new PaisValidadorGenerico<DetalleOtrosActivos>(item, this, variables, "de \"Otros Activos\"").validar();

        DescripcionOtrosActivosValidador descripcionOtrosActivosValidador = new DescripcionOtrosActivosValidador(item, this, variables);
        descripcionOtrosActivosValidador.validar();

        RegularizacionActivosGenericoValidador<DetalleOtrosActivos> regularizacionActivosOtrosActivosValidador = new RegularizacionActivosGenericoValidador<DetalleOtrosActivos>(item, this, variables, "Otros activos.");
        regularizacionActivosOtrosActivosValidador.validar();
        // A null total value skips both the check and the sum; values are compared as double, so 0
        // fails while 0.5 passes.
        if(item.getValorTotal() != null) {
            if(item.getValorTotal().doubleValue() <= 0D) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl valor total con ubicación " + item.getUbicacion() + " debe ser mayor a cero.");
                super.addCritica(c);
            }
            // The first value seeds the BigDecimal total and later ones add to it, e.g. 800 then
            // 200 leaves 1000; a value of zero or below is still summed after its error.
            if(this.variables.getVariable("totalActivos") == null) {
                this.variables.setVariable("totalActivos", BigDecimal.valueOf(item.getValorTotal()));
            }else {
                BigDecimal activos = (BigDecimal) this.variables.getVariable("totalActivos");
                activos = activos.add(BigDecimal.valueOf(item.getValorTotal()));
                this.variables.setVariable("totalActivos", activos);
            }
        }
    }
}
