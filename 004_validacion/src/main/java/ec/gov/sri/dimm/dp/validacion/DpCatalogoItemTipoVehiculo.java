/*
 * Maps one vehiculo entry of the tipos_vehiculo catalog: four XML attributes are bound through the
 * annotated getters, and both dates are held as unparsed strings.
 */
package ec.gov.sri.dimm.dp.validacion;

import javax.xml.bind.annotation.XmlAttribute;

public class DpCatalogoItemTipoVehiculo {

	private Integer codigo;
	private String descripcion;
	private String fechaInicio;
	
	private String fechaFin;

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
	 * JAXB calls this setter during unmarshalling, so every loaded descripcion is upper case; a
	 * null argument throws NullPointerException.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion.toUpperCase();
	}
	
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

}
