/*
 * Extends PatrimonioType as the "patrimonio" XML root and adds a transient id and a transient list
 * of justification rows. The list never reaches the XML and is filled one item at a time by
 * persistListaDetalleJustificacion.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.PatrimonioType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "patrimonio")
public class DpXmlPatrimonio extends PatrimonioType {


    @XmlTransient
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<DpXmlJustificacion> getListaDetalleJustificacion() {
        return listaDetalleJustificacion;
    }

    public void setListaDetalleJustificacion(List<DpXmlJustificacion> listaDetalleJustificacion) {
        this.listaDetalleJustificacion = listaDetalleJustificacion;
    }

    /**
     * Starts as an empty ArrayList, so items can be appended without first calling the setter; the
     * setter swaps in the caller's list, and later appends go into that list.
     */
    @XmlTransient
    private List<DpXmlJustificacion> listaDetalleJustificacion = new ArrayList<DpXmlJustificacion>();

    public void persistListaDetalleJustificacion(DpXmlJustificacion item) {
        listaDetalleJustificacion.add(item);
    }
    
}
