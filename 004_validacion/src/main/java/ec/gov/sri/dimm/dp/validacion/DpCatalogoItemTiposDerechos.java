package ec.gov.sri.dimm.dp.validacion;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * One right type of tiposDerechos.xml. The code must be a whole number; fechaFin is empty when
 * the type is still in force.
 */
public class DpCatalogoItemTiposDerechos {

	private String codigo;
	private String descripcion;
	private String fechaInicio;
	private String fechaFin;

	@XmlAttribute(name="codigo", required = true)
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@XmlAttribute(name="descripcion", required = true)
	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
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
