/*
 * Maps one detalleOtrosBienes element by extending DetalleOtrosBienesType with raw values tagged
 * @XmlTransient. Each setter stores its raw input and writes a translated value into the
 * superclass: the location becomes a UbicacionType, the country goes to pais, SI or NO becomes 1
 * or 2, and the acquisition year passes through.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetalleOtrosBienesType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "detalleOtrosBienes")
public class DpXmlOtrosBienes extends DetalleOtrosBienesType {
    @XmlTransient
    private int id;
	@XmlTransient
    private String ubicacionType; //EXT ECU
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
		// Only the value() strings of ECU and EXT set ubicacion; null or any other string clears
		// it.
		if(UbicacionType.ECU.value().equals(ubicacionType)){
    		super.setUbicacion(UbicacionType.ECU);
        }else if(UbicacionType.EXT.value().equals(ubicacionType)){
        	super.setUbicacion(UbicacionType.EXT);
        }else{
        	super.setUbicacion(null);
        }
	}
	public String getPaisType() {
		return paisType;
	}
	public void setPaisType(String paisType) {
		this.paisType = paisType;
		// An empty string and null both lead to setPais(null), the latter because !"".equals(null)
		// is true; any other text, even spaces, is stored as given.
		if(!"".equals(paisType)){
			super.setPais(paisType);
		}else{
			super.setPais(null);
		}
	}
	
	public Integer getAnioRegularizacionActivosType() {
		return anioRegularizacionActivosType;
	}

	public void setAnioRegularizacionActivosType(
			Integer anioRegularizacionActivosType) {
		this.anioRegularizacionActivosType = anioRegularizacionActivosType;
		// Null clears anioFiscalAdquisicion, and any other Integer is stored without a range
		// check.
		if(anioRegularizacionActivosType != null ){
			super.setAnioFiscalAdquisicion(anioRegularizacionActivosType);
		}else{
			super.setAnioFiscalAdquisicion(null);
		}
	}
	
	public String getRegularizacionActivosType() {
		return regularizacionActivosType;
	}

	public void setRegularizacionActivosType(String regularizacionActivosType) {
		this.regularizacionActivosType = regularizacionActivosType;
		// "SI" gives 1 and "NO" gives 2 by exact, case-sensitive comparison; "si", null or
		// anything else gives null.
		if("SI".equals(regularizacionActivosType)){
			super.setRegularizacionActivos(1);  
        }else if("NO".equals(regularizacionActivosType)){
        	super.setRegularizacionActivos(2); 
        }else{
        	super.setRegularizacionActivos(null); 
        }
	}
	
	
	
}
