/*
 * Adds each patrimonio item's declared total to the shared "totalPatrimonio" variable, creating
 * the variable from the first non-null amount. Items with no declared total leave it unchanged,
 * and no critiques are raised here.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.Patrimonio;

import java.math.BigDecimal;

public class ConceptoPatrimonio extends Concepto{
    
    /**
     * Kept so validarConcepto can read and update "totalPatrimonio" across calls.
     */
    public VariablesGlobales variables;

    public ConceptoPatrimonio(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        inicializar(criticasHandler, variableHandler);
        variables = variableHandler;
    }    

    @Override
    public void validarConcepto(Object obj) {
        Patrimonio item = (Patrimonio) obj;
        
        // For example, declared totals 500, null and 300 leave totalPatrimonio at 800.
        if(item.getTotalDeclarado() != null){
            if(variables.getVariable("totalPatrimonio") == null){
                variables.setVariable("totalPatrimonio", BigDecimal.valueOf(item.getTotalDeclarado()));
            }else{
                BigDecimal patrimonio = (BigDecimal) variables.getVariable("totalPatrimonio");
                patrimonio = patrimonio.add( BigDecimal.valueOf(item.getTotalDeclarado()) );
                variables.setVariable("totalPatrimonio", patrimonio);
            }
        }        
        
    }
}
