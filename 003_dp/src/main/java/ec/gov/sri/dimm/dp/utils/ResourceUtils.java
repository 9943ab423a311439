/*
 * Finds resources inside the bundle of the ActivatorDp plugin and either opens them as streams or
 * turns them into resolved file paths.
 */
package ec.gov.sri.dimm.dp.utils;

import ec.gov.sri.dimm.dp.ActivatorDp;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

public class ResourceUtils {

  /**
   * The caller owns the returned stream and must close it; a missing resource surfaces as an
   * IOException.
   */
  public static InputStream loadStream(String filePath) throws IOException {
    IPath path = new Path(filePath);
    // Passing false makes the path be used as written, with no platform or locale variable
    // substitution.
    return FileLocator.openStream(ActivatorDp.getDefault().getBundle(), path, false);
  }

  /**
   * Returns "" when the path is not in the bundle or resolving throws IOException, so callers
   * should treat "" as not found.
   */
  public static String getFullPath(String localPath) {
    try {
      Bundle currentBundle = ActivatorDp.getDefault().getBundle();
      Path myPath = new Path(localPath);
      URL myFileUrl = FileLocator.find(currentBundle, myPath, null);
      if(myFileUrl == null) {
        return "";
      }
      // Resolving turns the bundle-internal URL into a file or jar URL, and getFile returns only
      // its path part.
      URL myResolve = FileLocator.resolve(myFileUrl);
      return myResolve.getFile();
    }
    catch(IOException e) {
      e.printStackTrace();
    }
    return "";
  }

}
