/*
 * Holds the fields of one liability entry as the Digester sets them. processNode, inherited from
 * DigesterBeanSupport, validates the bean and then hands it to the parent's persist method.
 * valorDeuda and partesRelacionadas are boxed, so an omitted element can stay null instead of
 * reading as zero. isRegistraInfoSociedad tells the rules whether the entry carries any creditor
 * detail beyond type, domicile and amount.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

/**
 * One liability entry read from the XML; ConceptoDetallePasivo and its validators check it.
 */
public class DetallePasivo extends DigesterBeanSupport {
    private String tipoAcreedor;
    private String domicilioAcreedor;
    /**
     * Null means the amount element was absent.
     */
    private Double valorDeuda;
    private String paisAcreedor;
    private String nombreAcreedor;
    private String tipoIdentificacionAcreedor;
    private String numeroIdentificacionAcreedor;
    private String numeroRegistroBancoCentral;
    /**
     * Unlike the text fields, which count as filled only when non-empty, this one counts as filled
     * as soon as it is non-null.
     */
    private Integer partesRelacionadas;

    public String getTipoAcreedor() {
        return tipoAcreedor;
    }

    public void setTipoAcreedor(String tipoAcreedor) {
        this.tipoAcreedor = tipoAcreedor;
    }

    public String getDomicilioAcreedor() {
        return domicilioAcreedor;
    }

    public void setDomicilioAcreedor(String domicilioAcreedor) {
        this.domicilioAcreedor = domicilioAcreedor;
    }

    public Double getValorDeuda() {
        return valorDeuda;
    }

    public void setValorDeuda(Double valorDeuda) {
        this.valorDeuda = valorDeuda;
    }

    public String getPaisAcreedor() {
        return paisAcreedor;
    }

    public void setPaisAcreedor(String paisAcreedor) {
        this.paisAcreedor = paisAcreedor;
    }

    public String getNombreAcreedor() {
        return nombreAcreedor;
    }

    public void setNombreAcreedor(String nombreAcreedor) {
        this.nombreAcreedor = nombreAcreedor;
    }

    public String getTipoIdentificacionAcreedor() {
        return tipoIdentificacionAcreedor;
    }

    public void setTipoIdentificacionAcreedor(String tipoIdentificacionAcreedor) {
        this.tipoIdentificacionAcreedor = tipoIdentificacionAcreedor;
    }

    public String getNumeroIdentificacionAcreedor() {
        return numeroIdentificacionAcreedor;
    }

    public void setNumeroIdentificacionAcreedor(String numeroIdentificacionAcreedor) {
        this.numeroIdentificacionAcreedor = numeroIdentificacionAcreedor;
    }

    public String getNumeroRegistroBancoCentral() {
        return numeroRegistroBancoCentral;
    }

    public void setNumeroRegistroBancoCentral(String numeroRegistroBancoCentral) {
        this.numeroRegistroBancoCentral = numeroRegistroBancoCentral;
    }

    public Integer getPartesRelacionadas() {
        return partesRelacionadas;
    }

    public void setPartesRelacionadas(Integer partesRelacionadas) {
        this.partesRelacionadas = partesRelacionadas;
    }

    /**
     * True when any field added for companies is filled; tipoAcreedor, domicilioAcreedor and
     * valorDeuda never count. The text fields are read without a null check, so they must be set,
     * possibly empty (DetallePasivoFactory does), before this runs.
     */
    public boolean isRegistraInfoSociedad() {
        // Example: all five text fields "" and partesRelacionadas null gives false. The same texts
        // with partesRelacionadas 0 gives true, because a zero is still a filled value. The checks
        // short-circuit at the first filled field.
        return !paisAcreedor.isEmpty()
                || !nombreAcreedor.isEmpty()
                || !tipoIdentificacionAcreedor.isEmpty()
                || !numeroIdentificacionAcreedor.isEmpty()
                || !numeroRegistroBancoCentral.isEmpty()
                || partesRelacionadas != null;
    }
}
