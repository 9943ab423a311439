package ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums;

/**
 * Ways money is held or invested, numbered 1 to 5 in declaration order through getCodigo.
 */
public enum TipoInversionDineroEnum {
    EFECTIVO(1),
    INVERSIONES_FINANCIERAS(2),
    CUENTA_DE_AHORROS(3),
    CUENTA_CORRIENTE(4),
    OTROS_INSTRUMENTOS_DE_DEUDA(5);

    private final int codigo;

    private TipoInversionDineroEnum(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }
}
