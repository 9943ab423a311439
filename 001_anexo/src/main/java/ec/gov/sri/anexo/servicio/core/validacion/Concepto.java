package ec.gov.sri.anexo.servicio.core.validacion;

import ec.gov.sri.validacion.Critica;

/**
 * Rules of one kind of node of an annex file. A subclass checks one node in validarConcepto,
 * itself or through its validators, and reports every finding with addCritica.
 */
public abstract class Concepto {

    private CriticasConceptoHandler criticasHandler;
    protected VariablesGlobales variableHandler;

    public void inicializar(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        this.criticasHandler = criticasHandler;
        this.variableHandler = variableHandler;
    }

    public abstract void validarConcepto(Object obj);

    /**
     * Passes the criticism on to the handler given to inicializar.
     */
    public void addCritica(Critica critica) {
        criticasHandler.addCritica(critica);
    }

    public Object getVariable(String nombre) {
        return variableHandler.getVariable(nombre);
    }

    public VariablesGlobales getVariableHandler() {
        return variableHandler;
    }
}
