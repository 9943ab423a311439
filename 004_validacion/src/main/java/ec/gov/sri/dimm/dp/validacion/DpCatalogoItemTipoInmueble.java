/*
 * Maps one entry of the tiposInmueble catalog: codigo, descripcion, fechaInicio and fechaFin come
 * from XML attributes of the same names, and the dates stay unparsed strings.
 */
package ec.gov.sri.dimm.dp.validacion;

import javax.xml.bind.annotation.XmlAttribute;

public class DpCatalogoItemTipoInmueble {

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
	 * Upper-cases on the way in, so "casa" is stored as "CASA"; passing null fails with
	 * NullPointerException.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion.toUpperCase();
	}

	
}
