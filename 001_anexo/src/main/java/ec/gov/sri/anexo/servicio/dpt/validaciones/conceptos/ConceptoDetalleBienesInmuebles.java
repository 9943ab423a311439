/*
 * Validates one real-estate detail item and adds its value to the shared totalActivos total. The
 * generic country and regularization validators run first; then the property type must exist in
 * the tipoBienInmuebleMapa catalogue, and its start and end years must enclose the annex year.
 * Items located outside ECU must leave province and canton empty, and a present valor must be
 * above zero. The value goes into the total whether or not earlier checks failed.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PaisValidadorGenerico;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.RegularizacionActivosGenericoValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleBienesInmuebles;
import ec.gov.sri.anexo.utils.DateUtil;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Concepto para validar el Tag DetalleBienesInmuebles
 */
public class ConceptoDetalleBienesInmuebles extends Concepto {

    /**
     * Same handler passed to the base class, used for the type catalogue, the annex year and the
     * running totalActivos.
     */
    public VariablesGlobales variables;

    public ConceptoDetalleBienesInmuebles(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        super.inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
    }

    @Override
    public void validarConcepto(Object obj) {
        DetalleBienesInmuebles item = (DetalleBienesInmuebles) obj;
        // Keyed by property type code; each entry must answer getFechaInicio and getFechaFin.
        Map<?, ?> mapaTiposInmuebles = (Map<?, ?>) variables.getVariable("tipoBienInmuebleMapa");
        // Each generic validator gets the item, this concept, the shared variables and a label
        // naming the asset.
        PaisValidadorGenerico<DetalleBienesInmuebles> paisBienesInmueblesValidador = new PaisValidadorGenerico<>(item, this, variables, "del Bien Inmueble");
        paisBienesInmueblesValidador.validar();
        RegularizacionActivosGenericoValidador<DetalleBienesInmuebles> regularizacionActivosBienesInmueblesValidador =
                new RegularizacionActivosGenericoValidador<>(item, this, variables, "Bienes inmuebles.");
        regularizacionActivosBienesInmueblesValidador.validar();
        /* Tipo de inmueble registrado y vigente para el año del anexo */
        if (mapaTiposInmuebles.get(item.getTipoInmueble()) == null) {
            Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                    "\r\nEl código del tipo de inmueble " + item.getTipoInmueble() + " no es válido");
            super.addCritica(c);
        } else {
            // toString accepts any stored object whose text is a number; anything else throws
            // NumberFormatException.
            Integer anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());

            // Both dates are read from the same catalogue entry through DateUtil, by getter name.
            Date fechaFin = DateUtil.obtenerFechaPorNombreMetodo(mapaTiposInmuebles.get(item.getTipoInmueble()), "getFechaFin");
            Date fechaInicio = DateUtil.obtenerFechaPorNombreMetodo(mapaTiposInmuebles.get(item.getTipoInmueble()), "getFechaInicio");

            // With no end date only the start year limits validity: start 2015 rejects anio 2014
            // and accepts any later year.
            if (fechaFin == null) {
                if (anio < DateUtil.obtenerAnio(fechaInicio)) {
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                            "\r\nEl código del tipo de inmueble " + item.getTipoInmueble() + " no es válido");
                    super.addCritica(c);
                }
            } else {
                // Both ends are inclusive: with start 2015 and end 2019, anio 2019 passes and 2020
                // is rejected.
                if (anio < DateUtil.obtenerAnio(fechaInicio) || anio > DateUtil.obtenerAnio(fechaFin)) {
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                            "\r\nEl código del tipo de inmueble " + item.getTipoInmueble() + " no es válido");
                    super.addCritica(c);
                }
            }
        }
        // A null location skips these checks, and comparing from "ECU" keeps null from throwing.
        if (!"ECU".equals(item.getUbicacion()) && item.getUbicacion() != null) {
            if (item.getProvincia() != null) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl código de provincia " + item.getProvincia() + " no es requerido cuando el bien" +
                                " inmueble " + item.getTipoInmueble() + " se ubica en el extranjero.");
                super.addCritica(c);
            }
            if (item.getCanton() != null) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl código de la ciudad " + item.getCanton() + " no es requerido cuando el bien " +
                                "inmueble " + item.getTipoInmueble() + " se ubica en el extranjero.");
                super.addCritica(c);
            }
            /* La validacion de la ubicacion se hace en el validador generico de Pais*/

        }
        // A null valor skips both the positivity check and the accumulation.
        if (item.getValor() != null) {
            // Zero counts as invalid as well as negative values.
            if (item.getValor() <= 0) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl valor del bien inmueble con código " + item.getTipoInmueble() + " debe ser mayor a cero.");
                super.addCritica(c);
            }
            // A non-positive value is still added after its error. Example: totalActivos 1700 and
            // valor 300 give 2000.
            if (variables.getVariable("totalActivos") == null) {
                variables.setVariable("totalActivos", BigDecimal.valueOf(item.getValor().doubleValue()));
            } else {
                BigDecimal activos = (BigDecimal) variables.getVariable("totalActivos");
                activos = activos.add(BigDecimal.valueOf(item.getValor().doubleValue()));
                variables.setVariable("totalActivos", activos);
            }
        }
    }
}
