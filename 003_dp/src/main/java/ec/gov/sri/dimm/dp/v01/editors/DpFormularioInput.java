/*
 * Editor input for DpFormularioEditor that carries the stored form id, a display name and the
 * DpXmlFormulario being edited. addPages reads the three values to build each page. exists()
 * returns false and getPersistable() returns null, so the workbench neither lists this input among
 * recent editors nor restores it after a restart. equals is not overridden, so two inputs holding
 * the same id still count as different editors.
 */
package ec.gov.sri.dimm.dp.v01.editors;

import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class DpFormularioInput implements IEditorInput {
    private int idFormulario;
    private String		nombre;
    DpXmlFormulario informante;

    public DpFormularioInput( int idFormulario, String nombre, DpXmlFormulario informante ) {
        this.idFormulario = idFormulario;
        this.nombre = nombre;
        this.informante = informante;
    }

    /**
     * informante stays null here, and that null reaches every page built from this input.
     */
    public DpFormularioInput( int idFormulario, String nombre ) {
        this.idFormulario = idFormulario;
        this.nombre = nombre;
    }

    /**
     * Leaves idFormulario at 0 and both references null until the setters run.
     */
    public DpFormularioInput() {
    }

    public int getIdFormulario() {
        return idFormulario;
    }

    public void setIdFormulario( int idFormulario ) {
        this.idFormulario = idFormulario;
    }

    public boolean exists() {
        return false;
    }

    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    /**
     * Every instance returns the same class name, so this name does not tell one form from
     * another.
     */
    public String getName() {
        return DpFormularioInput.class.getName();
    }

    public IPersistableElement getPersistable() {
        return null;
    }

    public String getToolTipText() {
        return "tool tip";
    }

    /**
     * Returns null for every adapter type, so nothing can be adapted from this input.
     */
    public Object getAdapter( Class adapter ) {
        return null;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre( String nombre ) {
        this.nombre = nombre;
    }

    public DpXmlFormulario getInformante() {
        return informante;
    }

    public void setInformante( DpXmlFormulario informante ) {
        this.informante = informante;
    }
}
