/*
 * Holds one money or deposit detail read from the declaration XML and answers the checks that the
 * validators run against it. The country check calls tieneInformacionNueva, which defers to
 * isRegistraInfoSociedad, and the regularization check always gets false from this class.
 * getBusinessHash builds a text key from the identifying fields.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleDinero extends DigesterBeanSupport implements VerificablePais, Hashable, VerificaRegularizacionActivos {
    private String dineroEn;
    private Integer tipoInversion;
    private String ubicacion;
    private String pais;
    private String ifiEcuador;
    private String nombreIfiExterior;
    private String tipoMoneda;
    /**
     * saldo is printed by toString but is left out of both getBusinessHash and
     * isRegistraInfoSociedad, so two entries that differ only in balance give the same key.
     */
    private Double saldo;
    private Integer partesRelacionadas;
    private Integer regularizacionActivos;
    private Integer anioFiscalAdquisicion;
    
    public String getDineroEn() {
        return dineroEn;
    }

    public void setDineroEn(String dineroEn) {
        this.dineroEn = dineroEn;
    }

    public Integer getTipoInversion() {
        return tipoInversion;
    }

    public void setTipoInversion(Integer tipoInversion) {
        this.tipoInversion = tipoInversion;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getPais() {
        return pais;
    }

    /**
     * Delegates to isRegistraInfoSociedad, so ubicacion, dineroEn, saldo and the regularization
     * fields never make this true on their own.
     */
    @Override
    public boolean tieneInformacionNueva() {
        return isRegistraInfoSociedad();
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getIfiEcuador() {
        return ifiEcuador;
    }

    public void setIfiEcuador(String ifiEcuador) {
        this.ifiEcuador = ifiEcuador;
    }

    public String getNombreIfiExterior() {
        return nombreIfiExterior;
    }

    public void setNombreIfiExterior(String nombreIfiExterior) {
        this.nombreIfiExterior = nombreIfiExterior;
    }

    public String getTipoMoneda() {
        return tipoMoneda;
    }

    public void setTipoMoneda(String tipoMoneda) {
        this.tipoMoneda = tipoMoneda;
    }

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public Integer getPartesRelacionadas() {
        return partesRelacionadas;
    }

    public void setPartesRelacionadas(Integer partesRelacionadas) {
        this.partesRelacionadas = partesRelacionadas;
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

    /**
     * True when tipoInversion or partesRelacionadas is set, or when any of pais, ifiEcuador,
     * nombreIfiExterior or tipoMoneda is non-empty. Terms are evaluated left to right and stop at
     * the first true one, and the strings are dereferenced with isEmpty directly, so each string
     * that is reached must be non-null. For example, with tipoInversion = 3 none of the strings is
     * touched, but with tipoInversion unset a null pais throws.
     */
    public boolean isRegistraInfoSociedad() {
        return tipoInversion != null
                || !pais.isEmpty()
                || partesRelacionadas != null
                || !ifiEcuador.isEmpty()
                || !nombreIfiExterior.isEmpty()
                || !tipoMoneda.isEmpty();
    }

    @Override
    public String toString() {
        String NL = System.getProperty("line.separator");
        return "[DetalleDinero]" + NL +
                "  dineroEn: " + dineroEn + NL +
                "  tipoInversion: " + tipoInversion +NL +
                "  ubicacion: " + ubicacion + NL +
                "  pais: " + pais +NL +
                "  ifiEcuador: " + ifiEcuador +NL +
                "  nombreIfiExterior: " + nombreIfiExterior +NL +
                "  tipoMoneda: " + tipoMoneda +NL +
                "  saldo: " + saldo +NL +
                "  partesRelacionadas: " + partesRelacionadas + NL +
                "  regularizacionActivos: " + regularizacionActivos + NL +
                "  anioFiscalAdquisicion: " + anioFiscalAdquisicion;
    }

    /**
     * Joins the values with no separator, writes unset ones as "null", then appends the class
     * simple name. For example, dineroEn "A" and tipoInversion 2 with the rest null give
     * "A2nullnullnullnullnullnullDetalleDinero".
     */
    @Override
    public String getBusinessHash() {
        return dineroEn
                + tipoInversion
                + ubicacion
                + pais
                + ifiEcuador
                + nombreIfiExterior
                + tipoMoneda
                + partesRelacionadas
                + getClass().getSimpleName();
    }

    /**
     * Always returns false, whatever regularizacionActivos and anioFiscalAdquisicion hold.
     */
    @Override
    public boolean poseeNuevosDatosRegularizacion() {
        return false;
    }
}
