/*
 * JAXB binding for detalleOtrosBienesType, with six fields serialized in propOrder and plain
 * accessors that store values unchecked; ObjectFactory.createDetalleOtrosBienesType builds empty
 * instances.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound by field like the other detail types. Here only valor is mandatory; ubicacion and pais may be
 * absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleOtrosBienesType", propOrder = {
    "tipoBien",
    "ubicacion",
    "pais",
    "valor",
    "regularizacionActivos",
    "anioFiscalAdquisicion"
})
public class DetalleOtrosBienesType {

    // As a primitive int, tipoBien is always written even when never set, and input lacking the
    // element leaves it at 0, so 0 cannot be told apart from absent.
    protected int tipoBien;
    protected UbicacionType ubicacion;
    protected String pais;
    // required only marks the element mandatory in the schema; the setter still accepts null.
    @XmlElement(required = true)
    protected BigDecimal valor;
    // Null Integer values drop their element when marshalling, unlike tipoBien, and callers must
    // null-check before unboxing.
    protected Integer regularizacionActivos;
    protected Integer anioFiscalAdquisicion;

    public int getTipoBien() {
        return tipoBien;
    }

    public void setTipoBien(int value) {
        this.tipoBien = value;
    }

    public UbicacionType getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(UbicacionType value) {
        this.ubicacion = value;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String value) {
        this.pais = value;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal value) {
        this.valor = value;
    }

    public Integer getRegularizacionActivos() {
        return regularizacionActivos;
    }

    public void setRegularizacionActivos(Integer value) {
        this.regularizacionActivos = value;
    }

    public Integer getAnioFiscalAdquisicion() {
        return anioFiscalAdquisicion;
    }

    public void setAnioFiscalAdquisicion(Integer value) {
        this.anioFiscalAdquisicion = value;
    }

}
