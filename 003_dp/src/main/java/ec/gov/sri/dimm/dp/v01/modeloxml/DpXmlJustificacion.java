package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetalleJustificacionType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * JAXB root for one justification of the patrimony variation, nested under patrimonio/justificacion
 * when the declaration is exported. The id is the stored row's id and never reaches the XML.
 */
@XmlRootElement(name = "detalleJustificacion")
public class DpXmlJustificacion extends DetalleJustificacionType {

    @XmlTransient
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
