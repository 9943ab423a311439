/*
 * Maps one detalleOtrosActivos element by extending DetalleOtrosActivosType with raw values tagged
 * @XmlTransient. Each setter stores its raw input and writes a translated value into the
 * superclass through super: the location becomes a UbicacionType, the country goes to pais, SI or
 * NO becomes 1 or 2, and the year passes through.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetalleOtrosActivosType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "detalleOtrosActivos")
public class DpXmlOtrosActivos extends DetalleOtrosActivosType {
    @XmlTransient
    private int id;
	@XmlTransient
    private String ubicacionType; //EXT ECU
    @XmlTransient
    private String paisCuentasType;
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
		// Only the value() strings of ECU and EXT set ubicacion; null or an unknown code clears
		// it, while the raw string is still kept.
		if(UbicacionType.ECU.value().equals(ubicacionType)){
    		super.setUbicacion(UbicacionType.ECU);
        }else if(UbicacionType.EXT.value().equals(ubicacionType)){
        	super.setUbicacion(UbicacionType.EXT);
        }else{
        	super.setUbicacion(null);
        }
	}
	public String getPaisCuentasType() {
		return paisCuentasType;
	}
	public void setPaisCuentasType(String paisCuentasType) {
		this.paisCuentasType = paisCuentasType;
		// The value goes to setPais in this supertype. An empty string becomes null, null stays
		// null because !"".equals(null) is true, and blank or padded text is passed through
		// untrimmed.
		if(!"".equals(paisCuentasType)){
			super.setPais(paisCuentasType);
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
		// Null clears anioFiscalAdquisicion; any other Integer, including zero, is copied through
		// without a range check.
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
		// The literal "SI" gives 1 and "NO" gives 2, case-sensitive; lower-case, null or other
		// text leaves regularizacionActivos null.
		if("SI".equals(regularizacionActivosType)){
			super.setRegularizacionActivos(1);  
        }else  if("NO".equals(regularizacionActivosType)){
        	super.setRegularizacionActivos(2); 
        }else{
            super.setRegularizacionActivos(null); 
        }
	}
	
	
	
}
