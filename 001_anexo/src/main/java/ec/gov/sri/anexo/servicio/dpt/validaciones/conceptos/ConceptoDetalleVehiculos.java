/*
 * Validates one vehicle detail item and records each problem as an ERROR critique through the
 * inherited addCritica. The vehicle-type code is checked against the "tipoVehiculoMapa" variable
 * and against the declared year, the country and asset-regularization checks go to generic
 * validators, and the value must be positive. Every non-null value is added to the shared
 * "totalActivos" sum, including one that was just rejected. Calling this once per vehicle
 * therefore leaves the vehicles' running total in that variable.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PaisValidadorGenerico;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.RegularizacionActivosGenericoValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleVehiculos;
import ec.gov.sri.anexo.utils.DateUtil;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class ConceptoDetalleVehiculos extends Concepto {

    /**
     * The same handler given to inicializar, kept so validarConcepto can read "tipoVehiculoMapa"
     * and "anioAnexo" and write "totalActivos".
     */
    public VariablesGlobales variables;

    public ConceptoDetalleVehiculos(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        inicializar(criticasHandler, variableHandler);
        variables = variableHandler;
    }

    @Override
    public void validarConcepto(Object obj) {
        DetalleVehiculos item = (DetalleVehiculos) obj;

        Date fechaFin;
        Date fechaInicio;
        // Maps a vehicle-type code to an entry that carries start and end dates. An unknown code
        // raises a critique and skips the date-range check.
        Map<?, ?> mapaTipoVehiculos = (Map<?, ?>) variables.getVariable("tipoVehiculoMapa");
        if (mapaTipoVehiculos.get(item.getTipoVehiculo()) == null) {
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl código del tipo de vehículo " + item.getTipoVehiculo() + " no es válido");
            super.addCritica(c);
        } else {
            // The year is parsed from the stored object's toString, so the variable may hold any
            // object whose text is an integer.
            Integer anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());

            // The dates are read through DateUtil by method name, so this code does not depend on
            // the concrete type of the map entry.
            fechaFin = DateUtil.obtenerFechaPorNombreMetodo(mapaTipoVehiculos.get(item.getTipoVehiculo()), "getFechaFin");
            fechaInicio = DateUtil.obtenerFechaPorNombreMetodo(mapaTipoVehiculos.get(item.getTipoVehiculo()), "getFechaInicio");
            // With no end date only the start year limits the type. With start 2015 and no end,
            // year 2014 is rejected and 2030 passes. With an end in 2020, year 2021 is rejected.
            if (fechaFin == null) {
                if (anio < DateUtil.obtenerAnio(fechaInicio)) {
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl código del tipo de vehículo " + item.getTipoVehiculo() + " no es válido");
                    super.addCritica(c);
                }
            } else if (anio < DateUtil.obtenerAnio(fechaInicio) || anio > DateUtil.obtenerAnio(fechaFin)) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl código del tipo de vehículo " + item.getTipoVehiculo() + " no es válido");
                super.addCritica(c);
            }
        }
        PaisValidadorGenerico<DetalleVehiculos> paisValidador = new PaisValidadorGenerico<>(item, this, variables, "del vehículo");
        paisValidador.validar();

        RegularizacionActivosGenericoValidador<DetalleVehiculos> regularizacionActivosVehiculosValidador = new RegularizacionActivosGenericoValidador<>(item, this, variables, "Vehículos motorizados terrestres, naves y aeronaves.");
        regularizacionActivosVehiculosValidador.validar();

        // A null value skips both the positivity check and the total.
        if (item.getValor() != null) {
            if (item.getValor() <= 0) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\nEl valor del tipo de vehículo con código " + item.getTipoVehiculo() + " debe ser mayor a cero.");
                super.addCritica(c);
            }
            // The first value creates the total and later ones add to it. For example, values 1000
            // and 250.5 leave it at 1250.5.
            if (variables.getVariable("totalActivos") == null) {
                variables.setVariable("totalActivos", BigDecimal.valueOf(item.getValor()));
            } else {
                BigDecimal activos = (BigDecimal) variables.getVariable("totalActivos");
                activos = activos.add(BigDecimal.valueOf(item.getValor()));
                variables.setVariable("totalActivos", activos);
            }
        }
    }
}
