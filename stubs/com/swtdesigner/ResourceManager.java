/*
 * Stand-in: a small working replacement for SWT Designer's ResourceManager, an outside library
 * that no package registry serves. Only the members the program calls.
 */
package com.swtdesigner;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;

public final class ResourceManager {

    private ResourceManager() {
    }

    /**
     * The image at path inside the plug-in. A missing image gives the "missing image" descriptor.
     */
    public static ImageDescriptor getPluginImageDescriptor(Object plugin, String path) {
        URL url = FileLocator.find(((Plugin) plugin).getBundle(), new Path(path), null);
        return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
    }
}
