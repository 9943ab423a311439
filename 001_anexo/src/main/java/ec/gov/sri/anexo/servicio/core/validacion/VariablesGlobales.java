package ec.gov.sri.anexo.servicio.core.validacion;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values shared by the parser, the conceptos and their validators during one validation:
 * catalogue maps, the annex year and the running totals.
 */
public class VariablesGlobales {

    private final Map<String, Object> variables = new HashMap<String, Object>();

    /**
     * Returns null for a name never set.
     */
    public Object getVariable(String nombre) {
        return variables.get(nombre);
    }

    public void setVariable(String nombre, Object valor) {
        variables.put(nombre, valor);
    }
}
