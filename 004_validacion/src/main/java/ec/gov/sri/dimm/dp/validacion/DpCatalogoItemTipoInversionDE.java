/*
 * JAXB creates each instance empty and fills the codigo and descripcion attributes, both declared
 * required, through the setters; the getters carry the attribute mapping.
 */
package ec.gov.sri.dimm.dp.validacion;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * One investment type of money, tipoInversionDE.xml (1 to 5).
 */
public class DpCatalogoItemTipoInversionDE {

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
