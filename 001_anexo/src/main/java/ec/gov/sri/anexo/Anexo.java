package ec.gov.sri.anexo;

/**
 * Header of an annex file: who informs, for which year, and the declaration's own header fields.
 */
public class Anexo {

    private final String informante;
    private final int anio;
    private String tipoIdentificacion;
    private String tipoDeclaracion;
    private Integer regularizacionActivos;

    /**
     * The annex code, its version, the month, the sequence and the substitute flag are part of
     * every annex header; the patrimonial declaration only needs the informant and the year.
     */
    public Anexo(String codigo, String version, String informante, int anio, int mes, int secuencial,
            boolean sustitutiva) {
        this.informante = informante;
        this.anio = anio;
    }

    public String getInformante() {
        return informante;
    }

    public int getAnio() {
        return anio;
    }

    public void setTipoIdentificacion(String tipoIdentificacion) {
        this.tipoIdentificacion = tipoIdentificacion;
    }

    public void setTipoDeclaracion(String tipoDeclaracion) {
        this.tipoDeclaracion = tipoDeclaracion;
    }

    public Integer getRegularizacionActivos() {
        return regularizacionActivos;
    }

    public void setRegularizacionActivos(Integer regularizacionActivos) {
        this.regularizacionActivos = regularizacionActivos;
    }
}
