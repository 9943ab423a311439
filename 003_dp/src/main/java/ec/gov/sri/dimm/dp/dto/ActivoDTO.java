package ec.gov.sri.dimm.dp.dto;

import java.math.BigDecimal;

/**
 * One row of the assets summary: the kind of asset, its code (DIN, INV, CXC, OTR, VEH, DER, INM,
 * OTA) and its total value.
 */
public class ActivoDTO {

    private String identificador;
    private String tipoBien;
    private BigDecimal valor;

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getTipoBien() {
        return tipoBien;
    }

    public void setTipoBien(String tipoBien) {
        this.tipoBien = tipoBien;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }
}
