/*
 * A JPA entity for one declaration header. Its getter annotations map a table-generated id, the
 * whole declaration XML, a name, a date kept as text, and the asset and liability totals. Detail
 * entities point to it through their many-to-one link, and it keeps no reference back to them.
 */
package ec.gov.sri.dimm.dp.persistencia;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 *	proposito: Guardar la cabecera de una declaracion patrimonial: su XML, nombre, fecha y
 *	los totales de activos y pasivos
 *
 */
@Entity
public class DpFormulario {

    private int						id;
    /**
     * Empty string by default, not null, until setXml is called.
     */
    private String xml="";
    private String nombre;
    private String fecha;
    private BigDecimal valorActivo;
    private BigDecimal totalPasivo;

    @Id @Column @GeneratedValue (strategy=GenerationType.TABLE)
    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

	/**
	 * Uses the same column name and 5000-character limit as the detail rows.
	 */
	@Column (name="campo_xml", length=5000)
	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	@Column (length=500)
	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * Text in the short date format, not a date column.
	 */
	@Column (length=20)
	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	/**
	 * Precision 19 with scale 2 allows 17 integer digits and two decimals, so 1234.5 is stored as
	 * 1234.50.
	 */
	@Column (precision=19, scale=2)
	public BigDecimal getValorActivo() {
		return valorActivo;
	}

	public void setValorActivo(BigDecimal valorActivo) {
		this.valorActivo = valorActivo;
	}

	/**
	 * Same precision and scale as the asset total.
	 */
	@Column (precision=19, scale=2)
	public BigDecimal getTotalPasivo() {
		return totalPasivo;
	}

	public void setTotalPasivo(BigDecimal totalPasivo) {
		this.totalPasivo = totalPasivo;
	}
}
