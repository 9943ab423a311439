/*
 * Validates one equity-investment item and adds its value to the running asset total. The value
 * check and the "totalActivos" update run right after the investment-type validator and before the
 * company-name, share-count, country, related-party, participation-percentage and regularization
 * validators. The total lives in the VariablesGlobales given to the constructor, so concepts
 * sharing that instance add to one sum.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.NombreEmpresaAdFondosValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.NumeroAccionesValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PaisValidadorGenerico;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PartesRelacionadasInversionValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PorcentajeParticipacionValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.RegularizacionActivosGenericoValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.TipoInversionDetalleInversionesValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleInversiones;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;

public class ConceptoDetalleInversiones extends Concepto{

    /**
     * Subsection label handed to the regularization validator at the end so its messages name this
     * part of the declaration.
     */
    private static final String SUBSECCION_DETALLE_INVERSIONES = "Inversiones en derechos representativos de capital";
    /**
     * Same VariablesGlobales instance as passed to inicializar; every validator and the total
     * update use this reference.
     */
    public VariablesGlobales variables;

    public ConceptoDetalleInversiones(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
    }

    public void validarConcepto(Object obj) {

        // Any object that is not a DetalleInversiones fails the cast before validation starts.
        DetalleInversiones item = (DetalleInversiones) obj;

        TipoInversionDetalleInversionesValidador tipoinversionValidador = new TipoInversionDetalleInversionesValidador(item, this, variables);
        tipoinversionValidador.validar();

        if(item.getValor() != null) {
            // The error names the item by its investment-type code rather than a location, so
            // several items of one type yield identical messages.
            if(item.getValor().doubleValue() <= 0.0) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl valor del tipo de inversión con código " + item.getTipoInversion() +" debe ser mayor a cero.");
                super.addCritica(c);
            }
            // The first non-null value seeds the BigDecimal total and later ones are added, e.g.
            // 3000 then 1500.25 gives 4500.25; a value of zero or below is still summed after its
            // error is recorded.
            if(this.variables.getVariable("totalActivos") == null) {
                this.variables.setVariable("totalActivos", BigDecimal.valueOf(item.getValor()));
            }else {
                BigDecimal activos = (BigDecimal) this.variables.getVariable("totalActivos");
                activos = activos.add(BigDecimal.valueOf(item.getValor()));
                this.variables.setVariable("totalActivos", activos);
            }
        }

        // The remaining validators run whether or not the value check raised an error, and whether
        // or not the value was null.
        NombreEmpresaAdFondosValidador nombreEmpresaAdFondosValidador = new NombreEmpresaAdFondosValidador(item, this, variables);
        nombreEmpresaAdFondosValidador.validar();

        NumeroAccionesValidador numeroAccionesValidador = new NumeroAccionesValidador(item, this, variables);
        numeroAccionesValidador.validar();

        PaisValidadorGenerico<DetalleInversiones> paisInversionValidador = new PaisValidadorGenerico<DetalleInversiones>(item, this, variables, "de la Inversión");
        paisInversionValidador.validar();

        PartesRelacionadasInversionValidador partesRelacionadasInversionValidador = new PartesRelacionadasInversionValidador(item, this, variables);
        partesRelacionadasInversionValidador.validar();

        PorcentajeParticipacionValidador porcentajeParticipacionValidador = new PorcentajeParticipacionValidador(item, this, variables);
        porcentajeParticipacionValidador.validar();

        RegularizacionActivosGenericoValidador<DetalleInversiones> regularizacionActivosInversionesDerechosValidador = new RegularizacionActivosGenericoValidador<DetalleInversiones>(item, this, variables, SUBSECCION_DETALLE_INVERSIONES);
        regularizacionActivosInversionesDerechosValidador.validar();
    }
}
