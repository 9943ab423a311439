/*
 * Holds one other-property detail from the declaration XML. isRegistraInfoSociedad decides both
 * tieneInformacionNueva and poseeNuevosDatosRegularizacion, so both checks agree for every entry.
 * getBusinessHash keys on the property type, location and country.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleOtrosBienes extends DigesterBeanSupport implements VerificablePais, Hashable, VerificaRegularizacionActivos {
    private Integer tipoBien;
    private String ubicacion;
    private String pais;
    private Double valor;
    private Integer regularizacionActivos;
    private Integer anioFiscalAdquisicion;

    public Integer getTipoBien() {
        return tipoBien;
    }

    public void setTipoBien(Integer tipoBien) {
        this.tipoBien = tipoBien;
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

    @Override
    public boolean tieneInformacionNueva() {
        return isRegistraInfoSociedad();
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * True when ubicacion or pais is non-empty, or when either regularization field is set;
     * tipoBien and valor play no part. ubicacion is dereferenced first and must be non-null, while
     * pais is reached only when ubicacion is empty. For example, empty ubicacion and pais with
     * anioFiscalAdquisicion set still returns true.
     */
    public boolean isRegistraInfoSociedad() {
        return !ubicacion.isEmpty() || !pais.isEmpty() || (regularizacionActivos != null) || (anioFiscalAdquisicion != null);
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
    public String toString() {
        String NL = System.getProperty("line.separator");
        return "[DetalleOtrosBienes]" + NL +
                "  tipoBien: " + tipoBien + NL +
                "  ubicacion: " + ubicacion + NL +
                "  pais: " + pais + NL +
                "  valor: " + valor + NL ;
    }

    @Override
    public String getBusinessHash() {
        // tipoBien is an Integer, but the String ubicacion turns the expression into string
        // concatenation, so null values appear as "null"; valor and the regularization fields are
        // excluded.
        return tipoBien
                + ubicacion
                + pais
                + getClass().getSimpleName();
    }

    @Override
    public boolean poseeNuevosDatosRegularizacion() {
        return (isRegistraInfoSociedad());
    }

}
