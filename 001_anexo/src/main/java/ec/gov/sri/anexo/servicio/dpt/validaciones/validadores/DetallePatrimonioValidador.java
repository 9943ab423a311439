/*
 * Checks, for each patrimony row of a declaration, that the individual, marital-partnership and
 * children's amounts add up to the declared total within the tolerance applied by
 * ValidacionesGlobales. validar skips the whole list when the declaration type is "SCD". Otherwise
 * each row goes to validarDetallePatrimonio, which adds one error to the shared Concepto for each
 * row outside tolerance and quotes all four values in the message.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.Patrimonio;
import ec.gov.sri.anexo.servicio.ice.validaciones.ValidacionesGlobales;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;

public class DetallePatrimonioValidador {

    private final DeclaracionPatrimonial declaracionPatrimonial;
    private final Concepto concepto;

    public DetallePatrimonioValidador(DeclaracionPatrimonial declaracionPatrimonial, Concepto concepto) {
        this.declaracionPatrimonial = declaracionPatrimonial;
        this.concepto = concepto;
    }

    public void validar() {
        if (!"SCD".equals(declaracionPatrimonial.getTipoDec())) {
            for (Patrimonio patrimonio : declaracionPatrimonial.getListaPatrimonio()) {
                validarDetallePatrimonio(patrimonio);
            }
        }
    }

    private void validarDetallePatrimonio(Patrimonio item) {
        // Rows missing any of the three parts are skipped with no error. The declared total is not
        // null-checked here.
        if (item.getIndividual() != null && item.getSociedadConyugal() != null && item.getAtribuibleHijos() != null) {
            // Each part passes through doubleValue before BigDecimal.valueOf, so the sum is built
            // from the shortest decimal form of each double; for example 100, 50.5 and 0 give
            // 150.5.
            BigDecimal sumatoria = BigDecimal.valueOf(item.getIndividual().doubleValue()).add(BigDecimal.valueOf(item.getSociedadConyugal().doubleValue())).add(BigDecimal.valueOf(item.getAtribuibleHijos().doubleValue()));
            // Compares the declared total with the computed sum. Only the FUERA_TOLERANCIA result
            // produces an error; any other code returned is accepted.
            int toleranciaCalculada = ValidacionesGlobales.validarTolerancia(BigDecimal.valueOf(item.getTotalDeclarado().doubleValue()), sumatoria);
            if (ValidacionesGlobales.FUERA_TOLERANCIA == toleranciaCalculada) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"
                        + "La sumatoria del patrimonio atribuible a los hijos no emancipados "
                        + BigDecimal.valueOf(item.getAtribuibleHijos().doubleValue())
                        + ", del patrimonio de la "
                        + "sociedad conyugal "
                        + BigDecimal.valueOf(item.getSociedadConyugal().doubleValue())
                        + " correspondiente al informante y el patrimonio individual "
                        + BigDecimal.valueOf(item.getIndividual().doubleValue())
                        + " debe ser igual al patrimonio total declarado "
                        + BigDecimal.valueOf(item.getTotalDeclarado().doubleValue())
                        + ".");
                concepto.addCritica(c);
            }
        }

    }

}
