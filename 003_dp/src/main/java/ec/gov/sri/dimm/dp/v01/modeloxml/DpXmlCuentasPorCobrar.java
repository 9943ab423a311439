/*
 * JAXB root element "detalleCtasXCobrar" built on DetalleCtasXCobrarType. Each transient String
 * field keeps the value exactly as it was entered, and its getter returns that copy. Some setters
 * also translate the value into the typed superclass property that gets marshalled:
 * tipoIdentificacion, ubicacion, pais, partesRelacionadas, anioFiscalAdquisicion and
 * regularizacionActivos. Name, debtor type, id number and balance are kept only as transient
 * copies. The two copies agree only when values go through these setters, because calling the
 * superclass setters directly leaves the strings unchanged.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetalleCtasXCobrarType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.PartesRelacionadasType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoIdentType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "detalleCtasXCobrar")
public class DpXmlCuentasPorCobrar extends DetalleCtasXCobrarType {

	/*
	 * Estos datos son usados para crear la lista de xml del listado
	 */
	@XmlTransient
	private int id;
	/**
	 * Transient fields are left out of the XML, so only the superclass properties are marshalled.
	 */
	@XmlTransient
	private String nombreDeudorType;
	@XmlTransient
	private String tipoDeudorType;
	@XmlTransient
	private String tipoIdentType;
	@XmlTransient
	private String numeroIdentificacionType;
	@XmlTransient
	private String ubicacionType;
	@XmlTransient
	private String paisCuentasType;
	@XmlTransient
	private String partesRelacionadasCuentasType;
	@XmlTransient
	private String saldoType;
	
	@XmlTransient
	private String regularizacionActivosType;
	@XmlTransient
	private Integer anioRegularizacionActivosType;

	public int getId() {

		return id;
	}

	public void setId( int id ) {

		this.id = id;
	}

	public String getNombreDeudorType() {

		return nombreDeudorType;
	}

	public void setNombreDeudorType( String nombreDeudorType ) {

		this.nombreDeudorType = nombreDeudorType;
	}

	public String getTipoDeudorType() {

		return tipoDeudorType;
	}

	public void setTipoDeudorType( String tipoDeudorType ) {

		this.tipoDeudorType = tipoDeudorType;
	}

	public String getTipoIdentType() {

		return tipoIdentType;
	}

	public void setTipoIdentType( String tipoIdentType ) {

		this.tipoIdentType = tipoIdentType;
		// Each string is compared, with case, against each enum constant's value(). The first
		// match sets the typed property, and null or any unknown string clears it. The raw string
		// is stored either way.
		if( TipoIdentType.C.value().equals( tipoIdentType ) ) {
			super.setTipoIdentificacion( TipoIdentType.C );
		} else if( TipoIdentType.P.value().equals( tipoIdentType ) ) {
			super.setTipoIdentificacion( TipoIdentType.P );
		} else if( TipoIdentType.R.value().equals( tipoIdentType ) ) {
			super.setTipoIdentificacion( TipoIdentType.R );
		} else if( TipoIdentType.E.value().equals( tipoIdentType ) ) {
			super.setTipoIdentificacion( TipoIdentType.E );
		} else {
			super.setTipoIdentificacion( null );
		}

	}

	public String getNumeroIdentificacionType() {

		return numeroIdentificacionType;
	}

	public void setNumeroIdentificacionType( String numeroIdentificacionType ) {

		this.numeroIdentificacionType = numeroIdentificacionType;
	}

	public String getUbicacionType() {

		return ubicacionType;

	}

	public void setUbicacionType( String ubicacionType ) {

		this.ubicacionType = ubicacionType;
		// Only the two UbicacionType values map. Anything else, null included, clears ubicacion.
		if( UbicacionType.ECU.value().equals( ubicacionType ) ) {
			super.setUbicacion( UbicacionType.ECU );
		} else if( UbicacionType.EXT.value().equals( ubicacionType ) ) {
			super.setUbicacion( UbicacionType.EXT );
		} else {
			super.setUbicacion( null );
		}

	}

	public String getPaisCuentasType() {

		return paisCuentasType;
	}

	public void setPaisCuentasType( String paisCuentasType ) {

		this.paisCuentasType = paisCuentasType;
		// An empty string becomes null, so pais stays unset instead of holding "".
		if( paisCuentasType != null && !paisCuentasType.isEmpty() ) {
			super.setPais( paisCuentasType );
		} else {
			super.setPais( null );
		}

	}

	public String getPartesRelacionadasCuentasType() {

		return partesRelacionadasCuentasType;
	}

	/**
	 * SI sets 1 and NO sets 2. Any other value, null included, clears partesRelacionadas.
	 */
	public void setPartesRelacionadasCuentasType( String partesRelacionadasCuentasType ) {

		this.partesRelacionadasCuentasType = partesRelacionadasCuentasType;

		// The enum is used only for its strings. The property stores the number 1 or 2.
		if( PartesRelacionadasType.SI.value().equals( partesRelacionadasCuentasType ) ) {
			super.setPartesRelacionadas( 1 );
		} else if( PartesRelacionadasType.NO.value().equals( partesRelacionadasCuentasType ) ) {
			super.setPartesRelacionadas( 2 );
		} else {
			super.setPartesRelacionadas( null );
		}
	}

	public String getSaldoType() {

		return saldoType;
	}

	/**
	 * saldoType is never copied to the superclass, so the balance stays only in this transient
	 * copy.
	 */
	public void setSaldoType( String saldoType ) {

		this.saldoType = saldoType;
	}

	public Integer getAnioRegularizacionActivosType() {
		return anioRegularizacionActivosType;
	}

	public void setAnioRegularizacionActivosType( Integer anioRegularizacionActivosType ) {
		this.anioRegularizacionActivosType = anioRegularizacionActivosType;
		// Both branches pass the same value, so a null year clears anioFiscalAdquisicion.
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
		// The check uses the literals "SI" and "NO" and is case-sensitive. "SI" gives 1, "NO"
		// gives 2, and "si", "" or null clear regularizacionActivos.
		if( "SI".equals( regularizacionActivosType ) ) {
			super.setRegularizacionActivos( 1 );
		} else if( "NO".equals( regularizacionActivosType ) ) {
			super.setRegularizacionActivos( 2 );
		} else {
			super.setRegularizacionActivos( null );
		}
	}
}
