/*
 * Yes/no flag for related parties, stored as the numeric codes 1 and 2.
 */
package ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums;

public enum ParteRelacionadaEnum {
    SI(1),
    NO(2);

    private final int codigo;

    private ParteRelacionadaEnum(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }
}
