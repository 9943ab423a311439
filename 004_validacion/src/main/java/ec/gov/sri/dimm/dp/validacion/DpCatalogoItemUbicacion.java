/*
 * JAXB builds each instance with the no-argument constructor and sets codigo and descripcion
 * through the setters; the annotated getters map both attributes, declared required.
 */
package ec.gov.sri.dimm.dp.validacion;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * One location of ubicacion.xml (ECU, EXT).
 */
public class DpCatalogoItemUbicacion {

	private String codigo;
	private String descripcion;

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
}
