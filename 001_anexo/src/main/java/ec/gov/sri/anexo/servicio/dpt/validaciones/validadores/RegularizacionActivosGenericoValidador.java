/*
 * Validates the asset-regularization tags of one asset detail, for any detail type that exposes
 * them through VerificaRegularizacionActivos, and adds ERROR criticas to the shared Concepto with
 * the given subsection name appended. Outside the ANIO_REGULARIZACION year, any tag present is an
 * error. In that year the global "regularizacionActivo" answer decides the checks. An answer of 1
 * runs five independent checks, so one detail can collect several criticas, and 2 forbids the
 * tags. Any other answer, or a missing one, adds nothing.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.VerificaRegularizacionActivos;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class RegularizacionActivosGenericoValidador<T extends VerificaRegularizacionActivos> {

	private final T detalle;
	private final Concepto concepto;
	private final VariablesGlobales variables;
	private final String subseccion;

	public RegularizacionActivosGenericoValidador(T detalle, Concepto concepto, VariablesGlobales variables, String subseccion) {
		this.detalle = detalle;
		this.concepto = concepto;
		this.variables = variables;
		this.subseccion = subseccion;
		
	}

	public void validar() {
		int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
		// The two parts of validar are independent: a non-regularization year runs only the tag
		// check, and the global answer is read only when the year matches.
		if (anio != ConceptoDeclaracionPatrimonial.ANIO_REGULARIZACION) {
			validarNoExistanTagsRegularizacion();
		}
		// The answer is skipped when absent or when it equals the text "null". Any other value
		// must parse as an integer, so non-numeric text throws NumberFormatException.
		if (variables.getVariable("regularizacionActivo") != null &&
				anio == ConceptoDeclaracionPatrimonial.ANIO_REGULARIZACION &&
				!variables.getVariable("regularizacionActivo").equals("null")) {
			Integer regularizacion = Integer.parseInt((variables.getVariable("regularizacionActivo").toString()));
			validarRegularizacion(regularizacion);

		}
	}

	private void validarNoExistanTagsRegularizacion() {

		if (detalle.getRegularizacionActivos() != null || detalle.getAnioFiscalAdquisicion() != null) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n"
					+ "La regularización de activos en el exterior aplica únicamente para la información de la declaración del año 2021, revise la subsección "
							+ subseccion ));
		}

	}

	private void validarRegularizacion(Integer regularizacion) {

		// At most one of these two branches acts, since the answer cannot be both 1 and 2.
		validarRegularizacionSi(regularizacion);
		validarRegularizacionNo(regularizacion);
	}

	private void validarRegularizacionNo(Integer regularizacion) {

		if (regularizacion != null && regularizacion == 2) {

			validarRegularizacionNoCritica();
		}

	}

	private void validarRegularizacionNoCritica() {

		if (detalle.getRegularizacionActivos() != null || detalle.getAnioFiscalAdquisicion() != null) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n"
					+ "Verificar la respuesta a la pregunta: ¿Desea informar la regularización de activos en el exterior por la vigencia de la Ley Organica para el Desarrollo Economico y Sostenibilidad Fiscal trasla pandemia Covid-19?, existen tags de regularización de activos en la sección de Activos, subsección " + subseccion));
		}

	}

	private void validarRegularizacionSi(Integer regularizacion) {

		if (regularizacion != null && regularizacion == 1) {
			// Each check below reads the detail on its own. A detail flagged 1 with year 2021 and
			// location "ECU" gets both the year error and the location error. A detail with no
			// flag gets only the mandatory-flag error, because the other checks require a non-null
			// flag.
			validarRegularizacionSiRespuestaPreguntaNoCritica();
			validarRegularizacionSiRespuestaPreguntaSICritica();
			validarRegularizacionSiPeriodoSuperiorCritica();
			validarRegularizacionSiActivoObligatorioCritica();
			validarRegularizacionSiBienesEcuadorCritica();
		}

	}

	private void validarRegularizacionSiBienesEcuadorCritica() {

		// equals is called on the location, so the location must be present whenever the detail's
		// flag is 1.
		if (detalle.getRegularizacionActivos() != null && detalle.getRegularizacionActivos() == 1
				&& detalle.getUbicacion().equals("ECU")) {

			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "La regularización de activos en el exterior no aplica para bienes ubicados en el Ecuador, en la subsección "
					+ subseccion));
		}

	}

	private void validarRegularizacionSiActivoObligatorioCritica() {

		if (detalle.getRegularizacionActivos() == null) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "La regularización de activos en el exterior es obligatoria, en la subsección "
													+ subseccion));

		}

	}

	private void validarRegularizacionSiPeriodoSuperiorCritica() {

		// The bound is inclusive, so 2020 passes and 2021 is flagged. A null year is left to the
		// check that handles the answer 1 without a year.
		if (detalle.getRegularizacionActivos() != null && detalle.getRegularizacionActivos() == 1
				&& detalle.getAnioFiscalAdquisicion() != null && detalle.getAnioFiscalAdquisicion() > 2020) {

			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "El año fiscal de adquisición del activo a ser regularizado no puede ser superior al año 2020, en la subsección "
													+ subseccion));

		}
	}

	private void validarRegularizacionSiRespuestaPreguntaSICritica() {

		if (detalle.getRegularizacionActivos() != null && detalle.getRegularizacionActivos() == 1
				&& (detalle.getAnioFiscalAdquisicion() == null || detalle.getAnioFiscalAdquisicion().toString().isEmpty())) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n"
					+ "Verificar la respuesta SI a la pregunta: ¿Este activo forma parte de la regularización de activos en el exterior?, en la sección de Activos, subsección "
					+ subseccion));

		}

	}

	private void validarRegularizacionSiRespuestaPreguntaNoCritica() {

		if (detalle.getRegularizacionActivos() != null && detalle.getRegularizacionActivos() == 2
				&& detalle.getAnioFiscalAdquisicion() != null ) {

			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n"
					+ "Verificar la respuesta NO a la pregunta: ¿Este activo forma parte de la regularización de activos en el exterior?, en la sección de Activos, subsección "
					+ subseccion));

		}

	}

}
