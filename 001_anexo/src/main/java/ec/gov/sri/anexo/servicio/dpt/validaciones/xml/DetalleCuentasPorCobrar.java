/*
 * Holds one accounts-receivable entry, filled through setters, for the country,
 * duplicate-detection and regularization checks. tieneInformacionNueva always returns true and
 * poseeNuevosDatosRegularizacion delegates to it. Checks gated on new data therefore run for every
 * entry, including TipoIdentificacionCtasXCobrarValidador for years before the cutoff.
 * getBusinessHash builds an identity string from the descriptive fields so entries can be
 * compared.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleCuentasPorCobrar extends DigesterBeanSupport implements VerificablePais, Hashable, VerificaRegularizacionActivos {

    private String nombreDeudor;
    /**
     * When the identification type is validated, tipoDeudor is compared against TipoDeudorEnum
     * codes and tipoIdentificacion against TipoIdentificacionEnum codes.
     */
    private Integer tipoDeudor;
    private String tipoIdentificacion;
    private String numeroIdentificacion;
    private String ubicacion;
    private String pais;
    private Integer partesRelacionadas;
    private Double saldo;

    /**
     * These are kept for the regularization checks but left out of both toString and
     * getBusinessHash.
     */
    private Integer regularizacionActivos;
    private Integer anioFiscalAdquisicion;

    /**
     * @return the nombreDeudor
     */
    public String getNombreDeudor() {
        return nombreDeudor;
    }

    /**
     * @param nombreDeudor the nombreDeudor to set
     */
    public void setNombreDeudor(String nombreDeudor) {
        this.nombreDeudor = nombreDeudor;
    }

    /**
     * @return the tipoDeudor
     */
    public Integer getTipoDeudor() {
        return tipoDeudor;
    }

    /**
     * @param tipoDeudor the tipoDeudor to set
     */
    public void setTipoDeudor(Integer tipoDeudor) {
        this.tipoDeudor = tipoDeudor;
    }

    /**
     * @return the tipoIdentificacion
     */
    public String getTipoIdentificacion() {
        return tipoIdentificacion;
    }

    /**
     * @param tipoIdentificacion the tipoIdentificacion to set
     */
    public void setTipoIdentificacion(String tipoIdentificacion) {
        this.tipoIdentificacion = tipoIdentificacion;
    }

    /**
     * @return the numeroIdentificacion
     */
    public String getNumeroIdentificacion() {
        return numeroIdentificacion;
    }

    /**
     * @param numeroIdentificacion the numeroIdentificacion to set
     */
    public void setNumeroIdentificacion(String numeroIdentificacion) {
        this.numeroIdentificacion = numeroIdentificacion;
    }

    /**
     * @return the ubicacion
     */
    public String getUbicacion() {
        return ubicacion;
    }

    /**
     * @param ubicacion the ubicacion to set
     */
    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    /**
     * @return the pais
     */
    public String getPais() {
        return pais;
    }

    /**
     * @param pais the pais to set
     */
    public void setPais(String pais) {
        this.pais = pais;
    }

    /**
     * @return the partesRelacionadas
     */
    public Integer getPartesRelacionadas() {
        return partesRelacionadas;
    }

    /**
     * @param partesRelacionadas the partesRelacionadas to set
     */
    public void setPartesRelacionadas(Integer partesRelacionadas) {
        this.partesRelacionadas = partesRelacionadas;
    }

    /**
     * @return the saldo
     */
    public Double getSaldo() {
        return saldo;
    }

    /**
     * @param saldo the saldo to set
     */
    public void setSaldo(Double saldo) {
        this.saldo = saldo;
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
    public boolean tieneInformacionNueva() {
        return true;
    }

    @Override
    public String toString() {
        String NL = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        sb.append("[DetalleCtasXCobrar]").append(NL);

        sb.append("  nombreDeudor: " + nombreDeudor).append(NL);
        sb.append("  tipoDeudor: " + tipoDeudor).append(NL);
        sb.append("  tipoIdentificacion: " + tipoIdentificacion).append(NL);
        sb.append("  numeroIdentificacion: " + numeroIdentificacion).append(NL);
        sb.append("  ubicacion: " + ubicacion).append(NL);
        sb.append("  pais: " + pais).append(NL);
        sb.append("  partesRelacionadas: " + partesRelacionadas).append(NL);
        sb.append("  saldo: " + saldo).append(NL);

        return sb.toString();
    }

    @Override
    public String getBusinessHash() {
        return nombreDeudor
                + tipoDeudor
                + tipoIdentificacion
                + numeroIdentificacion
                + ubicacion
                + pais
                + partesRelacionadas
                + saldo
                + this.getClass().getSimpleName();
    }

    @Override
    public boolean poseeNuevosDatosRegularizacion() {
        return this.tieneInformacionNueva();
    }
}
