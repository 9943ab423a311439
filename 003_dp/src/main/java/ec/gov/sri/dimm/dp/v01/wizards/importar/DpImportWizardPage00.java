/*
 * Wizard page where the user picks an XML file through a file dialog. The chosen path is shown in
 * a read-only text field and handed to the import wizard through getFilePath. checkCompleto turns
 * the stored path into the page's message and completeness. A null path shows an error, and any
 * other path clears it and marks the page complete.
 */
package ec.gov.sri.dimm.dp.v01.wizards.importar;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DpImportWizardPage00 extends WizardPage {

	private Text txt_nombreArchivo;
	/**
	 * Stays null until a file is chosen, and becomes null again when a later dialog is cancelled.
	 */
	private String filePath = null;

	public DpImportWizardPage00() {
		super("wizardPage");
		setTitle("Carga de Archivos");
		setDescription("Seleccione el archivo que desea validar y/o editar");
	}

	@SuppressWarnings("deprecation")
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		FormLayout formLayout = new FormLayout();
		container.setLayout(formLayout);
		setControl(container);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "ec.gov.sri.dimm.ayuda.importar");

		Composite composite = new Composite(container, SWT.NONE);
		FormData fd_composite = new FormData();
		// Every attachment uses numerator 0, so the offsets are pixels from the container's
		// top-left corner. The row spans 5 to 422 across and 5 to 38 down, which makes it 33
		// pixels high.
		fd_composite.bottom = new FormAttachment(0, 38);
		fd_composite.top = new FormAttachment(0, 5);
		fd_composite.right = new FormAttachment(0, 422);
		fd_composite.left = new FormAttachment(0, 5);
		composite.setLayoutData(fd_composite);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite.setLayout(gridLayout);

		Label archivoLabel = new Label(composite, SWT.NONE);
		archivoLabel.setText("Archivo");
		
		txt_nombreArchivo = new Text(composite, SWT.BORDER);
		// Read-only, so the path can only come from the file dialog.
		txt_nombreArchivo.setEditable(false);		
		
		GridData gd_txt_nombreArchivo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_txt_nombreArchivo.widthHint = 305;
		txt_nombreArchivo.setLayoutData(gd_txt_nombreArchivo);

		Button buscarButton = new Button(composite, SWT.NONE);
		buscarButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				buscarArchivo();
			}
		});
		buscarButton.setText("Buscar");

		// With no file yet, this only sets the error message. The next line keeps the page
		// incomplete.
		checkCompleto();
		setPageComplete(false);
	}

	// abrir el buscador de archivos, y guardar el nombre del archivo
	// seleccionado
	private void buscarArchivo() {
		final FileDialog dialog = new FileDialog(this.getShell(), SWT.OPEN);
		dialog.setText("Abrir");
		dialog.setFilterPath(".");
		final String[] filterExt = { "*.xml" };
		// By default the dialog lists only files matching *.xml.
		dialog.setFilterExtensions(filterExt);
		filePath = dialog.open();
		// el dialogo devuelve null si se cancela
		txt_nombreArchivo.setText(filePath != null ? filePath : "");
		checkCompleto();
	}

	public String getFilePath() {
		return filePath;
	}

	private void checkCompleto() {
		if (filePath == null) {
			setErrorMessage("Seleccione un archivo");
		} else {
			setMessage("Haga click en finalizar para validar el archivo");
			setErrorMessage(null);
			setPageComplete(true);
		}
	}
}
