package ec.gov.sri.dimm.dp.v01.digester;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.xml.sax.Attributes;

/**
 * Digester factory that reuses one item per instance and clears it in reset before each use.
 */
public abstract class CommonCreator implements ObjectCreationFactory {
  @SuppressWarnings("unused")
  public Object item = null;

  protected Digester digester;

  public Digester getDigester() {
    return digester;
  }

  public void setDigester(Digester digester) {
    this.digester = digester;
  }

  protected void reset() {
    // el mismo objeto item se reutiliza en cada createObject; las subclases lo limpian aquí
    // para que no arrastre los datos del registro anterior.
  }

  @Override
  public Object createObject(Attributes attributes) throws Exception {
    // Every call returns the same object, so each parsed element must be copied or stored before
    // the next one.
    reset();
    return item;
  }

  public CommonCreator() {
  }

}
