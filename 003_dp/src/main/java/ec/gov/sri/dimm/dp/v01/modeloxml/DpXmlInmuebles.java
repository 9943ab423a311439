/*
 * Maps one detalleBienesInmuebles element by extending DetalleBienesInmueblesType with raw values
 * tagged @XmlTransient. Each setter keeps the raw value and writes a translated one into the
 * superclass: the location becomes a UbicacionType, the country becomes codPais, SI or NO becomes
 * 1 or 2, and the year passes through unchanged.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetalleBienesInmueblesType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "detalleBienesInmuebles")
public class DpXmlInmuebles extends DetalleBienesInmueblesType {
  @XmlTransient
  private int id;
  @XmlTransient
  private String paisType;
  @XmlTransient
  private String regularizacionActivosType;
  @XmlTransient
  private Integer anioRegularizacionActivosType;
  @XmlTransient
  private String ubicacionType;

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
    // Only the value() strings of ECU and EXT set ubicacion; null or any other string clears it.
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
    // An empty string gives a null codPais. A null input also gives null, because !"".equals(null)
    // is true and the null is passed through as it is. Text is not trimmed, so " " is stored as
    // the country code.
    if (!"".equals(paisType)) {
      super.setCodPais(paisType);
    } else {
      super.setCodPais(null);
    }
  }

  public Integer getAnioRegularizacionActivosType() {
    return anioRegularizacionActivosType;
  }

  public void setAnioRegularizacionActivosType(
     Integer anioRegularizacionActivosType) {
    this.anioRegularizacionActivosType = anioRegularizacionActivosType;
    // Both branches hand the superclass the same value, so null clears anioFiscalAdquisicion and
    // any other Integer, zero or negative included, is stored unchecked.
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
    // The literal, case-sensitive "SI" gives 1 and "NO" gives 2; "si", null or any other text
    // clears regularizacionActivos.
    if ("SI".equals(regularizacionActivosType)) {
      super.setRegularizacionActivos(1);
    } else if ("NO".equals(regularizacionActivosType)) {
      super.setRegularizacionActivos(2);
    } else {
      super.setRegularizacionActivos(null);
    }
  }
}
