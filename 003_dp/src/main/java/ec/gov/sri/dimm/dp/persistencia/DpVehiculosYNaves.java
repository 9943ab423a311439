/*
 * JPA entity that stores one vehicle or vessel entry of a declaration as XML text, linked to the
 * DpFormulario it belongs to. The mapping annotations sit on the getters, so JPA reads and writes
 * the values through these accessors rather than the fields directly.
 */
package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 *	proposito: Guardar los datos de Vehiculos y naves
 *
 */
@Entity
public class DpVehiculosYNaves {

    private DpFormulario	formularioDp;
    private int						id;

    /**
     * Many rows can point to the same form, and the foreign key lives in this entity's table.
     */
    @ManyToOne
    public DpFormulario getFormularioDp() {
      return formularioDp;
    }

    public void setFormularioDp(DpFormulario formularioDp) {
      this.formularioDp = formularioDp;
    }

    /**
     * TABLE generation keeps the next id in a provider-managed table, so ids are assigned on
     * persist and need not be set by callers.
     */
    @Id @Column @GeneratedValue (strategy=GenerationType.TABLE)
    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }
    /**
     * Starts as an empty string, so an entity that is never given XML stores "" instead of null.
     */
    private String xml="";

	/**
	 * Text longer than 5000 characters does not fit the column.
	 */
	@Column (name="campo_xml", length=5000)
	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}
}
