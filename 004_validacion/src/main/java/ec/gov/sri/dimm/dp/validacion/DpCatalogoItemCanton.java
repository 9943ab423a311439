package ec.gov.sri.dimm.dp.validacion;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * One canton of a province in provincias.xml. Its code starts with the code of its province.
 */
public class DpCatalogoItemCanton {

	private String codigo;
	private String nombre;

	@XmlAttribute(name="codigo", required = true)
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@XmlAttribute(name="nombre", required = true)
	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
