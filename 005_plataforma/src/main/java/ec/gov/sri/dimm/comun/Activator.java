package ec.gov.sri.dimm.comun;

/**
 * Anchor of the shared (comun) classes: its class loader is the plug-in's, which callers set as
 * the thread's context class loader. The bundle's activator is ec.gov.sri.dimm.dp.ActivatorDp.
 */
public final class Activator {

    private Activator() {
    }
}
