/*
 * Holds one rights entry of the declaration, filled through setters, for the country,
 * duplicate-detection and regularization checks. As with receivables, tieneInformacionNueva always
 * returns true and poseeNuevosDatosRegularizacion repeats it, so every entry is treated as
 * carrying the newer data.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleDerecho extends DigesterBeanSupport implements VerificablePais, Hashable, VerificaRegularizacionActivos {

    private Integer tipoDerecho;
    private String ubicacion;
    private String pais;
    private Double valor;

    private Integer regularizacionActivos;
    private Integer anioFiscalAdquisicion;

    public Integer getTipoDerecho() {
        return tipoDerecho;
    }

    public void setTipoDerecho(Integer tipoDerecho) {
        this.tipoDerecho = tipoDerecho;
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
        return true;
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
    public String getBusinessHash() {
        return tipoDerecho
                + ubicacion
                + pais
                + this.getClass().getSimpleName();
    }

    @Override
    public boolean poseeNuevosDatosRegularizacion() {
        return this.tieneInformacionNueva();
    }

}
