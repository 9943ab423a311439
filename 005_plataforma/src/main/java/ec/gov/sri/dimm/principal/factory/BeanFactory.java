/*
 * One Spring context, built on the first call, hands out beans by name; synchronized so concurrent
 * first calls build only one.
 */
package ec.gov.sri.dimm.principal.factory;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Hands out the program's services from the Spring context packaged in the plug-in
 * (applicationContext.xml), created on first use.
 */
public final class BeanFactory {

    private static final String CONTEXTO = "applicationContext.xml";

    private static ApplicationContext contexto;

    private BeanFactory() {
    }

    public static synchronized Object getBean(String nombre) {
        if (contexto == null) {
            // Spring resolves resources through the thread's context class loader, so it is
            // pointed at the plug-in's loader while the context is built and restored in finally.
            ClassLoader anterior = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(BeanFactory.class.getClassLoader());
            try {
                // false defers loading so the class loader is set before refresh() reads the XML;
                // if that throws, contexto stays null and the next call tries again.
                contexto = new ClassPathXmlApplicationContext(new String[] {CONTEXTO}, false) {
                    {
                        setClassLoader(BeanFactory.class.getClassLoader());
                        refresh();
                    }
                };
            } finally {
                Thread.currentThread().setContextClassLoader(anterior);
            }
        }
        return contexto.getBean(nombre);
    }
}
