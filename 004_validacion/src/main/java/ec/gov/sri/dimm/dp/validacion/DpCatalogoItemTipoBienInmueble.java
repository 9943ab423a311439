/*
 * Holds one catalog entry read from XML attributes: a numeric codigo, a descripcion, and the
 * fechaInicio/fechaFin pair kept as raw strings. JAXB binds through the annotated getters and
 * calls the setters while unmarshalling.
 */
package ec.gov.sri.dimm.dp.validacion;

import javax.xml.bind.annotation.XmlAttribute;

public class DpCatalogoItemTipoBienInmueble {

	private Integer codigo;
	private String descripcion;
	private String fechaInicio;
	
	private String fechaFin;
	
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
	 * Stores the text upper-cased, so every loaded description is upper case; a null value throws
	 * NullPointerException.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion.toUpperCase();
	}

	
}
