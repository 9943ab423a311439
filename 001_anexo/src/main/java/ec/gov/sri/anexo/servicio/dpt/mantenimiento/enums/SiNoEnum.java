/*
 * Bare yes/no choice with no code attached to either constant.
 */
package ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums;

public enum SiNoEnum {
    SI,
    NO
}
