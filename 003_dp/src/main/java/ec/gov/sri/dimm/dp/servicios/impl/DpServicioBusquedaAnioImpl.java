/*
 * Maps a declaration year to a DpEditorCreator by reading editores.properties from the plugin
 * bundle, where each key is a year and each value is a class name, and then instantiating that
 * class by reflection. The properties are loaded on first use into a static field that every
 * instance shares and reuses afterwards. Every lookup or load failure reaches the caller as a
 * GeneralException.
 */
package ec.gov.sri.dimm.dp.servicios.impl;

import ec.gov.sri.dimm.core.excepciones.GeneralException;
import ec.gov.sri.dimm.dp.servicios.DpEditorCreator;
import ec.gov.sri.dimm.dp.servicios.DpServicioBusquedaAnio;
import ec.gov.sri.dimm.dp.utils.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DpServicioBusquedaAnioImpl implements DpServicioBusquedaAnio {

  private static final String EDITORES_PROPERTIES = "editores.properties";
  /**
   * Stays null until a load finishes; getEditor relies on it being non-null after cargarRecursos
   * returns normally.
   */
  private static Properties editores = null;

  /**
   * Any runtime error from locating the resource, not only an IOException, is turned into the same
   * GeneralException.
   */
  public static void cargarRecursos() throws GeneralException {
    if(editores == null) {
      // Kept only once loaded whole, so a failed load is tried again on the next call.
      Properties cargados = new Properties();
      try(InputStream is = ResourceUtils.loadStream(EDITORES_PROPERTIES)) {
        cargados.load(is);
        editores = cargados;
      }
      catch(RuntimeException e) {
        e.printStackTrace();
        throw new GeneralException("No se encuentra el archivo " + EDITORES_PROPERTIES, e);
      }
      catch(IOException e) {
        e.printStackTrace();
        throw new GeneralException("No se encuentra el archivo " + EDITORES_PROPERTIES, e);
      }
    }
  }

  @Override
  public DpEditorCreator getEditor(int anio, Object... params) throws GeneralException {
    // Loads first, so editores cannot be null at the lookup below.
    cargarRecursos();
    // The year is turned into its decimal text, so for example 2021 reads the key "2021".
    String className = editores.getProperty(String.valueOf(anio));
    try {
      if(className == null) {
        throw new GeneralException("No existe un editor para el año: " + anio);
      }
      Class<?> cls = Class.forName(className);
      // Checking before the cast turns a misconfigured entry into a GeneralException instead of a
      // ClassCastException.
      if(!DpEditorCreator.class.isAssignableFrom(cls)) {
        throw new GeneralException(className + ": no implementa DpEditorCreator.");
      }
      // Each call builds a new instance, which needs an accessible no-argument constructor.
      return (DpEditorCreator) cls.newInstance();
    }
    catch(ClassNotFoundException e) {
      e.printStackTrace();
      throw new GeneralException(className + ": no encontrada.", e);
    }
    catch(InstantiationException e) {
      e.printStackTrace();
      throw new GeneralException(className + ": no puede ser instanciada.", e);
    }
    catch(IllegalAccessException e) {
      e.printStackTrace();
      throw new GeneralException(className + ": no encontrada.", e);
    }
  }
}
