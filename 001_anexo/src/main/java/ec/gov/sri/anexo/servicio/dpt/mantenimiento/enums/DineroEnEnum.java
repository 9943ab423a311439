/*
 * Origins of declared money, each paired with the three-letter code returned by getCodigo.
 */
package ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums;

public enum DineroEnEnum {
    EFECTIVO("EFE"),
    INSTITUCIONES_FINANCIERAS("IFI"),
    OTROS_DEPOSITARIOS("OTR");

    private final String codigo;

    private DineroEnEnum(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }
}
