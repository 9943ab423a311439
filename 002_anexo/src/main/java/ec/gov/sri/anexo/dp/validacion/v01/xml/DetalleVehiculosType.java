/*
 * JAXB binding for detalleVehiculosType: seven child elements written in propOrder, with plain
 * unchecked accessors. ObjectFactory.createDetalleVehiculosType supplies instances.
 */
package ec.gov.sri.anexo.dp.validacion.v01.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the fields directly, so adding or renaming a field also requires editing
 * propOrder, whose order sets the element sequence in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleVehiculosType", propOrder = {
    "tipoVehiculo",
    "placa",
    "ubicacion",
    "pais",
    "valor",
    "regularizacionActivos",
    "anioFiscalAdquisicion"
})
public class DetalleVehiculosType {

    // Primitive int: it is always marshalled and defaults to 0 when unset or absent from the
    // input.
    protected int tipoVehiculo;
    // placa and valor are the required elements; ubicacion and pais between them are optional.
    @XmlElement(required = true)
    protected String placa;
    protected UbicacionType ubicacion;
    protected String pais;
    @XmlElement(required = true)
    protected BigDecimal valor;
    // Optional Integers: null means the element is omitted, so callers must null-check before
    // unboxing.
    protected Integer regularizacionActivos;
    protected Integer anioFiscalAdquisicion;

    public int getTipoVehiculo() {
        return tipoVehiculo;
    }

    public void setTipoVehiculo(int value) {
        this.tipoVehiculo = value;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String value) {
        this.placa = value;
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
