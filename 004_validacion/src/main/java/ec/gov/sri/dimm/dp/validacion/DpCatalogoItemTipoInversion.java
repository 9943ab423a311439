/*
 * Maps one inversion entry of the tipos_inversion catalog from XML attributes and reports, through
 * the Habil interface, whether the entry is enabled. The habilitado attribute is kept exactly as
 * read, and estaHabilitado turns it into a boolean.
 */
package ec.gov.sri.dimm.dp.validacion;

import ec.gov.sri.anexo.modelo.interfaz.Habil;

import javax.xml.bind.annotation.XmlAttribute;

public class DpCatalogoItemTipoInversion implements Habil {

	private Integer codigo;
	private String descripcion;
	private String fechaInicio;

	private String fechaFin;

	private String habilitado;

	@XmlAttribute(name="fechaInicio", required = true)
	public String getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(String fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	@XmlAttribute(name="fechaFin", required = true)
	public String getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(String fechaFin) {
		this.fechaFin = fechaFin;
	}

	@XmlAttribute(name="codigo", required = true)
	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	@XmlAttribute(name="descripcion", required = true)
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Stored upper-cased; null throws NullPointerException.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion.toUpperCase();
	}

	@Override
	@XmlAttribute(name="habilitado", required = true)
	public String getHabilitado() {
		return habilitado;
	}

	public void setHabilitado(String habilitado) {
		this.habilitado = habilitado;
	}

	/**
	 * True only for the exact text SI: "si", " SI" or a missing attribute (null) all give false,
	 * and null is handled because equals is called on the literal.
	 */
	@Override
	public boolean estaHabilitado() {
		return "SI".equals(getHabilitado());
	}
}
