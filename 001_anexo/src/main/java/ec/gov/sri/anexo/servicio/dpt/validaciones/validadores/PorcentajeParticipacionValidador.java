/*
 * Checks the ownership percentage of one investment detail against its investment type and adds an
 * ERROR critica to the shared Concepto when they disagree. validar reads the annex year from the
 * global variables. From ANIO_INCLUSION_SOCIEDAD onward every detail is checked, and before that
 * year only details that report new investment information. Types 2 and 8 require a percentage
 * above zero, and every other type must leave it empty.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleInversiones;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;

public class PorcentajeParticipacionValidador {

	private final DetalleInversiones detalleInversiones;
	private final Concepto concepto;
	private final VariablesGlobales variables;

	/**
	 * Constructor que crea el objeto PorcentajeParticipacionValidador
	 *
	 * @param detalleInversiones
	 *            objeto DetalleInversiones
	 * @param concepto
	 *            obtiene o establece Concepto
	 * @param variables
	 *            Es un contenedor de variables comunes a todos los validadores
	 */
	public PorcentajeParticipacionValidador(DetalleInversiones detalleInversiones, Concepto concepto,
			VariablesGlobales variables) {
		this.detalleInversiones = detalleInversiones;
		this.concepto = concepto;
		this.variables = variables;
	}

	public void validar() {
		// The "anioAnexo" variable must be set and hold integer text, otherwise toString or
		// parseInt throws before any check runs.
		int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
		if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
			validarPorcentajeParticipacion();
		} else {
			if (detalleInversiones.isRegistraInfoNuevaInversiones())
				validarPorcentajeParticipacion();
		}
	}

	private void validarPorcentajeParticipacion() {
		if (detalleInversiones.getTipoInversion() == 2 || detalleInversiones.getTipoInversion() == 8) {
			// compareTo is zero or positive when the percentage is at most zero. 0 gives 0 and
			// -1.5 gives 1, so both are flagged, while 0.01 gives -1 and passes. A null percentage
			// is caught first, so compareTo never receives null.
			if (detalleInversiones.getPorcentpart() == null
					|| BigDecimal.ZERO.compareTo(detalleInversiones.getPorcentpart()) >= 0) {
				concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR,
						"\r\n"
								+ "El porcentaje de participación debe ser mayor a cero si el tipo de inversión es: Acciones o Participaciones En Sociedades ,o En Sociedades Sin Fines De Lucro"));
			}
		} else {
			// For any other type, any non-null percentage is flagged, including zero.
			if (detalleInversiones.getPorcentpart() != null) {
				concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR,
						"\r\n"
								+ "No se debe ingresar  Porcentaje de participación societaria / derechos representativos de capital, si el tipo de inversión es: Fondos de Inversión, Fideicomisos o Fondos Complementarios Previsionales Cerrados."));
			}
		}

	}

}
