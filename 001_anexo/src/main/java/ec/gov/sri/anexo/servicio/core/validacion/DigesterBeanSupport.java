package ec.gov.sri.anexo.servicio.core.validacion;

import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;

import java.lang.reflect.Method;

/**
 * Base of the beans a validating Digester builds. CommonDigesterFactory tells each bean the root of
 * the parse and the object it was created under.
 */
public abstract class DigesterBeanSupport {

    private ValidationSupport root;
    private Object padre;

    public ValidationSupport getRoot() {
        return root;
    }

    void ubicar(ValidationSupport root, Object padre) {
        this.root = root;
        this.padre = padre;
    }

    /**
     * Runs the Concepto the root has for this bean's class, then hands the bean to the parent's
     * persist method that takes it (e.g. persistPatrimonio), so the parent keeps it in its list.
     */
    public void processNode() {
        Concepto concepto = root.getValidator(getClass().getName());
        if (concepto != null) {
            concepto.validarConcepto(this);
        }
        if (padre == null) {
            return;
        }
        for (Method metodo : padre.getClass().getMethods()) {
            if (metodo.getName().startsWith("persist") && metodo.getParameterTypes().length == 1
                    && metodo.getParameterTypes()[0].isInstance(this)) {
                try {
                    metodo.invoke(padre, this);
                } catch (ReflectiveOperationException e) {
                    throw new DigesterException(e);
                }
                return;
            }
        }
    }
}
