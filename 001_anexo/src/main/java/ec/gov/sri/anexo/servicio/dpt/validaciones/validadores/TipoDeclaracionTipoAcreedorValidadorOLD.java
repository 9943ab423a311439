/*
 * Rejects three creditor types on one liability detail when the declaration type forbids them,
 * adding an ERROR critica to the shared Concepto. It runs only from ANIO_INCLUSION_SOCIEDAD onward
 * and reads the declaration type from the global "rigDptTipoDeclaracion" variable. The restricted
 * types are ACCIONISTAS_PARTICIPES_O_SOCIOS, DIVIDENDOS and TRANSFERENCIAS_CASA_MATRIZ, checked
 * for "IND" and "SCD" declarations. Nothing is logged.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.mantenimiento.enums.TipoAcreedorEnum;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class TipoDeclaracionTipoAcreedorValidadorOLD {

	private final DetallePasivo item;
	private final Concepto concepto;
	private final VariablesGlobales variables;

	/**
	 * Constructor que crea el objeto TipoDeclaracionTipoAcreedorValidadorOLD
	 *
	 * @param item
	 *            objeto DetallePasivo
	 * @param concepto
	 *            obtiene o establece Concepto
	 * @param variables
	 *            Es un contenedor de variables comunes a todos los validadores
	 */
	public TipoDeclaracionTipoAcreedorValidadorOLD(DetallePasivo item, Concepto concepto, VariablesGlobales variables) {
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

		// toString requires the variable to be set.
		String tipoDeclaracion = variables.getVariable("rigDptTipoDeclaracion").toString();
		// The else-if makes the two cases exclusive, so at most one critica is added. Because of
		// short-circuiting, the creditor type is read only for "IND" or "SCD", and a null creditor
		// throws only then.
		if (tipoDeclaracion.equals("IND")
				&& (item.getTipoAcreedor().equals(TipoAcreedorEnum.ACCIONISTAS_PARTICIPES_O_SOCIOS.getCodigo())
						|| item.getTipoAcreedor().equals(TipoAcreedorEnum.DIVIDENDOS.getCodigo())
						|| item.getTipoAcreedor().equals(TipoAcreedorEnum.TRANSFERENCIAS_CASA_MATRIZ.getCodigo()))) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n"
					+ "Cuando el tipo de declaración sea: Persona Natural (Individual) el tipo de acreedor solo puede ser INSTITUCIONES FINANCIERAS, IESS, CRÉDITO A MUTUO u OTROS PASIVOS."));
		} else if (tipoDeclaracion.equals("SCD")
				&& (item.getTipoAcreedor().equals(TipoAcreedorEnum.ACCIONISTAS_PARTICIPES_O_SOCIOS.getCodigo())
						|| item.getTipoAcreedor().equals(TipoAcreedorEnum.DIVIDENDOS.getCodigo())
						|| item.getTipoAcreedor().equals(TipoAcreedorEnum.TRANSFERENCIAS_CASA_MATRIZ.getCodigo()))) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n"
					+ "Cuando el tipo de declaración sea: Sociedad Conyugal el tipo de acreedor solo puede ser INSTITUCIONES FINANCIERAS, IESS, CRÉDITO A MUTUO u OTROS PASIVOS."));
		}

	}

}
