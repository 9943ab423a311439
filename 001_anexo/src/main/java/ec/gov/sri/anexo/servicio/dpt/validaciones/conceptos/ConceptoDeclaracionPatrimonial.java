/*
 * Validates the header of a patrimonial declaration and feeds the totalActivos variable that the
 * detail concepts also update. validarConcepto runs the society-type validator, checks the
 * identification type against the admTiposIdentifMapa catalogue and, only when the type is
 * registered, hands the number check to the factory's informante validator. Non-society
 * declarations also get spouse checks, and the detail validator runs for every declaration. For
 * years before ANIO_INCLUSION_SOCIEDAD it adds totalCreditos and totalDerechos into totalActivos,
 * and it ends by checking the regularization question against ANIO_REGULARIZACION.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacion;
import ec.gov.sri.anexo.modelo.interfaz.ValidacionIdentificacionFactory;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.DetallePatrimonioValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.TipoDeclaracionSociedadValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.ice.validaciones.ValidacionesGlobales;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;
import java.util.Map;

public class ConceptoDeclaracionPatrimonial extends Concepto {

    public static final int ANIO_REGULARIZACION = 2021;
    /**
     * Same handler given to the base class, kept to read catalogues and the annex year and to
     * update totalActivos.
     */
    private final VariablesGlobales variables;
    /**
     * Below this year the declaration's credit and rights tags go into totalActivos; from this
     * year on ConceptoDetalleCuentasPorCobrar adds each balance instead, so the two ranges never
     * overlap.
     */
    public static final int ANIO_INCLUSION_SOCIEDAD = 2017;
    /**
     * tipoDec value that skips spouse validation.
     */
    public static final String TIPO_DECLARACION_SOCIEDAD = "SCD";
    /**
     * Rejected as a spouse identification type even when it is in the catalogue.
     */
    public static final String RUC = "R";
    public static final String IDENTIFICACION_EXTERIOR = "E";

    public ConceptoDeclaracionPatrimonial(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        super.inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
    }

    @Override
    public void validarConcepto(Object obj) {
        // Throws ClassCastException if the item is not a DeclaracionPatrimonial.
        DeclaracionPatrimonial declaracionPatrimonial = (DeclaracionPatrimonial) obj;

        TipoDeclaracionSociedadValidador tipoDeclaracionSociedadValidador = new TipoDeclaracionSociedadValidador(declaracionPatrimonial, this);
        tipoDeclaracionSociedadValidador.validar();
        // Only the presence of a key is checked, for both the declarant's and the spouse's types.
        Map<?, ?> mapaIdentificacion = (Map<?, ?>) variables.getVariable("admTiposIdentifMapa");

        // An unknown type adds one error and skips the number validation, so the number is never
        // checked against an unregistered type.
        if (mapaIdentificacion.get(declaracionPatrimonial.getTipoIdent()) == null) {
            Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                    "\r\nEl campo TIPO DE IDENTIFICACION no se encuentra registrado.");
            super.addCritica(c);
        } else {
            ValidacionIdentificacionFactory validacionIdentificacionFactory =
                    (ValidacionIdentificacionFactory) variables.getVariable("VALIDAR_IDENTIFICACION_FACTORY");
            // This concept is passed as the Concepto argument together with the whole declaration.
            ValidacionIdentificacion validacionIdentificacion = validacionIdentificacionFactory.obtenerValidador("informante");
            validacionIdentificacion.validar(declaracionPatrimonial, this);

        }
        // Comparing from the constant keeps a null tipoDec from throwing; null or any value other
        // than SCD runs the spouse checks.
        if (!TIPO_DECLARACION_SOCIEDAD.equals(declaracionPatrimonial.getTipoDec())) {
            validarConyuge(declaracionPatrimonial, mapaIdentificacion);
        }

        // Runs whether or not the identification checks above reported errors.
        DetallePatrimonioValidador detallePatrimonioValidador = new DetallePatrimonioValidador(declaracionPatrimonial, this);
        detallePatrimonioValidador.validar();
        /*
         * Para anios anteriores a la inclusion de sociedades se acumulan los tags
         * totalCreditos y totalDerechos en totalActivos.
         */

        Integer anio = Integer.parseInt((String) variables.getVariable("anioAnexo"));

        // Example: anioAnexo "2016", totalCreditos 1000 and totalActivos already 500 gives 1500; a
        // null totalActivos means this is the first contribution, so it starts from the tag. The
        // value passes through doubleValue before becoming a BigDecimal.
        if (anio < ANIO_INCLUSION_SOCIEDAD) {
            if (declaracionPatrimonial.getTotalCreditos() != null) {
                if (variables.getVariable("totalActivos") == null) {
                    variables.setVariable("totalActivos", BigDecimal.valueOf(declaracionPatrimonial.getTotalCreditos().doubleValue()));
                } else {
                    BigDecimal activos = (BigDecimal) variables.getVariable("totalActivos");
                    activos = activos.add(BigDecimal.valueOf(declaracionPatrimonial.getTotalCreditos().doubleValue()));
                    variables.setVariable("totalActivos", activos);
                }
            }
        }
        // Runs after the credits step, so with totalDerechos 200 the total above grows from 1500
        // to 1700.
        if (anio < ANIO_INCLUSION_SOCIEDAD) {
            if (declaracionPatrimonial.getTotalDerechos() != null) {
                if (variables.getVariable("totalActivos") == null) {
                    variables.setVariable("totalActivos", BigDecimal.valueOf(declaracionPatrimonial.getTotalDerechos().doubleValue()));
                } else {
                    BigDecimal activos = (BigDecimal) variables.getVariable("totalActivos");
                    activos = activos.add(BigDecimal.valueOf(declaracionPatrimonial.getTotalDerechos().doubleValue()));
                    variables.setVariable("totalActivos", activos);
                }
            }
        }
        //evaluo la pregunta de regularizacion de activos en el exterior
        validarPreguntaDeRegularizacionDeActivos(anio, declaracionPatrimonial.getRegularizacionActivos());
        
    }

    /**
     * Both checks always run, but their year conditions exclude each other, so at most one
     * critique results.
     */
    private void validarPreguntaDeRegularizacionDeActivos(Integer anio, String regularizacion) {

        this.validarPeriodoRegularizacion(anio, regularizacion);
        this.validarPreguntaRegularizacion(anio, regularizacion);

    }

    private void validarPreguntaRegularizacion(final Integer anio, final String regularizacion) {
        // The int constant is boxed to Integer, so equals compares values; in that year both null
        // and "" count as unanswered.
        if (anio.equals(ANIO_REGULARIZACION)) {

            // Es obligatorio, se debe contestar
            if (regularizacion == null || regularizacion.isEmpty()) {
                final Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nCuando el anexo corresponde al año " + ANIO_REGULARIZACION
                                + " se debe contestar de manera obligatoria la pregunta: \u00bFDesea informar la regularizaci\u00F3n de activos en el exterior por la vigencia de la Ley Orgánica para el Desarrollo Económico y Sostenibilidad Fiscal tras la Pandemia Covid-19?.");
                super.addCritica(c);
            }
        }
    }

    private void validarPeriodoRegularizacion(final Integer anio, final String regularizacion) {
        // No es para el año de regularizacion y se contesta 
        if (!anio.equals(ANIO_REGULARIZACION)) {
            // In any other year a non-empty answer is an error that names the reported year, for
            // example 2020.
            if (regularizacion != null && !regularizacion.isEmpty()) {
                final Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nLa regularización de activos en el exterior aplica únicamente para la información de la declaración del año "
                                + ANIO_REGULARIZACION
                                + ", no está vigente para el período informado "
                                + anio
                                + ". Revisar existen tags de Regularización de Activos");
                super.addCritica(c);
            }
        }
    }

    /**
     * An empty spouse type skips every spouse check; a null type is not equal to "" and goes on to
     * the catalogue lookup.
     */
    private void validarConyuge(DeclaracionPatrimonial declaracionPatrimonial, Map<?, ?> mapaIdentificacion) {
        // validamos la identificacion del conyuge
        if (!"".equals(declaracionPatrimonial.getTipoIdentCony())) {
            // An unregistered type and RUC get the same "not registered" message.
            if (mapaIdentificacion.get(declaracionPatrimonial.getTipoIdentCony()) == null || RUC.equals(declaracionPatrimonial.getTipoIdentCony())) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl campo TIPO DE IDENTIFICACION de cónyuge no se encuentra registrado.");
                super.addCritica(c);
            } else {
                // Only the first character of the type code goes to the global validator, for
                // example 'C' from "C".
                if (!ValidacionesGlobales.validaIdentificacion(declaracionPatrimonial.getTipoIdentCony().charAt(0),
                        declaracionPatrimonial.getNumIdentCony())) {

                    Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                            "\r\nEl número de identificación del cónyuge " + declaracionPatrimonial.getNumIdentCony()
                                    + " no es un número válido para el tipo de identificación: " + declaracionPatrimonial.getTipoIdentCony());
                    super.addCritica(c);
                }
            }
        }
    }
}
