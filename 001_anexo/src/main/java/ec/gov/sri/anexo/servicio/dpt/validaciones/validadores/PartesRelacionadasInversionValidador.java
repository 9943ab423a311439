package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.ParteRelacionadaEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleInversiones;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

/**
 * Checks the related-parties field of one investment detail. Errors are added to concepto instead
 * of being thrown.
 */
public class PartesRelacionadasInversionValidador {

	private final DetalleInversiones detalleInversiones;
	private final Concepto concepto;
	private final VariablesGlobales variables;

	/**
	 * Constructor que crea el objeto PartesRelacionadasInversionValidador
	 *
	 * @param detalleInversiones
	 *            objeto DetalleInversiones
	 * @param concepto
	 *            obtiene o establece Concepto
	 * @param variables
	 *            Es un contenedor de variables comunes a todos los validadores
	 */
	public PartesRelacionadasInversionValidador(DetalleInversiones detalleInversiones, Concepto concepto,
			VariablesGlobales variables) {
		this.detalleInversiones = detalleInversiones;
		this.concepto = concepto;
		this.variables = variables;
	}

	public void validar() {
		// The "anioAnexo" value's toString must parse as an int, or a NumberFormatException
		// reaches the caller.
		int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
		// From 2017 on the check always runs. For earlier years it runs only when the detail
		// registers new investment information.
		if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
			validarParteRelacionada();
		} else {
			if (detalleInversiones.isRegistraInfoNuevaInversiones()) {
				validarParteRelacionada();
			}
		}
	}

	private void validarParteRelacionada() {
		// Both null and NO raise the error. Any other value passes.
		if (detalleInversiones.getRelacionadas() == null || detalleInversiones.getRelacionadas() == ParteRelacionadaEnum.NO.getCodigo()) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR,
					"\r\n"
							+ "El valor del campo \"Partes Relacionadas\" en la sección de Derechos representativos de capital debe ser siempre SI."));
		}

	}
}
