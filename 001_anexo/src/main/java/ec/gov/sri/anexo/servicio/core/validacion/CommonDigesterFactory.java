package ec.gov.sri.anexo.servicio.core.validacion;

import ec.gov.sri.dimm.dp.v01.digester.CommonCreator;

import org.xml.sax.Attributes;

/**
 * CommonCreator (one reused item, cleared by reset) for the validating parse: the item is also
 * told the root of the parse and its parent, the object on top of the stack when it is created.
 */
public abstract class CommonDigesterFactory extends CommonCreator {

    @Override
    public Object createObject(Attributes attributes) throws Exception {
        Object nodo = super.createObject(attributes);
        ((DigesterBeanSupport) nodo).ubicar((ValidationSupport) digester.getRoot(), digester.peek());
        return nodo;
    }
}
