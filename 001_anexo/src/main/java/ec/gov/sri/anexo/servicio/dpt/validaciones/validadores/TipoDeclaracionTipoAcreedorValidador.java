/*
 * Rejects three creditor types on one liability detail when the declaration type forbids them,
 * adding an ERROR critica to the shared Concepto. The check runs only from ANIO_INCLUSION_SOCIEDAD
 * onward and reads the declaration type from the global "rigDptTipoDeclaracion" variable. For
 * "IND" and "SOC" the creditor must not be ACCIONISTAS_PARTICIPES_O_SOCIOS, DIVIDENDOS or
 * TRANSFERENCIAS_CASA_MATRIZ. Any other declaration type passes unchecked.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoAcreedorEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import org.apache.log4j.Logger;

public class TipoDeclaracionTipoAcreedorValidador {

	/** The Constant log. */
	private static final Logger log = Logger.getLogger(TipoDeclaracionTipoAcreedorValidador.class);

	private final DetallePasivo item;
	private final Concepto concepto;
	private final VariablesGlobales variables;

	/**
	 * Constructor que crea el objeto TipoDeclaracionTipoAcreedorValidador
	 *
	 * @param item
	 *            objeto DetallePasivo
	 * @param concepto
	 *            obtiene o establece Concepto
	 * @param variables
	 *            Es un contenedor de variables comunes a todos los validadores
	 */
	public TipoDeclaracionTipoAcreedorValidador(DetallePasivo item, Concepto concepto, VariablesGlobales variables) {
		this.item = item;
		this.concepto = concepto;
		this.variables = variables;
	}

	public void validar() {
		int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
		if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
			validarTipoAcreeedor();
		}
	}

	private void validarTipoAcreeedor() {

		// The variable must be set, since toString is called on it directly.
		String tipoDeclaracion = variables.getVariable("rigDptTipoDeclaracion").toString();
		// Both values are logged at info level for every liability checked, before any rule is
		// applied.
		log.info("tipoDeclaracion ---------------------" + tipoDeclaracion);
		log.info("item.getTipoAcreedor() ---------------------" + item.getTipoAcreedor());

		// The creditor type is dereferenced only when the declaration type is "IND" or "SOC", so a
		// null creditor throws only in those cases. The two conditions cannot both match, so at
		// most one critica is added per item.
		if (tipoDeclaracion.equals("IND")
				&& (item.getTipoAcreedor().equals(TipoAcreedorEnum.ACCIONISTAS_PARTICIPES_O_SOCIOS.getCodigo())
						|| item.getTipoAcreedor().equals(TipoAcreedorEnum.DIVIDENDOS.getCodigo())
						|| item.getTipoAcreedor().equals(TipoAcreedorEnum.TRANSFERENCIAS_CASA_MATRIZ.getCodigo()))) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n"
					+ "Cuando el tipo de declaración sea: Persona Natural (Individual) el tipo de acreedor solo puede ser INSTITUCIONES FINANCIERAS, IESS, CRÉDITO A MUTUO u OTROS PASIVOS."));
		}
		if (tipoDeclaracion.equals("SOC")
				&& (item.getTipoAcreedor().equals(TipoAcreedorEnum.ACCIONISTAS_PARTICIPES_O_SOCIOS.getCodigo())
						|| item.getTipoAcreedor().equals(TipoAcreedorEnum.DIVIDENDOS.getCodigo())
						|| item.getTipoAcreedor().equals(TipoAcreedorEnum.TRANSFERENCIAS_CASA_MATRIZ.getCodigo()))) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n"
					+ "Cuando el tipo de declaración sea: Sociedad Conyugal el tipo de acreedor solo puede ser INSTITUCIONES FINANCIERAS, IESS, CRÉDITO A MUTUO u OTROS PASIVOS."));
		}

	}

}
