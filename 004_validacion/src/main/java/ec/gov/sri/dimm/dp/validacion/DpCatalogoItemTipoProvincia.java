/*
 * JAXB creates each province empty, sets its two required attributes through the setters and adds
 * every canton child element to the list field.
 */
package ec.gov.sri.dimm.dp.validacion;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One province of provincias.xml with its cantons as canton child elements.
 */
public class DpCatalogoItemTipoProvincia {

	private String codigo;
	private String nombre;

	/**
	 * Initialised here so a province read without canton children has an empty list; getCantones
	 * hands out this list itself, so changes to it change the province.
	 */
	@XmlElement(name = "canton")
	private List<DpCatalogoItemCanton> cantones = new ArrayList<DpCatalogoItemCanton>();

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

	public List<DpCatalogoItemCanton> getCantones() {
		return cantones;
	}

}
