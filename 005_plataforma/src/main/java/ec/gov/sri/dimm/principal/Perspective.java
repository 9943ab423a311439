package ec.gov.sri.dimm.principal;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The one perspective: only the editor area, where the declaration and report editors open.
 */
public class Perspective implements IPerspectiveFactory {

    public static final String ID = "ec.gov.sri.dimm.principal.perspective";

    @Override
    public void createInitialLayout(IPageLayout layout) {
        layout.setEditorAreaVisible(true);
    }
}
