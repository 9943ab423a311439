/*
 * Enforces the rules for declarations of type "SCD" on the whole declaration and adds ERROR
 * criticas to the shared Concepto. The year comes from the declaration itself, not from the global
 * variables. Before ANIO_INCLUSION_SOCIEDAD the type itself is rejected. From that year on, the
 * identification type, the spouse data and each patrimony entry are checked independently, so one
 * declaration can collect several criticas.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.validadores;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.Patrimonio;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class TipoDeclaracionSociedadValidador {

    private final DeclaracionPatrimonial declaracionPatrimonial;
    private final Concepto concepto;

    public TipoDeclaracionSociedadValidador(DeclaracionPatrimonial declaracionPatrimonial, Concepto concepto) {
        this.declaracionPatrimonial = declaracionPatrimonial;
        this.concepto = concepto;
    }

    public void validar() {
        // getAnio must return integer text, otherwise parseInt throws.
        int anioDeclaracion = Integer.parseInt(declaracionPatrimonial.getAnio());

        if (anioDeclaracion >= ConceptoDeclaracionPatrimonial.ANIO_INCLUSION_SOCIEDAD) {
            // Putting the literal first makes a null declaration type count as a non-match instead
            // of throwing.
            if ("SCD".equals(declaracionPatrimonial.getTipoDec())) {
                validarDeclaracionSociedad();
            }
        } else {
            if ("SCD".equals(declaracionPatrimonial.getTipoDec())) {
                concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n" +
                        "El tipo de declaración SOCIEDAD es válido a partir de 2017."));
            }
        }
    }

    private void validarDeclaracionSociedad() {
        // A null identification type fails both comparisons and is flagged. The value is appended
        // directly after the message text.
        if (!"R".equals(declaracionPatrimonial.getTipoIdent()) &&
                !"E".equals(declaracionPatrimonial.getTipoIdent())) {
            concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR, "\r\n" +
                    "Para el tipo de declaración SOCIEDAD solo se permite TIPO DE IDENTIFICACION RUC o IDENTIFICACION DEL EXTERIOR." +
                    declaracionPatrimonial.getTipoIdent()));
        }

        if (declaracionPatrimonial.isRegistraConyuge()) {
        	concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR,
					"\r\n" + "Para el tipo de declaración SOCIEDAD no se permite información relacionada con sociedad conyugal e hijos."));
        } 
        
		// One critica is added for each patrimony entry that registers detail, so two such entries
		// give two identical errors. The list must be non-null for the loop to run.
		for(Patrimonio patrimonio : declaracionPatrimonial.getListaPatrimonio()) {			
			if(patrimonio.isRegistraDetallePatrimonio()) {					
				concepto.addCritica(new CriticaEstandar(1L, Severidad.ERROR,
						"\r\n" + "Para el tipo de declaración SOCIEDAD no se permite INFORMACIÓN ADICIONAL SOBRE EL PATRIMONIO / VARIACIÓN PATRIMONIAL."));				
			}
		}
		
    }
}
