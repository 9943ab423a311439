package ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums;

/**
 * Debtor kinds, natural or legal person, exposed as the boxed Integer codes 1 and 2.
 */
public enum TipoDeudorEnum {
    PERSONA_NATURAL(1),
    PERSONA_JURIDICA(2);

    private final Integer codigo;

    private TipoDeudorEnum(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getCodigo() {
        return codigo;
    }
}
