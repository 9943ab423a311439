/*
 * A mapped superclass that gives each detail entity three persisted properties: a many-to-one link
 * to its DpFormulario header, a table-generated int id, and the detail's XML text. The mapping
 * annotations sit on the getters, so JPA uses property access.
 */
package ec.gov.sri.dimm.dp.persistencia;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 *	proposito: Columnas comunes de los detalles de un formulario: el formulario, el id y el xml
 *	del detalle
 *
 */
@MappedSuperclass
public abstract class DpDetalleFormulario {

    private DpFormulario	formularioDp;
    private int						id;
    /**
     * Starts as an empty string, not null, until setXml is called.
     */
    private String xml="";

    @ManyToOne
    public DpFormulario getFormularioDp() {
      return formularioDp;
    }

    public void setFormularioDp(DpFormulario formularioDp) {
      this.formularioDp = formularioDp;
    }

    @Id @Column @GeneratedValue (strategy=GenerationType.TABLE)
    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

	/**
	 * The column holds at most 5000 characters of XML.
	 */
	@Column (name="campo_xml", length=5000)
	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}
}
