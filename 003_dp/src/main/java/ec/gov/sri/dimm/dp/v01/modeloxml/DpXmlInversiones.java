/*
 * Maps one detalleInversiones element by extending DetalleInversionesType with raw values tagged
 * @XmlTransient. The setters for location, country, related parties, regularisation flag and year
 * store the raw value and write a translated value into the superclass. The company name,
 * participation percentage and share count are only kept in this subclass, because their setters
 * write nothing to the supertype.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetalleInversionesType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.PartesRelacionadasType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "detalleInversiones")
public class DpXmlInversiones extends DetalleInversionesType {
	@XmlTransient
	private int id;
	@XmlTransient
	private String ubicacionType; //EXT ECU
	@XmlTransient
	private String paisInvType;
	/**
	 * These three strings are kept only here; no setter in this class copies them into
	 * DetalleInversionesType.
	 */
	@XmlTransient
	private String nombEmpresaType;
	@XmlTransient
	private String porcentParTypet;
	@XmlTransient
	private String numAccionesType;
	@XmlTransient
	private String partesRelacionadasInvType;//SI NO 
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

	/**
	 * The value() strings of ECU and EXT select the enum; null or anything else clears ubicacion.
	 */
	public void setUbicacionType(String ubicacionType) {
		this.ubicacionType = ubicacionType;
		if(UbicacionType.ECU.value().equals(ubicacionType)){
			super.setUbicacion(UbicacionType.ECU);
        }else if(UbicacionType.EXT.value().equals(ubicacionType)){
        	super.setUbicacion(UbicacionType.EXT);
        }else{
        	super.setUbicacion(null);
        }
	}

	public String getPaisInvType() {
		return paisInvType;
	}

	public void setPaisInvType(String paisInvType) {
		this.paisInvType = paisInvType;
		// The value is written through setCodpais, with a lower-case p in this supertype. An empty
		// string and null both end up as null, and any other text, spaces included, passes through
		// untrimmed.
		if(!"".equals(paisInvType)){
			super.setCodpais(paisInvType);
		}else{
			super.setCodpais(null);
		}
	}

	public String getNombEmpresaType() {
		return nombEmpresaType;
	}

	public void setNombEmpresaType(String nombEmpresaType) {
		this.nombEmpresaType = nombEmpresaType;
	}

	public String getPorcentParTypet() {
		return porcentParTypet;
	}

	public void setPorcentParTypet(String porcentParTypet) {
		this.porcentParTypet = porcentParTypet;
	}

	public String getNumAccionesType() {
		return numAccionesType;
	}

	public void setNumAccionesType(String numAccionesType) {
		this.numAccionesType = numAccionesType;
	}

	public String getPartesRelacionadasInvType() {
		return partesRelacionadasInvType;
	}

	/**
	 * SI maps to 1 and NO to 2. Any other value, null included, clears relacionadas.
	 */
	public void setPartesRelacionadasInvType(String partesRelacionadasInvType) {
		this.partesRelacionadasInvType = partesRelacionadasInvType;
		// Matching here uses the PartesRelacionadasType value() strings, whereas
		// setRegularizacionActivosType below compares the literal "SI" and "NO".
		if(PartesRelacionadasType.SI.value().equals(partesRelacionadasInvType)){
			super.setRelacionadas(1);  
        }else if(PartesRelacionadasType.NO.value().equals(partesRelacionadasInvType)){
        	super.setRelacionadas(2);  
        }else{
        	super.setRelacionadas(null);
        }
	}
	
	public Integer getAnioRegularizacionActivosType() {
		return anioRegularizacionActivosType;
	}

	public void setAnioRegularizacionActivosType(
			Integer anioRegularizacionActivosType) {
		this.anioRegularizacionActivosType = anioRegularizacionActivosType;
		// Null clears anioFiscalAdquisicion and any other Integer passes through unchecked, so the
		// branch only decides between the same two outcomes.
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
		// The match is exact and case-sensitive: "SI" gives 1, "NO" gives 2, and null or any other
		// text gives null.
		if("SI".equals(regularizacionActivosType)){
			super.setRegularizacionActivos(1);  
        }else if("NO".equals(regularizacionActivosType)){
        	super.setRegularizacionActivos(2); 
        }else{
        	super.setRegularizacionActivos(null); 
        }
	}

	
	
}
