package ec.gov.sri.dimm.dp.v01.digester;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;

/**
 * Clase que instancia un objeto del tipo indicado para los nodos del archivo
 * de carga.
 */
public class TalonObjectCreationFactory implements ObjectCreationFactory {

    /**
     * Objeto para imprimir logs.
     */
    private static final Logger log = Logger.getLogger(TalonObjectCreationFactory.class);

    /**
     * Digester.
     */
    private Digester digester;

    /**
     * Tipo de clase a instanciar.
     */
    private final Class<?> classType;

    /**
     * Constructor de la clase.
     * 
     * @param classType
     *            Tipo de clase a instanciar.
     */
    public TalonObjectCreationFactory(final Class<?> classType) {
        // One instance serves every element matching its pattern, since each createObject call
        // makes a new object.
        this.classType = classType;
    }

    /**
     * Attributes are ignored. The class must have an accessible no-argument constructor.
     */
    public Object createObject(final Attributes atrbts) {
        try {
            return this.classType.newInstance();
        } catch (final Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("Error", e);
            }
            // A failed instantiation returns null instead of throwing. The cause is logged only at
            // debug level.
            return null;
        }
    }

    /**
     * Obtiene el digester.
     * 
     * @return Digester.
     */
    public Digester getDigester() {
        return this.digester;
    }

    /**
     * Required by ObjectCreationFactory. Digester sets it when the factory rule is registered.
     */
    public void setDigester(final Digester digester) {
        this.digester = digester;
    }

}
