/*
 * Acts as the JAXB root element decPat and extends the generated DecPatType with working state
 * tagged @XmlTransient. That state is an id, a name, a date, ten detail lists, three BigDecimal
 * totals and three raw code strings. Callers fill the form through the persist methods, which each
 * append one item to its list, and through persistDetallePatrimonio, which also attaches the
 * patrimonio to the superclass. The three code setters keep the raw string and write the matching
 * enum into DecPatType through super, so the raw string and the enum stay in step only when they
 * are set through these setters.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DecPatType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoDecType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoIdentType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "decPat")
public class DpXmlFormulario extends DecPatType {   
    @XmlTransient
    private int id;
    @XmlTransient
    private String nombreF="";
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getNombreF() {
        return nombreF;
    }
    public void setNombreF(String nombreF) {
        this.nombreF = nombreF;
    }
    
    @XmlTransient
    private String fecha="";

    /**
     * Seven lists are created at their declarations and the other three in the constructor, so
     * every list starts empty and non-null and the persist methods can add without a null check,
     * until a list setter is called with null.
     */
    @XmlTransient
    private List<DpXmlInversiones> listaDetalleInversiones = new ArrayList<DpXmlInversiones>();    
    @XmlTransient
    private List<DpXmlCuentasPorCobrar> listaDetalleCuentasXCobrar;    
    @XmlTransient
    private List<DpXmlVehiculosYNaves> listaDetalleVehiculosYNaves = new ArrayList<DpXmlVehiculosYNaves>();    
    @XmlTransient
    private List<DpXmlOtrosBienes> listaDetalleOtrosBienes = new ArrayList<DpXmlOtrosBienes>();    
    @XmlTransient
    private List<DpXmlDinero> listaDetalleDinero = new ArrayList<DpXmlDinero>();    
    @XmlTransient
    private List<DpXmlInmuebles> listaDetalleBienesInmuebles = new ArrayList<DpXmlInmuebles>();    
    @XmlTransient
    private List<DpXmlPasivos> listaDetallePasivo = new ArrayList<DpXmlPasivos>();    
    @XmlTransient
    private List<DpXmlJustificacion> listaJustificaciones = new ArrayList<DpXmlJustificacion>();    
    @XmlTransient
	private List<DpXmlOtrosActivos> listaOtrosActivos;
    @XmlTransient
    private List<DpXmlDerechos> listaDerechos;    
    
    /**
     * None of the three totals is computed in this class; they stay null until their setters are
     * called.
     */
    @XmlTransient
    private BigDecimal totalPasivo;
    @XmlTransient
    private BigDecimal valorActivo;
    @XmlTransient
    private BigDecimal valorActivosRegularizados;

    /**
     * These are raw codes as received; setTipoDecType, setTipoIdentType and setTipoIdentConyType
     * derive the matching DecPatType enums from them.
     */
    @XmlTransient
    private String tipoDecType;
    @XmlTransient
    private String tipoIdentType;
    @XmlTransient
    private String tipoIdentConyType;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public List<DpXmlInversiones> getListaDetalleInversiones() {
        return listaDetalleInversiones;
    }

    /**
     * The given list is stored by reference and not copied, so later persistDetalleInversiones
     * calls add to the caller's list; the other list setters behave the same way.
     */
    public void setListaDetalleInversiones(
            List<DpXmlInversiones> listaDetalleInversiones) {
        this.listaDetalleInversiones = listaDetalleInversiones;
    }

    public List<DpXmlCuentasPorCobrar> getListaDetalleCuentasXCobrar() {
        return listaDetalleCuentasXCobrar;
    }

    public void setListaDetalleCuentasXCobrar(
            List<DpXmlCuentasPorCobrar> listaDetalleCuentasXCobrar) {
        this.listaDetalleCuentasXCobrar = listaDetalleCuentasXCobrar;
    }

    public List<DpXmlVehiculosYNaves> getListaDetalleVehiculosYNaves() {
        return listaDetalleVehiculosYNaves;
    }

    public void setListaDetalleVehiculosYNaves(
            List<DpXmlVehiculosYNaves> listaDetalleVehiculosYNaves) {
        this.listaDetalleVehiculosYNaves = listaDetalleVehiculosYNaves;
    }

    public List<DpXmlOtrosBienes> getListaDetalleOtrosBienes() {
        return listaDetalleOtrosBienes;
    }

    public void setListaDetalleOtrosBienes(
            List<DpXmlOtrosBienes> listaDetalleOtrosBienes) {
        this.listaDetalleOtrosBienes = listaDetalleOtrosBienes;
    }

    public List<DpXmlDinero> getListaDetalleDinero() {
        return listaDetalleDinero;
    }

    public void setListaDetalleDinero(List<DpXmlDinero> listaDetalleDinero) {
        this.listaDetalleDinero = listaDetalleDinero;
    }

    public List<DpXmlInmuebles> getListaDetalleBienesInmuebles() {
        return listaDetalleBienesInmuebles;
    }

    public void setListaDetalleBienesInmuebles(
            List<DpXmlInmuebles> listaDetalleBienesInmuebles) {
        this.listaDetalleBienesInmuebles = listaDetalleBienesInmuebles;
    }

    public List<DpXmlPasivos> getListaDetallePasivo() {
        return listaDetallePasivo;
    }

    public void setListaDetallePasivo(List<DpXmlPasivos> listaDetallePasivo) {
        this.listaDetallePasivo = listaDetallePasivo;
    }

    public List<DpXmlJustificacion> getListaJustificaciones() {
        return listaJustificaciones;
    }

    public void setListaJustificaciones(
            List<DpXmlJustificacion> listaJustificaciones) {
        this.listaJustificaciones = listaJustificaciones;
    }
    
    /**
     * Creates the three lists that are left unset at their declarations, so that every persist
     * method finds a list to add to.
     */
    public DpXmlFormulario(){
    	listaDetalleCuentasXCobrar = new ArrayList<DpXmlCuentasPorCobrar>();    
		listaOtrosActivos = new ArrayList<DpXmlOtrosActivos>();
	    listaDerechos = new ArrayList<DpXmlDerechos>(); 
    }
    
    /**
     * The item is appended without any check, so duplicates stay and the list keeps the order of
     * the calls; every persist method below works the same way on its own list.
     */
    public void persistDetalleInversiones(DpXmlInversiones item){
    	listaDetalleInversiones.add(item); 
    }
    
    public void persistirDetalleCtasXCobrar(DpXmlCuentasPorCobrar item){
        listaDetalleCuentasXCobrar.add(item);
    }
    
    public void persistDetalleVehiculosYNaves(DpXmlVehiculosYNaves item){
    	listaDetalleVehiculosYNaves.add(item);
    }
    
    public void persistDetalleOtrosBienes(DpXmlOtrosBienes item){
    	listaDetalleOtrosBienes.add(item);
    }

    public void persistDetalleDinero(DpXmlDinero item){
        listaDetalleDinero.add(item);
    }
    
    public void persistDetalleBienesInmuebles(DpXmlInmuebles item){
    	listaDetalleBienesInmuebles.add(item);
    }
    
    public void persistDetallePasivo(DpXmlPasivos item){
    	listaDetallePasivo.add(item);
    }
    
    public void persistDetalleDerecho(DpXmlDerechos item){
    	listaDerechos.add(item);
    }
    
    public void persistDetalleOtrosActivos(DpXmlOtrosActivos item){
    	listaOtrosActivos.add(item);
    }
    
    /**
     * When anio is 2009, the item's anioAnterior, crecimientoPat and decrecimientoPat are cleared
     * and no justifications are taken. For any other year, the item's justification list is
     * appended to listaJustificaciones, so calling this twice for one item adds its justifications
     * twice. In both cases the item becomes the superclass patrimonio.
     */
    public void persistDetallePatrimonio(DpXmlPatrimonio item){
    	if(this.getAnio()==2009){
    		item.setAnioAnterior(null);
    		item.setCrecimientoPat(null);
    		item.setDecrecimientoPat(null);
    	}else{
    		// ArrayList.addAll throws NullPointerException on a null collection, so for any year
    		// other than 2009 the item must return a non-null justification list.
    		listaJustificaciones.addAll(item.getListaDetalleJustificacion());
    	}
    	this.setPatrimonio(item);
    }
    
    public BigDecimal getTotalPasivo() {
        return totalPasivo;
    }
    public void setTotalPasivo(BigDecimal totalPasivo) {
        this.totalPasivo = totalPasivo;
    }
    public BigDecimal getValorActivo() {
        return valorActivo;
    }
    public void setValorActivo(BigDecimal valorActivo) {
        this.valorActivo = valorActivo;
    }
    public BigDecimal getValorActivosRegularizados() {
        return valorActivosRegularizados;
    }
    public void setValorActivosRegularizados(BigDecimal valorActivosRegularizados) {
        this.valorActivosRegularizados = valorActivosRegularizados;
    }
    public String getTipoDecType() {
        return tipoDecType;
    }

    public void setTipoDecType(String tipoDecType) {
        this.tipoDecType = tipoDecType;
        // The input is compared exactly against the value() of IND, SOC and SCD; null or any
        // unmatched code leaves tipoDec null while the raw string is still kept.
        if (TipoDecType.IND.value().equals(tipoDecType)) {
            super.setTipoDec(TipoDecType.IND);
        } else if (TipoDecType.SOC.value().equals(tipoDecType)) {
            super.setTipoDec(TipoDecType.SOC);
        }else if (TipoDecType.SCD.value().equals(tipoDecType)) {
        	super.setTipoDec(TipoDecType.SCD);
        } else {
            super.setTipoDec(null);
        }
    }
    public String getTipoIdentType() {
        return tipoIdentType;
    }
    public void setTipoIdentType(String tipoIdentType) {
        this.tipoIdentType = tipoIdentType;
        // The value() strings of C, P, R and E are recognised; any other input, null included,
        // clears tipoIdent.
        if (TipoIdentType.C.value().equals(tipoIdentType)) {
            super.setTipoIdent(TipoIdentType.C);
        } else if (TipoIdentType.P.value().equals(tipoIdentType)) {
            super.setTipoIdent(TipoIdentType.P);
        } else if (TipoIdentType.R.value().equals(tipoIdentType)) {
            super.setTipoIdent(TipoIdentType.R);
        } else if (TipoIdentType.E.value().equals(tipoIdentType)) {
            super.setTipoIdent(TipoIdentType.E);
        } else {
            super.setTipoIdent(null);
        }
    }
    public String getTipoIdentConyType() {
        return tipoIdentConyType;
    }
    /**
     * Unlike setTipoIdentType, this accepts only C, P and R. E or any other code clears the
     * spouse's identification type, number and name together, so any spouse number or name set
     * earlier is erased if this later runs with an unmatched code.
     */
    public void setTipoIdentConyType(String tipoIdentConyType) {
        this.tipoIdentConyType = tipoIdentConyType;
        if (TipoIdentType.C.value().equals(tipoIdentConyType)) {
            super.setTipoIdentCony(TipoIdentType.C);
        } else if (TipoIdentType.P.value().equals(tipoIdentConyType)) {
            super.setTipoIdentCony(TipoIdentType.P);
        } else if (TipoIdentType.R.value().equals(tipoIdentConyType)) {
            super.setTipoIdentCony(TipoIdentType.R);
        } else {
            super.setTipoIdentCony(null);
            super.setNumIdentCony(null);
            super.setNombreCony(null);
        }
    }
	
	public List<DpXmlOtrosActivos> getListaOtrosActivos() {
		return listaOtrosActivos;
	}

	/**
	 * The list is stored by reference like the other lists; passing null here makes
	 * persistDetalleOtrosActivos throw, and the same holds for setListaDerechos and
	 * persistDetalleDerecho.
	 */
	public void setListaOtrosActivos(List<DpXmlOtrosActivos> listaOtrosActivos) {
		this.listaOtrosActivos = listaOtrosActivos;
	}

	public List<DpXmlDerechos> getListaDerechos() {
		return listaDerechos;
	}

	public void setListaDerechos(List<DpXmlDerechos> listaDerechos) {
		this.listaDerechos = listaDerechos;
	}
    
}
