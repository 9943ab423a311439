/*
 * Holds one vehicle detail from the declaration XML. For the country check it reports new data
 * only from location and country through isRegistraUbicacion, while the regularization check
 * always gets false. getBusinessHash keys on type, plate, location and country.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleVehiculos extends DigesterBeanSupport implements Hashable, VerificablePais, VerificaRegularizacionActivos {
    private String placa;
    private String ubicacion;
    private String pais;
    private Double valor;
    private Integer tipoVehiculo;
    private Integer regularizacionActivos;
    private Integer anioFiscalAdquisicion;

    public Integer getTipoVehiculo() {
        return tipoVehiculo;
    }

    public void setTipoVehiculo(Integer tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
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
    public boolean tieneInformacionNueva(){
        return isRegistraUbicacion();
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

    /**
     * Labels the dump "[DetalleVehTerrestre]" and, unlike getBusinessHash, includes valor and both
     * regularization fields.
     */
    @Override
    public String toString() {
        String NL = System.getProperty("line.separator");
        return "[DetalleVehTerrestre]" + NL +
                "  placa: " + placa + NL +
                "  ubicacion: " + ubicacion + NL +
                "  pais: " + pais + NL +
                "  valor: " + valor + NL+
                "  tipoVehiculo: " + tipoVehiculo + NL +
                "  regularizacionActivos: " + regularizacionActivos  + NL +
                "  anioFiscalAdquisicion: " + anioFiscalAdquisicion  + NL;
    }

    /**
     * True when ubicacion or pais is non-empty; placa, valor, tipoVehiculo and the regularization
     * fields do not count. ubicacion must be non-null, and pais must be non-null too whenever
     * ubicacion is empty.
     */
    public boolean isRegistraUbicacion() {
        return !ubicacion.isEmpty() || !pais.isEmpty();
    }

    /**
     * Starts from the Integer tipoVehiculo followed by the String placa, which makes the whole
     * expression string concatenation. For example, type 1 and plate "ABC" with the rest null give
     * "1ABCnullnullDetalleVehiculos".
     */
    @Override
    public String getBusinessHash() {
        return tipoVehiculo
                + placa
                + ubicacion
                + pais
                + getClass().getSimpleName();
    }

    /**
     * Always returns false; the regularization fields are stored and printed but are never
     * reported as new by this class.
     */
    @Override
    public boolean poseeNuevosDatosRegularizacion() {
        return false;
    }

}
