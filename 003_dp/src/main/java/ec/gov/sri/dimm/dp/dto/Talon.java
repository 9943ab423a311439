/*
 * A plain bean with three properties: fiscal period, full names and identification. The slip
 * service returns it, and the report reads these values through its getters.
 */
package ec.gov.sri.dimm.dp.dto;

/**
 * Data of the summary slip (talón resumen); the report reads these properties as its fields.
 */
public class Talon {

    /**
     * Kept as an Integer, so it stays null when it is never set.
     */
    private Integer periodoFiscal;
    private String nombresCompletos;
    private String identificacion;

    public Integer getPeriodoFiscal() {
        return periodoFiscal;
    }

    public void setPeriodoFiscal(Integer periodoFiscal) {
        this.periodoFiscal = periodoFiscal;
    }

    public String getNombresCompletos() {
        return nombresCompletos;
    }

    public void setNombresCompletos(String nombresCompletos) {
        this.nombresCompletos = nombresCompletos;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }
}
