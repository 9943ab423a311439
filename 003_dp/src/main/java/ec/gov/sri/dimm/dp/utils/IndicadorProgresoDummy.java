package ec.gov.sri.dimm.dp.utils;

/**
 * Implementación default de IndicadorProgreso.
 *
 */
public class IndicadorProgresoDummy implements IndicadorProgreso {

  /**
   * Use where an IndicadorProgreso is required but progress should not be shown.
   */
  public IndicadorProgresoDummy() {
  }

  /**
   * 
   * @see ec.gov.sri.dimm.dp.utils.IndicadorProgreso#subTask(java.lang.String)
   */
  public void subTask(String name) {
    // No se hace nada
  }

  /**
   * @see ec.gov.sri.dimm.dp.utils.IndicadorProgreso#worked(int)
   */
  public void worked(int work) {
    // No se hace nada
  }
}
