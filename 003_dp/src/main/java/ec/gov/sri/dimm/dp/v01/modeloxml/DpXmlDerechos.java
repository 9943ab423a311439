/*
 * JAXB root element "detalleDerechos" built on DetalleDerechosType. Transient fields keep the
 * entered values, and most setters also set the typed superclass property that gets marshalled.
 * The right type is parsed from its string, the location maps to UbicacionType, an empty country
 * is turned into null, and the regularization year and SI/NO flag are handled as in the other
 * detail classes. valorType is kept only as a transient copy. Getters return the copies, not the
 * superclass values.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetalleDerechosType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "detalleDerechos")
public class DpXmlDerechos extends DetalleDerechosType {

	/*
	 * Estos datos son usados para crear la lista de xml del listado
	 */
	@XmlTransient
	private int id;
	@XmlTransient
	private String tipoDerechoType;
	@XmlTransient
	private String ubicacionType;
	@XmlTransient
	private String paisType;
	@XmlTransient
	private BigDecimal valorType;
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

	public String getTipoDerechoType(){

		return tipoDerechoType;
	}

	public void setTipoDerechoType( String tipoDerechoType ){

		this.tipoDerechoType = tipoDerechoType;
		// The string is stored before parsing. A non-numeric value such as "x" throws
		// NumberFormatException, which leaves the string changed but tipoDerecho untouched. Null
		// or "" also leaves tipoDerecho as it was, where other setters here clear their property.
		if (tipoDerechoType != null && !tipoDerechoType.isEmpty()) {
			super.setTipoDerecho( Integer.parseInt(tipoDerechoType) );
		}
	}

	public String getUbicacionType(){

		return ubicacionType;
	}

	public void setUbicacionType( String ubicacionType ){

		this.ubicacionType = ubicacionType;
		// Only the two UbicacionType values map. Any other value clears ubicacion.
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
		// An empty country becomes null.
		if (paisType != null && !paisType.isEmpty()) {
			super.setPais( paisType );
		}else {
			super.setPais( null );
		}
	}

	public BigDecimal getValorType(){

		return valorType;
	}

	public void setValorType( BigDecimal valorType ){

		// The value is not copied to the superclass.
		this.valorType = valorType;
	}

	public Integer getAnioRegularizacionActivosType() {
		return anioRegularizacionActivosType;
	}

	public void setAnioRegularizacionActivosType( Integer anioRegularizacionActivosType ) {
		this.anioRegularizacionActivosType = anioRegularizacionActivosType;
		if( anioRegularizacionActivosType != null ) {
			super.setAnioFiscalAdquisicion( anioRegularizacionActivosType );
		} else {
			super.setAnioFiscalAdquisicion( null );
		}
	}

	public String getRegularizacionActivosType() {
		return regularizacionActivosType;
	}

	public void setRegularizacionActivosType( String regularizacionActivosType ) {
		this.regularizacionActivosType = regularizacionActivosType;
		// "SI" gives 1 and "NO" gives 2, matched with case. Any other value clears
		// regularizacionActivos.
		if( "SI".equals( regularizacionActivosType ) ) {
			super.setRegularizacionActivos( 1 );
		} else if( "NO".equals( regularizacionActivosType ) ) {
			super.setRegularizacionActivos( 2 );
		} else {
			super.setRegularizacionActivos( null );
		}
	}
}
