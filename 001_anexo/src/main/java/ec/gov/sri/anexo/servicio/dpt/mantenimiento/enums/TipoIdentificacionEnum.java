package ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums;

/**
 * Identification types mapped to one-letter codes: R, C, P and E.
 */
public enum TipoIdentificacionEnum {
    RUC("R"),
    CEDULA("C"),
    PASAPORTE("P"),
    IDENTIFICACION_EXTERIOR("E");

    private final String codigo;

    private TipoIdentificacionEnum(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }
}
