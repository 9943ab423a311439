/*
 * Wizard page that lists the stored forms in a table and lets the user delete one, edit its
 * informant data in a dialog, or select one for the wizard to open. The list fetched from the
 * service is kept in formularios, and each table row is created in that list's order. A row's
 * selection index is therefore also the list index that every action uses. Delete and informant
 * edit both write through the service and then clear and rebuild the table, which fetches the list
 * again and leaves nothing selected. The page becomes complete only after a row is selected.
 */
package ec.gov.sri.dimm.dp.v01.wizards.editar;

import com.swtdesigner.ResourceManager;

import ec.gov.sri.dimm.dp.ActivatorDp;
import ec.gov.sri.dimm.dp.formas.ManejoInformanteEdit;
import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

public class DpEditarWizardPage01 extends WizardPage {

	private final DpServicioFormulario servicio = (DpServicioFormulario) BeanFactory.getBean("servicioFormularioDp");
	/**
	 * Filled by listarFormularios. Its order must match the table rows, since rows are looked up
	 * by selection index.
	 */
	private List<DpFormulario> formularios = null;
	private Table table;
	private Button eliminarButton;
	private Button editarButton;

	public DpEditarWizardPage01() {
		super("wizardPage");
		setTitle("Listado de Anexos Existentes");
		setDescription("Seleccione un anexo para continuar");
		setImageDescriptor(ResourceManager.getPluginImageDescriptor(ActivatorDp.getDefault(), "icons/logowizards.jpg"));
	}

	@SuppressWarnings("deprecation")
	public void createControl(Composite parent) {
		// Starts incomplete so Finish stays off until a row is chosen.
		setPageComplete(false);
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		container.setLayout(gridLayout);
		setControl(container);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "ec.gov.sri.dimm.ayuda.editar");

		table = new Table(container, SWT.BORDER | SWT.FULL_SELECTION);
		table.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The buttons are disabled at creation and by every reload, and enabled by a row
				// selection. Each action reads the selected index.
				eliminarButton.setEnabled(true);
				editarButton.setEnabled(true);
				seleccionarFormulario();
			}
		});
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		GridData gd_table = new GridData(SWT.FILL, SWT.TOP, true, false);
		gd_table.heightHint = 121;
		table.setLayoutData(gd_table);

		TableColumn newColumnTableColumn = new TableColumn(table, SWT.NONE);
		newColumnTableColumn.setWidth(21);
		newColumnTableColumn.setText("Nro.");

		TableColumn newColumnTableColumn_1 = new TableColumn(table, SWT.NONE);
		newColumnTableColumn_1.setWidth(400);
		newColumnTableColumn_1.setText("Nombre");

		TableColumn newColumnTableColumn_2 = new TableColumn(table, SWT.NONE);
		newColumnTableColumn_2.setWidth(150);
		newColumnTableColumn_2.setText("Fecha de Modificación");

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(253, 35));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 2;
		composite.setLayout(gridLayout_1);

		eliminarButton = new Button(composite, SWT.NONE);
		GridData gd_eliminarButton = new GridData(SWT.LEFT, SWT.TOP, false, false);
		eliminarButton.setLayoutData(gd_eliminarButton);
		eliminarButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				eliminarFormulario();
			}
		});
		eliminarButton.setEnabled(false);
		eliminarButton.setText("Eliminar");

		editarButton = new Button(composite, SWT.NONE);
		editarButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editarInformante();
			}
		});
		GridData gd_editarButton = new GridData(SWT.LEFT, SWT.TOP, false, false);
		editarButton.setLayoutData(gd_editarButton);
		editarButton.setEnabled(false);
		editarButton.setText("Editar Datos Informante");

		// Runs after both buttons exist, because listarFormularios disables them.
		listarFormularios();
	}

	private void listarFormularios() {
		formularios = servicio.list();
		int idx = 1;
		for (DpFormulario item : formularios) {
			TableItem titem = new TableItem(table, SWT.NONE);
			// Column 0 shows a 1-based position, not the form id. With three forms the rows read
			// 1, 2, 3 while their list indexes are 0, 1, 2.
			titem.setText(0, String.valueOf(idx));
			titem.setText(1, item.getNombre());
			titem.setText(2, item.getFecha());
			idx++;
		}
		// The rebuilt table has no selection, so the actions and Finish wait for a new one.
		eliminarButton.setEnabled(false);
		editarButton.setEnabled(false);
		setPageComplete(false);
	}

	private void seleccionarFormulario() {
		if (table.getSelection() == null) {
			setErrorMessage("Seleccione el año para continuar");
			setPageComplete(false);
		} else {
			setErrorMessage(null);
			setPageComplete(true);
		}
	}

	public DpFormulario getFormularioSeleccionado() {
		int idx = table.getSelectionIndex();
		// Precondition: a row is selected. With no selection, getSelectionIndex returns -1 and the
		// list lookup throws.
		return formularios.get(idx);
	}

	private void eliminarFormulario() {
		MessageBox messageBox = new MessageBox(getShell(), SWT.APPLICATION_MODAL | SWT.YES | SWT.NO);
		messageBox.setText("Advertencia");
		messageBox.setMessage("Está seguro que desea eliminar el archivo");
		// Nothing is deleted unless the user answers Yes. Answering No leaves the list as it is.
		if (messageBox.open() == SWT.YES) {
			int itemSeleccionado;
			itemSeleccionado = table.getSelectionIndex();
			DpFormulario form = formularios.get(itemSeleccionado);
			servicio.delete(form.getId());
			// The table must be emptied first, because listarFormularios only appends rows.
			table.removeAll();
			listarFormularios();
		}
	}

	// Método actualiza informacion formulario
	private void editarInformante() {
		int itemSeleccionado;
		itemSeleccionado = table.getSelectionIndex();
		DpFormulario form = formularios.get(itemSeleccionado);
		// Loads the full XML model of the chosen form by its id. The dialog's data comes from this
		// model, and this model is the object saved afterwards.
		DpXmlFormulario formu = servicio.find(form.getId());
		// pasar los datos a xml para luego editar
		DpXmlFormulario informante = new DpXmlFormulario();
		toInformante(informante, formu, form.getId());
		try {
			// If building or running the dialog throws, the exception is only printed. The steps
			// below still save the copy, which then holds the values read from the model.
			ManejoInformanteEdit dlg = new ManejoInformanteEdit(this.getShell(), informante);

			 dlg.open();
			 informante = dlg.informante;
		} catch (Exception e) {
			e.printStackTrace();
		}
		 toFomulario(informante,formu);
		// Stores the model under the same id, then rebuilds the table so the listed name and date
		// come from the service again.
		servicio.storeUpdate(formu, form.getId());
		table.removeAll();
		listarFormularios();
	}

	/**
	 * Copies the informant fields and the given id into the empty model handed to the dialog, so
	 * the dialog edits a copy instead of the loaded model.
	 */
	private void toInformante(DpXmlFormulario informante, DpXmlFormulario formu, int id) {
		informante.setId(id);
		informante.setAnio(formu.getAnio());
		informante.setNombre(formu.getNombre());
		informante.setNombreCony(formu.getNombreCony());
		informante.setNumIdent(formu.getNumIdent());
		informante.setNumIdentCony(formu.getNumIdentCony());
		informante.setTipoDec(formu.getTipoDec());
		informante.setTipoIdent(formu.getTipoIdent());
		informante.setTipoIdentCony(formu.getTipoIdentCony());
		informante.setRegularizacionActivos(formu.getRegularizacionActivos());
	}

	/**
	 * Copies the dialog's values back onto the loaded model. The id is not copied, so the model
	 * keeps its own.
	 */
	private void toFomulario(DpXmlFormulario informante, DpXmlFormulario formu) {
		formu.setAnio(informante.getAnio());
		formu.setNombre(informante.getNombre());
		formu.setNombreCony(informante.getNombreCony());
		formu.setNumIdent(informante.getNumIdent());
		formu.setNumIdentCony(informante.getNumIdentCony());
		formu.setTipoDec(informante.getTipoDec());
		formu.setTipoIdent(informante.getTipoIdent());
		formu.setTipoIdentCony(informante.getTipoIdentCony());
		formu.setRegularizacionActivos(informante.getRegularizacionActivos());
	}

}	// fin DpEditarWizardPage01
