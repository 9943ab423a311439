/*
 * Receives progress reports made of a subtask label and a number of work units completed.
 */
package ec.gov.sri.dimm.dp.utils;

public interface IndicadorProgreso {
  public void subTask(String name);
  public void worked(int work);
}
