/*
 * Checks the right-type code of one right detail against the catalog map held in the global
 * "tipoDerechoMapa" variable, adding an ERROR critica to the shared Concepto. Only annex years
 * from ANIO_INCLUSION_SOCIEDAD onward are checked. A code is rejected when it is missing, when the
 * map has no entry for it, or when the annex year falls outside the years the entry is valid.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDerecho;
import ec.gov.sri.anexo.utils.DateUtil;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.Date;
import java.util.Map;

public class TipoDerechoValidador {

	private final DetalleDerecho detalleDerecho;
	private final Concepto concepto;
	private final VariablesGlobales variables;
	private final int anio;

	public TipoDerechoValidador(DetalleDerecho detalleDerecho, Concepto concepto, VariablesGlobales variables) {
		super();
		this.detalleDerecho = detalleDerecho;
		this.concepto = concepto;
		this.variables = variables;
		// Parsing in the constructor means a missing or non-numeric "anioAnexo" fails at
		// construction, before validar is ever called.
		this.anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
	}

	public void validar() {
		if (anio >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
			validarTipoDerecho();
		}
	}

	private void validarTipoDerecho() {
		Map<?, ?> mapaTipoDerecho = (Map<?, ?>) variables.getVariable("tipoDerechoMapa");
		if (detalleDerecho.getTipoDerecho() == null) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR,
									"\r\n" + "El campo Tipo Deudor, no debe estar en blanco"));
		} else if (mapaTipoDerecho.get(detalleDerecho.getTipoDerecho()) == null) {
			concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR,
					"\r\n" + "El c\u00f3digo del tipo de derecho "+detalleDerecho.getTipoDerecho()+" no es v\u00e1lido"));
		} else {
			// Both dates are read from the catalog entry by the getter name passed to DateUtil.
			// The entry is looked up again for each date with the same key.
			Date fechaFin = DateUtil.obtenerFechaPorNombreMetodo(mapaTipoDerecho.get(detalleDerecho.getTipoDerecho()), "getFechaFin"), 
					fechaInicio = DateUtil.obtenerFechaPorNombreMetodo(mapaTipoDerecho.get(detalleDerecho.getTipoDerecho()), "getFechaInicio");
			
			// Without an end date the code stays valid from its start year onward: with start
			// 2015, the year 2014 is rejected and 2025 is accepted.
			if (fechaFin == null) {
				if (anio < DateUtil.obtenerAnio(fechaInicio)) {
					Critica c = new CriticaEstandar(1L, Severidad.ERROR,
							"\r\n" + "El c\u00f3digo del tipo de derecho "+detalleDerecho.getTipoDerecho()+" no es v\u00e1lido");		
							concepto.addCritica(c);
				}
			} else {
				// Both bounds are inclusive: with start 2015 and end 2018, the years 2015 through
				// 2018 are accepted and 2019 is rejected.
				if (anio < DateUtil.obtenerAnio(fechaInicio) || anio > DateUtil.obtenerAnio(fechaFin)) {
					Critica c = new CriticaEstandar(1L, Severidad.ERROR,
							"\r\n" + "El c\u00f3digo del tipo de derecho "+detalleDerecho.getTipoDerecho()+" no es v\u00e1lido");		
							concepto.addCritica(c);
				 }
			}
		}
	}

}
