/*
 * Stand-in: a small working replacement for SWT Designer's SWTResourceManager, an outside library
 * that no package registry serves. Only the members the program calls.
 */
package com.swtdesigner;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/** Colors made once per RGB value and kept for the life of the program. */
public final class SWTResourceManager {

    private static final Map<RGB, Color> COLORES = new HashMap<>();

    private SWTResourceManager() {
    }

    public static synchronized Color getColor(int r, int g, int b) {
        return COLORES.computeIfAbsent(new RGB(r, g, b), rgb -> new Color(Display.getCurrent(), rgb));
    }
}
