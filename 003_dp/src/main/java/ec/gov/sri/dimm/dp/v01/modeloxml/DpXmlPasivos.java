/*
 * Extends the generated DetallePasivoType so a liability row can be filled from plain strings and
 * written as a "detallePasivo" XML root. Each string setter stores the raw text in a transient
 * field and also sets the matching enum-typed property on the parent. The getters return the raw
 * string, while marshalling uses the enum value on the parent. Text that matches no constant
 * clears the parent property instead of throwing, so bad or missing codes come out as an absent
 * element rather than a failure.
 */
package ec.gov.sri.dimm.dp.v01.modeloxml;

import ec.gov.sri.anexo.dp.validacion.v01.xml.DetallePasivoType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoAcreedorType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.TipoIdentType;
import ec.gov.sri.anexo.dp.validacion.v01.xml.UbicacionType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "detallePasivo")
public class DpXmlPasivos extends DetallePasivoType {

    /**
     * Marked transient so JAXB leaves it out of the XML; as an int it reads 0 until set.
     */
    @XmlTransient
    private int id;

    @XmlTransient
    private String ubicacionType;

    @XmlTransient
    private String tipoAcreedorType;

    @XmlTransient
    private String tipoIdentType;


    public DpXmlPasivos() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUbicacionType() {
        return ubicacionType;
    }

    public void setUbicacionType(String ubicacionType) {
        this.ubicacionType = ubicacionType;
        // Calling equals on the constant's value() means a null argument reaches the else branch
        // instead of throwing a NullPointerException.
        if (UbicacionType.ECU.value().equals(ubicacionType)) {
            super.setDomicilioAcreedor(UbicacionType.ECU);
        } else if (UbicacionType.EXT.value().equals(ubicacionType)) {
            super.setDomicilioAcreedor(UbicacionType.EXT);
        } else {
            // Null, an empty string or any unknown code clears the creditor's domicile on the
            // parent, even if it held a value before.
            super.setDomicilioAcreedor(null);
        }
    }

    public String getTipoAcreedorType() {
        return tipoAcreedorType;
    }

    public void setTipoAcreedorType(String tipoAcreedorType) {
        this.tipoAcreedorType = tipoAcreedorType;
        // Checks seven creditor codes in turn and takes the first whose value() equals the input
        // exactly, so the match is case-sensitive.
        if (TipoAcreedorType.IES.value().equals(tipoAcreedorType)) {
            super.setTipoAcreedor(TipoAcreedorType.IES);
        } else if (TipoAcreedorType.IFI.value().equals(tipoAcreedorType)) {
            super.setTipoAcreedor(TipoAcreedorType.IFI);
        } else if (TipoAcreedorType.OTR.value().equals(tipoAcreedorType)) {
            super.setTipoAcreedor(TipoAcreedorType.OTR);
        } else if (TipoAcreedorType.ACC.value().equals(tipoAcreedorType)) {
            super.setTipoAcreedor(TipoAcreedorType.ACC);
        } else if (TipoAcreedorType.DIV.value().equals(tipoAcreedorType)) {
            super.setTipoAcreedor(TipoAcreedorType.DIV);
        } else if (TipoAcreedorType.CRE.value().equals(tipoAcreedorType)) {
            super.setTipoAcreedor(TipoAcreedorType.CRE);
        } else if (TipoAcreedorType.TRA.value().equals(tipoAcreedorType)) {
            super.setTipoAcreedor(TipoAcreedorType.TRA);
        } else {
            // An unmatched code wipes the parent's creditor type, although the raw string kept
            // above still returns it from the getter.
            super.setTipoAcreedor(null);
        }
    }

    public String getTipoIdentType() {
        return tipoIdentType;
    }

    public void setTipoIdentType(String tipoIdentType) {
        this.tipoIdentType = tipoIdentType;
        // Maps four identification codes the same way; any other input, including null, ends in
        // the null branch.
        if (TipoIdentType.C.value().equals(tipoIdentType)) {
            super.setTipoIdentificacionAcreedor(TipoIdentType.C);
        } else if (TipoIdentType.P.value().equals(tipoIdentType)) {
            super.setTipoIdentificacionAcreedor(TipoIdentType.P);
        } else if (TipoIdentType.R.value().equals(tipoIdentType)) {
            super.setTipoIdentificacionAcreedor(TipoIdentType.R);
        } else if (TipoIdentType.E.value().equals(tipoIdentType)) {
            super.setTipoIdentificacionAcreedor(TipoIdentType.E);
        } else {
            super.setTipoIdentificacionAcreedor(null);
        }
    }
    
}
