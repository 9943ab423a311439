/*
 * Requires a debtor type on each receivable detail, adding an ERROR critica to the shared Concepto
 * when it is null. From ANIO_INCLUSION_SOCIEDAD onward every detail is checked. For earlier annex
 * years only details whose tieneInformacionNueva returns true are checked.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleCuentasPorCobrar;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class TipoDeudorCtasXCobrarValidador {

	private final DetalleCuentasPorCobrar cuentasPorCobrar;
	private final Concepto concepto;
	private final VariablesGlobales variables;

	/**
	 * Constructor que crea el objeto TipoDeudorCtasXCobrarValidador
	 *
	 * @param cuentasPorCobrar
	 *            objeto DetalleCuentasPorCobrar
	 * @param concepto
	 *            obtiene o establece Concepto
	 * @param variables
	 *            Es un contenedor de variables comunes a todos los validadores
	 */
	public TipoDeudorCtasXCobrarValidador(DetalleCuentasPorCobrar cuentasPorCobrar, Concepto concepto,
			VariablesGlobales variables) {
		this.cuentasPorCobrar = cuentasPorCobrar;
		this.concepto = concepto;
		this.variables = variables;
	}

	public void validar() {
		// "anioAnexo" must be set and numeric, otherwise toString or parseInt throws before the
		// check.
		int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
		if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
			validarTipoDeudor();
		} else {
			if (cuentasPorCobrar.tieneInformacionNueva()) {
				validarTipoDeudor();
			}
		}
	}

	private void validarTipoDeudor() {
		// Only null is flagged, and the value is not compared against any list of codes.
		if (cuentasPorCobrar.getTipoDeudor() == null) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR,
									"\r\n" + "El campo Tipo Deudor, no debe estar en blanco"));
		}
	}

}
