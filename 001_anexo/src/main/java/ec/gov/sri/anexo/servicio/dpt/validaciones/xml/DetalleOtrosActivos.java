/*
 * Holds one other-asset detail from the declaration XML. tieneAlgunValor is the single test behind
 * both tieneInformacionNueva and poseeNuevosDatosRegularizacion, so any filled field counts as new
 * data for both checks. getBusinessHash keys only on location, country and description.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleOtrosActivos extends DigesterBeanSupport implements VerificablePais, Hashable, VerificaRegularizacionActivos {
    private String ubicacion;
    private String pais;
    private String descripcion;    
    private Double valorTotal;
    private Integer regularizacionActivos;
    private Integer anioFiscalAdquisicion;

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
        return tieneAlgunValor();
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * True when ubicacion, pais or descripcion is non-empty, or when valorTotal,
     * regularizacionActivos or anioFiscalAdquisicion is set. The strings are checked first and
     * dereferenced without a null check, so ubicacion must be non-null. pais and descripcion must
     * also be non-null whenever the strings before them are empty.
     */
    public boolean tieneAlgunValor(){
        if( !ubicacion.isEmpty() ||
                !pais.isEmpty() ||
                !descripcion.isEmpty() ||
                valorTotal != null ||
                regularizacionActivos != null ||
                anioFiscalAdquisicion != null){
            return true;
        }
        else return false;
    }

    @Override
    public String toString() {
        String NL = System.getProperty("line.separator");
        return "[DetalleOtrosActivos]" + NL +
                "  ubicacion: '" + ubicacion + '\'' + NL +
                "  pais: '" + pais + '\'' + NL +
                "  descripcion: '" + descripcion + '\'' + NL +
                "  valorTotal: " + valorTotal ;
    }

    /**
     * valorTotal and the regularization fields are left out, so entries that differ only in those
     * fields share a key; for example, ubicacion "u", pais "p" and descripcion "d" always give
     * "updDetalleOtrosActivos".
     */
    @Override
    public String getBusinessHash() {
        return ubicacion
                + pais
                + descripcion
                + getClass().getSimpleName();
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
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
        return (tieneAlgunValor());
    }

}
