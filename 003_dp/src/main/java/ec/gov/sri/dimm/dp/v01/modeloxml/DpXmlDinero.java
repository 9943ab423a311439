/*
 * JAXB root element "detalleDinero" built on DetalleDineroType. Each setter stores the entered
 * string in a transient field and, except for setId, also sets the matching typed superclass
 * property that gets marshalled. The ways of translating differ by field: dineroEn, ubicacion and
 * partesRelacionadas match enum strings, tipoInversion is parsed as an int, and pais turns "" into
 * null. ifiEcuador, tipoMoneda and nombreIfiExterior are passed through, and only null clears
 * them. The regularization year and the SI/NO flag follow the same rules as the other detail
 * classes. Getters return the stored strings, so values set straight on the superclass are not
 * reflected in them.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetalleDineroType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.DineroEnType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.PartesRelacionadasType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement( name = "detalleDinero" )
public class DpXmlDinero extends DetalleDineroType {

	/*
	 * Estos datos son usados para crear la lista de xml del listado
	 */
	@XmlTransient
	private int id;
	@XmlTransient
	private String dineroEnType;
	@XmlTransient
	private String tipoInversionDEType;
	@XmlTransient
	private String ubicacionType;
	@XmlTransient
	private String paisType;
	@XmlTransient
	private String ifiEcuadorType;
	@XmlTransient
	private String nombreIfiExteriorType;
	@XmlTransient
	private String tipoMonedaType;
	@XmlTransient
	private String partesRelacionadasType;
	@XmlTransient
	private String regularizacionActivosType;
	@XmlTransient
	private Integer anioRegularizacionActivosType;

	public int getId(){

		return id;
	}

	public void setId( int id ){

		this.id = id;
	}

	public String getDineroEnType(){

		return dineroEnType;
	}

	public void setDineroEnType( String dineroEnType ){

		this.dineroEnType = dineroEnType;
		// The string must equal one constant's value() exactly, case included. null or any other
		// string clears dineroEn.
		if( DineroEnType.EFE.value().equals( dineroEnType ) ) {
			super.setDineroEn( DineroEnType.EFE );
		} else if( DineroEnType.IFI.value().equals( dineroEnType ) ) {
			super.setDineroEn( DineroEnType.IFI );
		} else if( DineroEnType.OTR.value().equals( dineroEnType ) ) {
			super.setDineroEn( DineroEnType.OTR );
		} else {
			super.setDineroEn( null );
		}
	}

	public String getTipoInversionDEType(){

		return tipoInversionDEType;
	}

	public void setTipoInversionDEType( String tipoInversionDEType ){

		this.tipoInversionDEType = tipoInversionDEType;
		// The string is stored before parsing, so a value like "3" sets 3, while "a" throws
		// NumberFormatException and leaves the string changed but tipoInversion unchanged. null or
		// "" clears it.
		if( tipoInversionDEType != null && !tipoInversionDEType.isEmpty() ) {
			super.setTipoInversion( Integer.parseInt( tipoInversionDEType ) );
		} else {
			super.setTipoInversion( null );
		}
	}

	public String getUbicacionType(){

		return ubicacionType;
	}

	public void setUbicacionType( String ubicacionType ){

		this.ubicacionType = ubicacionType;
		// Only the two UbicacionType values map. Anything else clears ubicacion.
		if( UbicacionType.ECU.value().equals( ubicacionType ) ) {
			super.setUbicacion( UbicacionType.ECU );
		} else if( UbicacionType.EXT.value().equals( ubicacionType ) ) {
			super.setUbicacion( UbicacionType.EXT );
		} else {
			super.setUbicacion( null );
		}
	}

	public String getPaisType(){

		return paisType;
	}

	public void setPaisType( String paisType ){

		this.paisType = paisType;
		// An empty country becomes null, so pais is never "".
		if( paisType != null && !paisType.isEmpty() ) {
			super.setPais( paisType );
		} else {
			super.setPais( null );
		}
	}

	public String getIfiEcuadorType(){

		return ifiEcuadorType;
	}

	public void setIfiEcuadorType( String ifiEcuadorType ){

		this.ifiEcuadorType = ifiEcuadorType;
		// Only null is turned into null, so an empty string is passed on as "", unlike pais.
		if( ifiEcuadorType != null ) {
			super.setIfiEcuador( ifiEcuadorType );
		} else {
			super.setIfiEcuador( null );
		}

	}

	public String getNombreIfiExteriorType(){

		return nombreIfiExteriorType;
	}

	public String getTipoMonedaType(){

		return tipoMonedaType;
	}

	public void setTipoMonedaType( String tipoMonedaType ){

		this.tipoMonedaType = tipoMonedaType;
		// As with ifiEcuador, only null clears tipoMoneda, and "" is kept.
		if( tipoMonedaType != null ) {
			super.setTipoMoneda( tipoMonedaType );
		} else {
			super.setTipoMoneda( null );
		}
	}

	public void setNombreIfiExteriorType( String nombreIfiExteriorType ){

		this.nombreIfiExteriorType = nombreIfiExteriorType;
		// Only null clears nombreIfiExterior, and any other string, empty included, is copied as
		// it is.
		if (nombreIfiExteriorType != null) {
			super.setNombreIfiExterior( nombreIfiExteriorType );
		} else {
			super.setNombreIfiExterior( null );
		}
	}

	public Integer getAnioRegularizacionActivosType(){

		return anioRegularizacionActivosType;
	}

	public void setAnioRegularizacionActivosType( Integer anioRegularizacionActivosType ){

		this.anioRegularizacionActivosType = anioRegularizacionActivosType;
		// A null year clears anioFiscalAdquisicion, and any other value is copied.
		if( anioRegularizacionActivosType != null ) {
			super.setAnioFiscalAdquisicion( anioRegularizacionActivosType );
		} else {
			super.setAnioFiscalAdquisicion( null );
		}
	}

	public String getRegularizacionActivosType(){

		return regularizacionActivosType;
	}

	public void setRegularizacionActivosType( String regularizacionActivosType ){

		this.regularizacionActivosType = regularizacionActivosType;
		// "SI" gives 1 and "NO" gives 2, compared with case. Other strings or null clear
		// regularizacionActivos.
		if( "SI".equals( regularizacionActivosType ) ) {
			super.setRegularizacionActivos( 1 );
		} else if( "NO".equals( regularizacionActivosType ) ) {
			super.setRegularizacionActivos( 2 );
		} else {
			super.setRegularizacionActivos( null );
		}
	}

	public String getPartesRelacionadasType(){

		return partesRelacionadasType;
	}

	public void setPartesRelacionadasType( String partesRelacionadasType ){

		this.partesRelacionadasType = partesRelacionadasType;
		// The enum values are compared with the string, and the result is stored as 1 for SI and 2
		// for NO. Anything else clears partesRelacionadas.
		if( PartesRelacionadasType.SI.value().equals( partesRelacionadasType ) ) {
			super.setPartesRelacionadas( 1 );
		} else if( PartesRelacionadasType.NO.value().equals( partesRelacionadasType ) ) {
			super.setPartesRelacionadas( 2 );
		} else {
			super.setPartesRelacionadas( null );
		}
	}
}
