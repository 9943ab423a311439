/*
 * Holds one real-estate entry of the declaration, filled through setters, for the country and
 * asset-regularization checks. Both tieneInformacionNueva and poseeNuevosDatosRegularizacion
 * answer from isRegistraInfoInmuebles. An entry therefore counts as carrying the newer data as
 * soon as any of codPais, regularizacionActivos or anioFiscalAdquisicion is set.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleBienesInmuebles extends DigesterBeanSupport implements VerificablePais, VerificaRegularizacionActivos {

    private Integer tipoInmueble;
    private String ubicacion;
    private String codPais;
    private Integer provincia;
    private Integer canton;
    private String fechaInscripcion;
    private String claveCat;
    private Double valor;

    /**
     * These two fields are left out of toString but still count in isRegistraInfoInmuebles.
     */
    private Integer regularizacionActivos;
    private Integer anioFiscalAdquisicion;

    public Integer getTipoInmueble() {
        return tipoInmueble;
    }

    public void setTipoInmueble(Integer tipoInmueble) {
        this.tipoInmueble = tipoInmueble;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    /**
     * The country used by VerificablePais checks is the codPais field, because this class has no
     * separate pais field.
     */
    @Override
    public String getPais() {
        return getCodPais();
    }

    @Override
    public boolean tieneInformacionNueva() {
        return isRegistraInfoInmuebles();
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public Integer getProvincia() {
        return provincia;
    }

    public void setProvincia(Integer provincia) {
        this.provincia = provincia;
    }

    public Integer getCanton() {
        return canton;
    }

    public void setCanton(Integer canton) {
        this.canton = canton;
    }

    public String getFechaInscripcion() {
        return fechaInscripcion;
    }

    public void setFechaInscripcion(String fechaInscripcion) {
        this.fechaInscripcion = fechaInscripcion;
    }

    public String getClaveCat() {
        return claveCat;
    }

    public void setClaveCat(String claveCat) {
        this.claveCat = claveCat;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getCodPais() {
        return codPais;
    }

    public void setCodPais(String codPais) {
        this.codPais = codPais;
    }

    public boolean isRegistraInfoInmuebles() {
        // An entry with only regularizacionActivos set returns true. With all three fields null it
        // returns false, whatever the other fields hold, so pre-cutoff checks gated on new data
        // skip it.
        return (codPais != null || regularizacionActivos != null || anioFiscalAdquisicion != null);
    }

    public Integer getRegularizacionActivos() {
        return regularizacionActivos;
    }

    public void setRegularizacionActivos(Integer regularizacionActivos) {
        this.regularizacionActivos = regularizacionActivos;
    }

    public Integer getAnioFiscalAdquisicion() {
        return anioFiscalAdquisicion;
    }

    public void setAnioFiscalAdquisicion(Integer anioFiscalAdquisicion) {
        this.anioFiscalAdquisicion = anioFiscalAdquisicion;
    }

    @Override
    public boolean poseeNuevosDatosRegularizacion() {
        return this.isRegistraInfoInmuebles();
    }

    @Override
    public String toString() {
        // Lines use the platform separator, so the text differs between systems. The output lists
        // the eight declared data fields and not the regularization pair.
        String NL = System.getProperty("line.separator");

        StringBuilder sb = new StringBuilder();
        sb.append("[DetalleBienesInmuebles]").append(NL);

        sb.append("  tipoInmueble: " + tipoInmueble).append(NL);
        sb.append("  ubicacion: " + ubicacion).append(NL);
        sb.append("  codPais: " + codPais).append(NL);
        sb.append("  provincia: " + provincia).append(NL);
        sb.append("  canton: " + canton).append(NL);
        sb.append("  fechaInscripcion: " + fechaInscripcion).append(NL);
        sb.append("  claveCat: " + claveCat).append(NL);
        sb.append("  valor: " + valor).append(NL);
        return sb.toString();
    }
}
