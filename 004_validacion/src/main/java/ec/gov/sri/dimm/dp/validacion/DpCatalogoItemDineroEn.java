/*
 * JAXB fills an instance created empty through the setters and binds the two attributes via the
 * annotated getters; both attributes are declared required.
 */
package ec.gov.sri.dimm.dp.validacion;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * One entry of dineroEn.xml (EFE, IFI, OTR).
 */
public class DpCatalogoItemDineroEn {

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
