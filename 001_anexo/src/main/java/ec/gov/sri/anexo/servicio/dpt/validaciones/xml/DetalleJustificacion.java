/*
 * Holds one justification code for a change in net worth, which Patrimonio checks and collects;
 * its key is the code followed by the class simple name.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleJustificacion extends DigesterBeanSupport implements Hashable {

    private Integer justificVariacion;

    public Integer getJustificVariacion() {
        return justificVariacion;
    }

    public void setJustificVariacion(Integer justificVariacion) {
        this.justificVariacion = justificVariacion;
    }

    @Override
    public String toString() {
        String NL = System.getProperty("line.separator");
        return "[DetalleJustificacion]" + NL +
                "  justificVariacion: " + justificVariacion + NL ;
    }

    @Override
    public String getBusinessHash() {
        // A null code gives "nullDetalleJustificacion", and code 4 gives "4DetalleJustificacion".
        return justificVariacion + getClass().getSimpleName();
    }
}
