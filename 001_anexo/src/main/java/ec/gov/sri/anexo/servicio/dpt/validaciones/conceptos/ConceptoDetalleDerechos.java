/*
 * Validates one declared right item and, from a threshold year on, adds its value to a running
 * asset total. validarConcepto casts the incoming object, runs the country, right-type and
 * asset-regularization validators in that order, then checks the value itself. The total is kept
 * under "totalActivos" in the VariablesGlobales given to the constructor, so concepts built over
 * the same instance add to one sum.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PaisValidadorGenerico;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.RegularizacionActivosGenericoValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.TipoDerechoValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDerecho;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.VerificablePais;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;

public class ConceptoDetalleDerechos extends Concepto {
    /**
     * Subsection label passed to the regularization validator so its messages can name this part
     * of the declaration.
     */
    private static final String SUBSECCION_DERECHOS = "Derechos (incluya derechos de usufruto, uso, habilitaci\u00edn, propiedad intelectual, plusval\u00eda o goodwill, marcas, derechos en acuerdos de concesi\u00f3n y otros).";

    public ConceptoDetalleDerechos(CriticasConceptoHandler criticasHandler, VariablesGlobales variables) {
        inicializar(criticasHandler, variables);
    }

    public void validarConcepto(Object obj) {
        // The year is parsed first, for every item, even one without a value; a missing
        // "anioAnexo" variable or a non-numeric value makes the validation fail with an exception.
        int anio = Integer.parseInt(variableHandler.getVariable("anioAnexo").toString());
        DetalleDerecho detalleDerecho = (DetalleDerecho) obj;
        PaisValidadorGenerico<VerificablePais> paisDerechoValidador = new PaisValidadorGenerico<VerificablePais>(detalleDerecho, this, getVariableHandler(),
                "del Derecho");
        paisDerechoValidador.validar();

        TipoDerechoValidador tipoDerechoValidador = new TipoDerechoValidador(detalleDerecho, this, getVariableHandler());
        tipoDerechoValidador.validar();

        RegularizacionActivosGenericoValidador<DetalleDerecho> regularizacionActivosDerechoValidador = new RegularizacionActivosGenericoValidador<DetalleDerecho>(detalleDerecho,
                this, getVariableHandler(), SUBSECCION_DERECHOS);
        regularizacionActivosDerechoValidador.validar();
        
        if (detalleDerecho.getValor() != null) {
            if (detalleDerecho.getValor().doubleValue() <= 0D) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl valor del derecho con ubicación " + detalleDerecho.getUbicacion() + " debe ser mayor a cero.");
                super.addCritica(c);
            }          
            // The value reaches the total only from
            // ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD onward; earlier years leave
            // "totalActivos" untouched.
            if(anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {                
                if(getVariable("totalActivos") == null) {
                    // The first item seeds the BigDecimal total and later ones add to it, e.g.
                    // 1000 then 250.5 leaves 1250.5; a value of zero or below is still summed
                    // after its error is recorded.
                    getVariableHandler().setVariable("totalActivos", BigDecimal.valueOf(detalleDerecho.getValor()));
                }else {
                    BigDecimal activos = (BigDecimal) getVariable("totalActivos");
                    activos = activos.add(BigDecimal.valueOf(detalleDerecho.getValor()));
                    getVariableHandler().setVariable("totalActivos", activos);
                }
            }            
        }
    }
}
