/*
 * Holds one investment detail from the declaration XML. getPais maps codpais onto the country
 * interface. Both tieneInformacionNueva and poseeNuevosDatosRegularizacion rest on
 * isRegistraInfoNuevaInversiones, so one set of fields decides both checks. getBusinessHash gives
 * a text key made from the identifying fields.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

import java.math.BigDecimal;

public class DetalleInversiones extends DigesterBeanSupport  implements VerificablePais, Hashable, VerificaRegularizacionActivos {
    private Integer tipoInversion;
    private String ubicacion;
    private Double valor;
    private String codpais;
    private String nombempresa;
    /**
     * porcentpart enters the key through BigDecimal.toString, which keeps the scale, so 10.5 and
     * 10.50 give different keys.
     */
    private BigDecimal porcentpart;
    private Long numAcc;
    private Integer relacionadas;
    private Integer regularizacionActivos;
    private Integer anioFiscalAdquisicion;

    public Integer getTipoInversion() {
        return tipoInversion;
    }

    public void setTipoInversion(Integer tipoInversion) {
        this.tipoInversion = tipoInversion;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    /**
     * Exposes codpais under the name that VerificablePais requires, since this class has no
     * separate pais field.
     */
    public String getPais() {
        return getCodpais();
    }

    @Override
    public boolean tieneInformacionNueva() {
        return isRegistraInfoNuevaInversiones();
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getCodpais() {
        return codpais;
    }

    public void setCodpais(String codpais) {
        this.codpais = codpais;
    }

    public String getNombempresa() {
        return nombempresa;
    }

    public void setNombempresa(String nombempresa) {
        this.nombempresa = nombempresa;
    }

    public BigDecimal getPorcentpart() {
        return porcentpart;
    }

    public void setPorcentpart(BigDecimal porcentpart) {
        this.porcentpart = porcentpart;
    }

    public Long getNumAcc() {
        return numAcc;
    }

    public void setNumAcc(Long numAcc) {
        this.numAcc = numAcc;
    }

    public Integer getRelacionadas() {
        return relacionadas;
    }

    public void setRelacionadas(Integer relacionadas) {
        this.relacionadas = relacionadas;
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
     * True when codpais or nombempresa is non-null and non-empty, or when any of porcentpart,
     * numAcc, relacionadas, regularizacionActivos or anioFiscalAdquisicion is set. The strings are
     * null-checked here, so an entry with only tipoInversion, ubicacion and valor returns false
     * without throwing.
     */
    public boolean isRegistraInfoNuevaInversiones() {
        return  (codpais != null && !codpais.isEmpty()) ||
                (nombempresa != null && !nombempresa.isEmpty()) || 
                porcentpart != null ||
                numAcc != null || 
                relacionadas != null ||
                regularizacionActivos != null ||
                anioFiscalAdquisicion != null;
    }

    @Override
    public String toString() {
        String NL = System.getProperty("line.separator");
        return "[DetalleInversiones]" + NL +
                "  tipoInversion: " + tipoInversion + NL +
                "  ubicacion: " + ubicacion + NL +
                "  valor: " + valor + NL +
                "  codpais: " + codpais + NL +
                "  nombempresa: " + nombempresa + NL +
                "  porcentpart: " + porcentpart + NL +
                "  numAcc: " + numAcc + NL +
                "  relacionadas: " + relacionadas + NL;
    }

    /**
     * The expression starts from the Integer tipoInversion, but because ubicacion is a String the
     * whole thing becomes string concatenation, so a null tipoInversion is written as "null" and
     * is not unboxed. valor, regularizacionActivos and anioFiscalAdquisicion are not part of the
     * key.
     */
    @Override
    public String getBusinessHash() {
        return tipoInversion
                + ubicacion
                + codpais
                + nombempresa
                + porcentpart
                + numAcc
                + relacionadas
                + getClass().getSimpleName();
    }

    @Override
    public boolean poseeNuevosDatosRegularizacion() {
        return isRegistraInfoNuevaInversiones();
    }
}
