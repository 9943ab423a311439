/*
 * Extends DetallePasivoType's sibling DetalleVehiculosType as the "detalleVehiculos" XML root,
 * adding transient raw-value fields. Each setter keeps the raw input and pushes a converted value
 * into the parent's XML property, so the getters and the marshalled XML can hold different forms
 * of the same data. Empty or unrecognised input becomes null on the parent, which leaves that
 * element out.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetalleVehiculosType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "detalleVehiculos")
public class DpXmlVehiculosYNaves extends DetalleVehiculosType {

    @XmlTransient
    private int id;

    @XmlTransient
    private String ubicacionType;

    @XmlTransient
    private String paisType;

    @XmlTransient
    private String regularizacionActivosType;

    @XmlTransient
    private Integer anioRegularizacionActivosType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUbicacionType() {
        return ubicacionType;
    }

    public void setUbicacionType(String ubicacionType) {
        this.ubicacionType = ubicacionType;
        // Uses the same ECU/EXT matching as the liability class: exact value() comparison, and
        // null or unknown text clears the parent's location.
        if (UbicacionType.ECU.value().equals(ubicacionType)) {
            super.setUbicacion(UbicacionType.ECU);
        } else if (UbicacionType.EXT.value().equals(ubicacionType)) {
            super.setUbicacion(UbicacionType.EXT);
        } else {
            super.setUbicacion(null);
        }
    }

    public String getPaisType() {
        return paisType;
    }

    public void setPaisType(String paisType) {
        this.paisType = paisType;
        // An empty string is turned into null, while null itself also reaches setPais unchanged,
        // because "".equals(null) is false.
        if (!"".equals(paisType)) {
            super.setPais(paisType);
        } else {
            super.setPais(null);
        }
    }

    public Integer getAnioRegularizacionActivosType() {
        return anioRegularizacionActivosType;
    }

    public void setAnioRegularizacionActivosType(Integer anioRegularizacionActivosType) {
        this.anioRegularizacionActivosType = anioRegularizacionActivosType;
        // A null year clears the parent's fiscal acquisition year; any non-null year is passed on
        // as given.
        if (anioRegularizacionActivosType != null) {
            super.setAnioFiscalAdquisicion(anioRegularizacionActivosType);
        } else {
            super.setAnioFiscalAdquisicion(null);
        }
    }

    public String getRegularizacionActivosType() {
        return regularizacionActivosType;
    }

    public void setRegularizacionActivosType(String regularizacionActivosType) {
        this.regularizacionActivosType = regularizacionActivosType;
        // Converts the case-sensitive text flag to a number: "SI" gives 1 and "NO" gives 2, while
        // "si", an empty string or null give null.
        if ("SI".equals(regularizacionActivosType)) {
            super.setRegularizacionActivos(1);
        } else if ("NO".equals(regularizacionActivosType)) {
            super.setRegularizacionActivos(2);
        } else {
            super.setRegularizacionActivos(null);
        }
    }
    
}
