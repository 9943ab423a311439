/*
 * Validates one movable-property item: its type code must exist in the "tipoBienMuebleMapa"
 * catalog and be in force for the declared year. Then the country and regularization validators
 * run, and a non-null value is checked and added to "totalActivos". The catalog entry and the
 * getter names "getFechaInicio" and "getFechaFin" are passed to DateUtil to obtain the dates. Each
 * branch of the type check reports the same message, so an unknown code and an out-of-range code
 * look alike.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos;

import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.PaisValidadorGenerico;
import ec.gov.sri.anexo.servicio.dpt.validaciones.validadores.RegularizacionActivosGenericoValidador;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleOtrosBienes;
import ec.gov.sri.anexo.utils.DateUtil;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class ConceptoDetalleOtrosBienes extends Concepto {

    public VariablesGlobales variables;

    public ConceptoDetalleOtrosBienes(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler) {
        inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
    }

    public void validarConcepto(Object obj) {
        DetalleOtrosBienes item = (DetalleOtrosBienes) obj;

        // The catalog must already be stored in the shared variables; if it is absent the lookup
        // throws NullPointerException.
        Map<?, ?> mapaTiposMuebles = (Map<?, ?>) variables.getVariable("tipoBienMuebleMapa");
        if (mapaTiposMuebles.get(item.getTipoBien()) == null) {
            Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                    "\r\nEl código del tipo de bien mueble " + item.getTipoBien() + " no es válido");
            super.addCritica(c);
        } else {
            // The year is parsed only for known codes, from the string form of "anioAnexo".
            Integer anio = Integer.parseInt(this.variables.getVariable("anioAnexo").toString());
            Date fechaFin = DateUtil.obtenerFechaPorNombreMetodo(mapaTiposMuebles.get(item.getTipoBien()), "getFechaFin");
            Date fechaInicio = DateUtil.obtenerFechaPorNombreMetodo(mapaTiposMuebles.get(item.getTipoBien()), "getFechaInicio");
            // A null end date leaves the type open-ended, so only the lower bound is checked: with
            // a start in 2015, year 2014 fails and 2020 passes.
            if (fechaFin == null) {
                if (anio < DateUtil.obtenerAnio(fechaInicio)) {
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                            "\r\nEl código del tipo de bien mueble " + item.getTipoBien() + " no es válido");
                    super.addCritica(c);
                }
            } else if (anio < DateUtil.obtenerAnio(fechaInicio) || anio > DateUtil.obtenerAnio(fechaFin)) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl código del tipo de bien mueble " + item.getTipoBien() + " no es válido");
                super.addCritica(c);
            }
        }
        // The country and regularization validators run even when the type code was rejected.
        PaisValidadorGenerico<DetalleOtrosBienes> paisBienMuebleValidador = new PaisValidadorGenerico<DetalleOtrosBienes>(item, this, this.variables, "del Bien Mueble");
        paisBienMuebleValidador.validar();
        
        RegularizacionActivosGenericoValidador<DetalleOtrosBienes> regularizacionActivosBienesValidador = new RegularizacionActivosGenericoValidador<DetalleOtrosBienes>(item, this,
                this.variables, "Bienes muebles y construcciones en curso.");
        regularizacionActivosBienesValidador.validar();
        if (item.getValor() != null) {                        
            if (item.getValor().doubleValue() <= 0D) {
                Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                        "\r\nEl valor del tipo de bien inmueble con código " + item.getTipoBien() + " debe ser mayor a cero.");
                super.addCritica(c);
            }
            // The first value seeds the BigDecimal total, e.g. 700 then 300 leaves 1000; values of
            // zero or below are still summed after their error.
            if(this.variables.getVariable("totalActivos") == null) {
                this.variables.setVariable("totalActivos", BigDecimal.valueOf(item.getValor()));
            }else {
                BigDecimal activos = (BigDecimal) this.variables.getVariable("totalActivos");
                activos = activos.add(BigDecimal.valueOf(item.getValor()));
                this.variables.setVariable("totalActivos", activos);
            }
        }
    }
}
