package ec.gov.sri.dimm.dp.validacion;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * One financial institution of bancos.xml; its codigo is the ifiEcuador value of a dinero entry.
 */
public class DpCatalogoItemBancos {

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
