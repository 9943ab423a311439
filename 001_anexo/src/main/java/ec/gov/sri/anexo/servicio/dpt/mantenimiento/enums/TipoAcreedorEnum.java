package ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums;

/**
 * Kinds of creditor, each mapped to a three-letter code through getCodigo, such as IESS to IES and
 * OTROS to OTR.
 */
public enum TipoAcreedorEnum {
    INSTITUCIONES_FINANCIERAS("IFI"),
    IESS("IES"),
    ACCIONISTAS_PARTICIPES_O_SOCIOS("ACC"),
    DIVIDENDOS("DIV"),
    CREDITO_A_MUTUO("CRE"),
    TRANSFERENCIAS_CASA_MATRIZ("TRA"),
    OTROS("OTR");

    private final String codigo;

    private TipoAcreedorEnum(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }
}
