/*
 * Sets up the workbench: no layout is kept between runs, each window is advised by
 * ApplicationWorkbenchWindowAdvisor, and Perspective gives the first window's layout.
 */
package ec.gov.sri.dimm.principal;

import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

    @Override
    public void initialize(IWorkbenchConfigurer configurer) {
        // The default setup runs first; the line below then overrides its save-and-restore
        // setting.
        super.initialize(configurer);
        // Editors hold database rows: nothing is restored at the next start.
        configurer.setSaveAndRestore(false);
    }

    @Override
    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
        return new ApplicationWorkbenchWindowAdvisor(configurer);
    }

    @Override
    public String getInitialWindowPerspectiveId() {
        return Perspective.ID;
    }
}
