/*
 * Checks that a liability's identification type fits its creditor type and its domicile. Under the
 * year-or-company-information condition, validar starts a chain of private methods, and each one
 * tests one rule and calls the next only when its own rule passes. The order is: financial
 * institutions, IESS, head-office transfers, OTROS, RUC with an ECU domicile, and finally foreign
 * identification with an EXT domicile. At most one error is therefore added to the shared Concepto
 * per item, and the first failing rule hides the later ones.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoAcreedorEnum;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoIdentificacionEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class DeudaContraidaTipoIdAcreedorValidador {

    private final DetallePasivo item;
    private final Concepto concepto;
    private final VariablesGlobales variables;

    public DeudaContraidaTipoIdAcreedorValidador(DetallePasivo item, Concepto concepto, VariablesGlobales variablesGlobales) {
        this.item = item;
        this.concepto = concepto;
        this.variables = variablesGlobales;
    }

    public void validar() {
        int anioAnexo = Integer.parseInt(variables.getVariable("anioAnexo").toString());
        if (anioAnexo >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD || item.isRegistraInfoSociedad()) {
            validarIFI();
        }
    }

    private void validarIFI() {
        // Financial institutions must use RUC or foreign identification. Any other code, including
        // an unknown or null one, fails.
        if (esTipoAcreedor(TipoAcreedorEnum.INSTITUCIONES_FINANCIERAS)
                && !esTipoIdentificacion(TipoIdentificacionEnum.RUC, TipoIdentificacionEnum.IDENTIFICACION_EXTERIOR)) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl tipo de acreedor INSTITUCION FINANCIERA no puede tener como tipo de identificación CEDULA o PASAPORTE"));
        } else {
            validarIES();
        }
    }

    private void validarIES() {
        // IESS accepts only RUC, so an IESS item that continues past this step always carries RUC.
        if (esTipoAcreedor(TipoAcreedorEnum.IESS) && !esTipoIdentificacion(TipoIdentificacionEnum.RUC)) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl tipo de identificación del acreedor IESS-BIESS debe ser siempre RUC"));
        } else {
            validarTRA();
        }
    }

    private void validarTRA() {
        // Transfers to the head office accept the same identification types as financial
        // institutions.
        if (esTipoAcreedor(TipoAcreedorEnum.TRANSFERENCIAS_CASA_MATRIZ) && !esTipoIdentificacion(TipoIdentificacionEnum.RUC, TipoIdentificacionEnum.IDENTIFICACION_EXTERIOR)) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl tipo de acreedor TRANSFERENCIA A CASA MATRIZ no puede tener como tipo de identificación CEDULA o PASAPORTE"));
        } else {
            validarOTR();
        }
    }

    private void validarOTR() {
        // OTROS accepts all four listed identification types; only a code outside them triggers
        // the generic invalid-type error.
        if (esTipoAcreedor(TipoAcreedorEnum.OTROS) && !esTipoIdentificacion(TipoIdentificacionEnum.RUC, TipoIdentificacionEnum.CEDULA, TipoIdentificacionEnum.PASAPORTE, TipoIdentificacionEnum.IDENTIFICACION_EXTERIOR)) {
            errorIdentificacionInvalida();
        } else {
            validarRuc();
        }
    }

    private void validarRuc() {
        // Every creditor type that passed the earlier rules reaches this step. Example: a
        // financial institution with RUC and domicile EXT passes validarIFI, the IESS and transfer
        // rules do not apply, and the error is raised here.
        if (esTipoIdentificacion(TipoIdentificacionEnum.RUC) && !"ECU".equals(item.getDomicilioAcreedor())) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nCuando el tipo de identificación es RUC el domicilio del acreedor debe ser EN EL ECUADOR."));
        } else {
            validarIdentificacionExterior();
        }
    }

    private void validarIdentificacionExterior() {
        // Last rule in the chain: foreign identification needs an EXT domicile. A CEDULA or
        // PASAPORTE item gets no domicile check at all.
        if (esTipoIdentificacion(TipoIdentificacionEnum.IDENTIFICACION_EXTERIOR) && !"EXT".equals(item.getDomicilioAcreedor())) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nCuando el tipo de identificación es IDENTIFICACIÓN DEL EXTERIOR el domicilio del acreedor debe ser EN EL EXTERIOR."));
        }
    }

    private boolean esTipoAcreedor(TipoAcreedorEnum tipoAcreedor) {
        return tipoAcreedor.getCodigo().equals(item.getTipoAcreedor());
    }

    /**
     * Varargs membership test on the identification-type code. It returns true at the first match,
     * and false when nothing matches or the list is empty.
     */
    private boolean esTipoIdentificacion(TipoIdentificacionEnum... tiposIdentificacion) {
        for (TipoIdentificacionEnum tipoIdentificacion : tiposIdentificacion) {
            if (tipoIdentificacion.getCodigo().equals(item.getTipoIdentificacionAcreedor())) {
                return true;
            }
        }
        return false;
    }

    private void errorIdentificacionInvalida() {
        concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\nDebe ingresar un tipo de identificación válido."));
    }

}
