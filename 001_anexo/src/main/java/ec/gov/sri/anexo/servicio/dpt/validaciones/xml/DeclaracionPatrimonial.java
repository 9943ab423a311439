package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;
import ec.gov.sri.anexo.servicio.dpt.validaciones.digester.ParserValidacionDpt;
import ec.gov.sri.anexo.servicio.ice.validaciones.ValidacionesGlobales;
import ec.gov.sri.anexo.utils.DateUtil;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Clase que contiene la estructura de la declaracion patrimonial.
 */
public class DeclaracionPatrimonial extends DigesterBeanSupport {

    /**
     * These pieces build "LABEL: 'value'" pairs joined by ", ", for example ", PAIS: 'ECU'".
     */
    private static final String PAIS = "PAIS";
    private static final String COMA = ", ";
    private static final String PUNTOS = ": ";
    private static final String COMILLA = "'";
    /**
     * This is kept as text. procesarPatrimonio compares it literally with "2009", and
     * procesarDetalleBienesInmuebles parses it as an integer.
     */
    private String anio;
    private String tipoDec;
    private String tipoIdent;
    private String numIdent;
    private String nombre;
    private String tipoIdentCony;
    private String numIdentCony;
    private String nombreCony;
    private Double totalCreditos;
    private Double totalDerechos;
    private String regularizacionActivos;
    private List<DetalleInversiones> listaDetalleInversiones;
    private List<DetalleVehiculos> listaDetalleVehTerrestre;
    private List<DetalleOtrosBienes> listaDetalleOtrosBienes;
    private List<DetalleCuentasPorCobrar> listaDetalleCtasXCobrar;
    private List<DetalleDerecho> listaDetalleDerecho;
    private List<DetalleDinero> listaDetalleDinero;
    private List<DetalleBienesInmuebles> listaDetalleBienesInmuebles;
    private List<DetallePasivo> listaDetallePasivo;
    private List<DetalleOtrosActivos> listaDetalleOtrosActivos;
    private List<Patrimonio> listaPatrimonio;
    private HashMap<String, DetallePasivo> mapa = new HashMap<String, DetallePasivo>();
    /**
     * This starts with a quote so it closes the last quoted value of each duplicate message.
     */
    private static final String duplicadoString = "' duplicado";
    private static final Logger log = Logger.getLogger(DeclaracionPatrimonial.class);

    /**
     * All lists start empty so the persist methods can append as soon as items are handed over.
     * The setters replace these instances.
     */
    public DeclaracionPatrimonial() {
        log.info("<<<<<<<<<<<<<<<<<<<< Entra al constructor >>>>>>>>>>>>>>>>>>>>");
        this.listaDetalleInversiones = new ArrayList<DetalleInversiones>();
        this.listaDetalleVehTerrestre = new ArrayList<DetalleVehiculos>();
        this.listaDetalleOtrosBienes = new ArrayList<DetalleOtrosBienes>();
        this.listaDetalleDinero = new ArrayList<DetalleDinero>();
        this.listaDetalleCtasXCobrar = new ArrayList<DetalleCuentasPorCobrar>();
        this.listaDetalleDerecho = new ArrayList<DetalleDerecho>();
        this.listaDetalleBienesInmuebles = new ArrayList<DetalleBienesInmuebles>();
        this.listaDetallePasivo = new ArrayList<DetallePasivo>();
        this.listaDetalleOtrosActivos = new ArrayList<DetalleOtrosActivos>();
        this.listaPatrimonio = new ArrayList<Patrimonio>();
    }

    /**
     * This only validates the header. It reads the identifications from the item passed in and
     * does not call processNode.
     */
    public void procesarDeclaracionPatrimonial(DeclaracionPatrimonial item) {
        log.info("<<<<<<<<<<<<<<<<<<<< INICIA PROCESAMIENTO DE DECLARACION PATRIMONIAL >>>>>>>>>>>>>>>>>>>>");
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        // The same callback is called twice on the header: mode 1 for the contributor
        // identification and mode 2 for the spouse identification. Each call can add its own
        // critica.
        if (root.getCallbackDuplicados().validate(new Object[]{item, 1})) {
            // Every critica text starts with "\r\n" so each one begins on its own line in the
            // combined report.
            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "IDENTIFICACION DEL CONTRIBUYENTE: '" + item.getNumIdent() + duplicadoString);
            root.addCritica(c);
        }
        if (root.getCallbackDuplicados().validate(new Object[]{item, 2})) {
            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "IDENTIFICACION DEL CONYUGE: '" + item.getNumIdentCony() + duplicadoString);
            root.addCritica(c);
        }
    }

    /**
     * Each asset detail follows the same order: the duplicate check through the root callback,
     * then the sum of its value into the root, then processNode.
     */
    public void procesarDetalleDinero(DetalleDinero item) {
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        if (root.getCallbackDuplicados().validate(new Object[]{item})) {
            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "DINERO EN: '" + item.getDineroEn() + "'"
                    + COMA + "TIPO INVERSION" + PUNTOS + COMILLA + item.getTipoInversion() + COMILLA
                    + COMA + "UBICACION DEL DINERO" + PUNTOS + COMILLA + item.getUbicacion() + COMILLA
                    + COMA + PAIS + PUNTOS + COMILLA + item.getPais() + COMILLA
                    + COMA + "INSTITUCION FINANCIERA ECUADOR" + PUNTOS + COMILLA + item.getIfiEcuador() + COMILLA
                    + COMA + "NOMBRE INSTITUCION FINANCIERA EXTERIOR" + PUNTOS + COMILLA + item.getNombreIfiExterior() + COMILLA
                    + COMA + "TIPO MONEDA" + PUNTOS + COMILLA + item.getTipoMoneda() + COMILLA
                    + COMA + "PARTES RELACIONADAS" + PUNTOS + COMILLA + item.getPartesRelacionadas() + duplicadoString);
            root.addCritica(c);
        }
        // The balance is added even when the item was reported as a duplicate, so a repeated entry
        // still counts toward the total.
        root.sumarActivos(item.getSaldo());
        item.processNode();
    }

    public void procesarDetalleCuentasPorCobrar(DetalleCuentasPorCobrar item) {
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        if (root.getCallbackDuplicados().validate(new Object[]{item})) {
            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "NOMBRE DEUDOR: '" + item.getNombreDeudor() + "'"
                    + COMA + "TIPO DEUDOR" + PUNTOS + COMILLA + item.getTipoDeudor() + COMILLA
                    + COMA + "TIPO IDENTIFICACION" + PUNTOS + COMILLA + item.getTipoIdentificacion() + COMILLA
                    + COMA + "NUMERO IDENTIFICACION" + PUNTOS + COMILLA + item.getNumeroIdentificacion() + COMILLA
                    + COMA + "UBICACION" + PUNTOS + COMILLA + item.getUbicacion() + COMILLA
                    + COMA + PAIS + PUNTOS + COMILLA + item.getPais() + COMILLA
                    + COMA + "PARTES RELACIONADAS" + PUNTOS + COMILLA + item.getPartesRelacionadas() + duplicadoString);
            root.addCritica(c);
        }
        root.sumarActivos(item.getSaldo());
        item.processNode();
    }

    public void procesarDetalleInversiones(DetalleInversiones item) {
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        if (root.getCallbackDuplicados().validate(new Object[]{item})) {
            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "TIPO DE LA INVERSION: '" + item.getTipoInversion() + "'"
                    + COMA + "UBICACION DE LA INVERSION" + PUNTOS + COMILLA + item.getUbicacion() + duplicadoString);
            root.addCritica(c);
        }
        root.sumarActivos(item.getValor());
        item.processNode();
    }

    /**
     * Real estate gets location and date checks but no duplicate check in this method. Its value
     * is still added to the root accumulator and processNode runs last.
     */
    public void procesarDetalleBienesInmuebles(DetalleBienesInmuebles item) {
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        // Only the exact, case-sensitive code "ECU" triggers the province and city checks. Other
        // locations go straight to the inscription date check.
        if (item.getUbicacion() != null && ("ECU").equals(item.getUbicacion())) {
            try {
                if (item.getProvincia() != null && item.getCanton() != null) {
                    // Mode 2 of the callback decides which message applies. When it returns true
                    // the province prefix is compared; otherwise the city is reported as not
                    // belonging to the province.
                    if (root.getCallbackDuplicados().validate(new Object[]{item, 2})) {

                        // The first three characters of the canton code are parsed as the province
                        // code and must equal the declared province. A canton shorter than three
                        // characters, or one that is not numeric, throws; the catch below then
                        // reports both fields as missing.
                        Integer provincia = Integer.valueOf(item.getCanton().toString().substring(0, 3));
                        if (!provincia.equals(item.getProvincia())) {
                            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El código de provincia "
                                    + item.getProvincia() + " de ubicación del bien inmueble "
                                    + item.getTipoInmueble() + " no es válido para la ciudad ingresada.");
                            root.addCritica(c);
                        }
                    } else {
                        c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El código de la ciudad "
                                + item.getCanton() + " no pertenece a la provincia "
                                + item.getProvincia() + " de ubicación del inmueble "
                                + item.getTipoInmueble() + ".");
                        root.addCritica(c);
                    }
                } else {
                    // Both checks run, so a record missing both city and province gets two
                    // criticas.
                    if (item.getCanton() == null) {
                        c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "TIPO DE INMUEBLE: '" + item.getTipoInmueble() + "'"
                                + COMA + "la ciudad es obligatorio cuando el país es Ecuador.");
                        root.addCritica(c);
                    }
                    if (item.getProvincia() == null) {
                        c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "TIPO DE INMUEBLE: '" + item.getTipoInmueble() + "'"
                                + COMA + "la provincia es obligatoria cuando el país es Ecuador.");
                        root.addCritica(c);
                    }
                }
            } catch (Exception e) {
                // Any exception inside the Ecuador block, including one from the callback, ends
                // here with the generic "both are obligatory" message.
                c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "TIPO DE INMUEBLE: '" + item.getTipoInmueble() + "'"
                        + COMA + "la provincia y la ciudad son obligatorios cuando el país es Ecuador.");
                root.addCritica(c);
            }
        }
        if (item.getFechaInscripcion() != null) {
            Calendar anioFechaInscripcion = Calendar.getInstance();
            try {
                anioFechaInscripcion.setTime(DateUtil.stringADateFecha(item.getFechaInscripcion()));
                // This reads anio of this instance, not of the item, so the header year must
                // already be set on the object whose method runs. Any inscription in the
                // declaration year or later fails: with anio "2015", a 2015 date is rejected and
                // the message cites 31/12/2014. A null or non-numeric anio throws and is reported
                // below as a bad date format.
                if (anioFechaInscripcion.get(Calendar.YEAR) >= ((Integer.parseInt(anio)))) {
                    c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "La fecha de inscripción en el registro de la propiedad "
                            + item.getFechaInscripcion() + " del bien inmueble " + item.getTipoInmueble() + " no puede ser "
                            + "mayor a la fecha 31/12/" + (Integer.parseInt(anio) - 1) + ".");
                    root.addCritica(c);
                }
            } catch (Exception e) {
                // A date that DateUtil cannot parse and an unparsable anio both end here with the
                // same format message.
                c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "La fecha de inscripción en el registro de la propiedad: " + item.getFechaInscripcion() + " del bien inmueble" + ": " + item.getTipoInmueble() + " tiene formato incorrecto.");
                root.addCritica(c);
            }
        }
        root.sumarActivos(item.getValor());
        item.processNode();
    }

    /**
     * Liabilities only get the duplicate check. Unlike the asset details, nothing is added to the
     * root accumulator here.
     */
    public void procesarDetallePasivo(DetallePasivo item) {
        log.info("<<<<<<<<<<<<<<<<<<<< Procesamiento Detalle Pasivo  >>>>>>>>>>>>>>>>>>>>");
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        if (root.getCallbackDuplicados().validate(new Object[]{item, 1})) {
            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "DOMICILIO DEL ACREEDOR: '" + item.getDomicilioAcreedor() + "'"
                    + COMA + "TIPO DEL ACREEDOR" + PUNTOS + COMILLA + item.getTipoAcreedor() + duplicadoString);
            root.addCritica(c);
        }
        item.processNode();
    }

    public void procesarDetalleOtrosActivos(DetalleOtrosActivos item) {
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        if (root.getCallbackDuplicados().validate(new Object[]{item, 1})) {
            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "UBICACION: '" + item.getUbicacion() + "'"
                    + COMA + PAIS + PUNTOS + COMILLA + item.getPais() + duplicadoString);
            root.addCritica(c);
        }
        root.sumarActivos(item.getValorTotal());
        item.processNode();
    }

    public void procesarDetalleDerechos(DetalleDerecho item) {
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        if (root.getCallbackDuplicados().validate(new Object[]{item, 1})) {
            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "TIPO: '" + item.getTipoDerecho() + "'"
                    + COMA + "UBICACION" + PUNTOS + COMILLA + item.getUbicacion() + COMILLA
                    + COMA + PAIS + PUNTOS + COMILLA + item.getPais() + duplicadoString);
            root.addCritica(c);
        }
        root.sumarActivos(item.getValor());
        item.processNode();
    }

    /**
     * Método que procesa los detalles de los vehiculos terrestres
     *
     * @param item Vehiculo asociado a una DPT
     */
    public void procesarDetalleVehTerrestre(DetalleVehiculos item) {
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        if (root.getCallbackDuplicados().validate(new Object[]{item})) {
            // The closing quote after the country comes from the leading quote of duplicadoString,
            // which is joined into the format string itself.
            c = new CriticaEstandar(1L, Severidad.ERROR, String.format("\r\nPLACA: '%s', UBICACION: '%s', PAIS: '%s" + duplicadoString, item.getPlaca(), item.getUbicacion(), item.getPais()));
            root.addCritica(c);
        }
        root.sumarActivos(item.getValor());
        item.processNode();
    }

    public void procesarDetalleOtrosBienes(DetalleOtrosBienes item) {
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        if (root.getCallbackDuplicados().validate(new Object[]{item})) {
            c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "TIPO DE OTRO BIEN: '" + item.getTipoBien() + duplicadoString);
            root.addCritica(c);
        }
        root.sumarActivos(item.getValor());
        item.processNode();
    }

    /**
     * For years other than 2009 a prior-year value is required, and at most one of growth or
     * decrease may be given; the given one must match the difference from the prior year within
     * the tolerance.
     */
    public void procesarPatrimonio(Patrimonio item) {
        Critica c;
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        // The year is compared as text, so only exactly "2009" takes this branch. There the
        // prior-year, growth and decrease values must all be absent, and no difference is
        // computed.
        if ("2009".equals(anio)) {
            if (item.getAnioAnterior() != null) {
                c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El valor del patrimonio del año anterior " + item.getAnioAnterior()
                        + " no es requerido para el período fiscal 2009.");
                root.addCritica(c);
            }
            if (item.getCrecimientoPat() != null) {
                c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El valor del crecimiento patrimonial " + item.getCrecimientoPat()
                        + " no es requerido para el período fiscal 2009.");
                root.addCritica(c);
            }
            if (item.getDecrecimientoPat() != null) {
                c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El valor del decrecimiento patrimonial " + item.getDecrecimientoPat()
                        + " no es requerido para el período fiscal 2009.");
                root.addCritica(c);
            }
        } else {
            // When both growth and decrease are given, only this critica is raised and the
            // difference against the prior year is not checked at all.
            if (item.getDecrecimientoPat() != null && item.getCrecimientoPat() != null) {
                c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "Debe ingresar solo el valor del crecimiento o solo el valor del decrecimiento patrimonial.");
                root.addCritica(c);
            } else if (item.getAnioAnterior() == null) {
                c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El valor del patrimonio del año anterior es requerido.");
                root.addCritica(c);
            } else {
                BigDecimal totalResta = BigDecimal.valueOf(item.getTotalDeclarado()).
                        subtract(BigDecimal.valueOf(item.getAnioAnterior()));
                // BigDecimal.compareTo returns -1, 0 or 1, so this branch runs only when the
                // declared total is above the prior year. An equal total falls to the decrease
                // branch, where the expected decrease is zero. Example: 150000 declared and 100000
                // prior give a difference of 50000, which is checked against crecimientoPat.
                if (totalResta.compareTo(BigDecimal.ZERO) == 1) {
                    // The "crecimiento" variable is set on the root only when the total grew; this
                    // method never resets it in the decrease branch.
                    root.getVariables().setVariable("crecimiento", 1);
                    BigDecimal crecimiento = BigDecimal.ZERO;
                    if (item.getCrecimientoPat() != null) {
                        crecimiento = BigDecimal.valueOf(item.getCrecimientoPat());
                    }
                    // A missing crecimientoPat is checked as zero. Only a result of 3 from
                    // validarTolerancia raises the critica; any other result passes.
                    if (ValidacionesGlobales.FUERA_TOLERANCIA == ValidacionesGlobales.validarTolerancia(crecimiento, totalResta.abs())) {
                        c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El crecimiento patrimonial " + crecimiento
                                + " no corresponde a la diferencia entre el patrimonio del año"
                                + " actual y el patrimonio del año anterior " + totalResta.abs() + ".");
                        root.addCritica(c);
                    }
                    if (item.getDecrecimientoPat() != null) {
                        c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El valor del decrecimiento patrimonial no es requerido.");
                        root.addCritica(c);
                    }
                } else {
                    BigDecimal decrecimiento = BigDecimal.ZERO;
                    if (item.getDecrecimientoPat() != null) {
                        decrecimiento = BigDecimal.valueOf(item.getDecrecimientoPat());
                    }
                    // Here the difference is zero or negative, so its absolute value is compared.
                    // Example: 80000 declared and 100000 prior give -20000, so decrecimientoPat is
                    // checked against 20000. A missing decrecimientoPat counts as zero.
                    if (ValidacionesGlobales.FUERA_TOLERANCIA == ValidacionesGlobales.validarTolerancia(decrecimiento, totalResta.abs())) {
                        c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El decrecimiento patrimonial " + decrecimiento
                                + " no corresponde a la diferencia entre el patrimonio del año"
                                + " actual y el patrimonio del año anterior " + totalResta.abs() + ".");
                        root.addCritica(c);
                    } else {
                        item.setDecrecimientoPat(item.getDecrecimientoPat());
                    }
                    if (item.getCrecimientoPat() != null) {
                        c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n" + "El valor del crecimiento patrimonial no es requerido.");
                        root.addCritica(c);
                    }
                }
            }
        }
        // The declared total is added to the root accumulator whatever the outcome of the checks
        // above, including when a critica was raised.
        root.sumarActivos(item.getTotalDeclarado());
        item.processNode();
    }

    /**
     * Método que almacena en una lista el contenido de cada
     * detalle de las inversiones de una DPT
     *
     * @param detalleInversiones Item de la lista de inversiones de una DPT
     */
    public void persistDetalleInversiones(DetalleInversiones detalleInversiones) {
        // There is no duplicate check here; items are appended in the order they arrive.
        listaDetalleInversiones.add(detalleInversiones);
    }

    public void persistDetalleVehTerrestre(DetalleVehiculos detalleVehTerrestre) {
        listaDetalleVehTerrestre.add(detalleVehTerrestre);
    }

    public void persistDetalleOtrosBienes(DetalleOtrosBienes detalleOtrosBienes) {
        listaDetalleOtrosBienes.add(detalleOtrosBienes);
    }

    public void persistDetalleDinero(DetalleDinero detalleDinero) {
        listaDetalleDinero.add(detalleDinero);
    }

    public void persistDetalleCuentasPorCobrar(DetalleCuentasPorCobrar detalleCuentasPorCobrar) {
        listaDetalleCtasXCobrar.add(detalleCuentasPorCobrar);
    }

    public void persistDetalleBienesInmuebles(DetalleBienesInmuebles detalleBienesInmuebles) {
        listaDetalleBienesInmuebles.add(detalleBienesInmuebles);
    }

    public void persistDetallePasivo(DetallePasivo detallePasivo) {
        listaDetallePasivo.add(detallePasivo);
    }

    public void persistDetalleOtrosActivos(DetalleOtrosActivos detalleOtrosActivos) {
        listaDetalleOtrosActivos.add(detalleOtrosActivos);
    }

    public void persistDetalleDerecho(DetalleDerecho detalleDerecho) {
        listaDetalleDerecho.add(detalleDerecho);
    }

    public void persistPatrimonio(Patrimonio patrimonio) {
        listaPatrimonio.add(patrimonio);
    }

    /**
     * Método que retorna la lista de detalle de
     * inversiones
     *
     * @return lista de detalle de inversiones
     */
    public List<DetalleInversiones> getListaDetalleInversiones() {
        return listaDetalleInversiones;
    }

    /**
     * Método que asigna el valor a la lista de detalle de
     * inversiones
     *
     * @param listaDetalleInversiones
     */
    public void setListaDetalleInversiones(List<DetalleInversiones> listaDetalleInversiones) {
        this.listaDetalleInversiones = listaDetalleInversiones;
    }

    public List<DetalleVehiculos> getListaDetalleVehTerrestre() {
        return listaDetalleVehTerrestre;
    }

    public void setListaDetalleVehTerrestre(List<DetalleVehiculos> listaDetalleVehTerrestre) {
        this.listaDetalleVehTerrestre = listaDetalleVehTerrestre;
    }

    public List<DetalleOtrosBienes> getListaDetalleOtrosBienes() {
        return listaDetalleOtrosBienes;
    }

    public void setListaDetalleOtrosBienes(List<DetalleOtrosBienes> listaDetalleOtrosBienes) {
        this.listaDetalleOtrosBienes = listaDetalleOtrosBienes;
    }

    public List<DetalleBienesInmuebles> getListaDetalleBienesInmuebles() {
        return listaDetalleBienesInmuebles;
    }

    public void setListaDetalleBienesInmuebles(List<DetalleBienesInmuebles> listaDetalleBienesInmuebles) {
        this.listaDetalleBienesInmuebles = listaDetalleBienesInmuebles;
    }

    public List<DetalleOtrosActivos> getListaDetalleOtrosActivos() {
        return listaDetalleOtrosActivos;
    }

    public void setListaDetalleOtrosActivos(List<DetalleOtrosActivos> listaDetalleOtrosActivos) {
        this.listaDetalleOtrosActivos = listaDetalleOtrosActivos;
    }

    public List<DetallePasivo> getListaDetallePasivo() {
        return listaDetallePasivo;
    }

    public void setListaDetallePasivo(List<DetallePasivo> listaDetallePasivo) {
        this.listaDetallePasivo = listaDetallePasivo;
    }

    public List<Patrimonio> getListaPatrimonio() {
        return listaPatrimonio;
    }

    public void setListaPatrimonio(List<Patrimonio> listaPatrimonio) {
        this.listaPatrimonio = listaPatrimonio;
    }

    /**
     * Método que retorna el valor del atributo \"Año\" que se
     * encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a Año
     */
    public String getAnio() {
        return anio;
    }

    /**
     * Método que asigna el valor del atributo Año que se
     * encuentra dentro de la cabecera de la DPT
     *
     * @param anio Asignado a Año
     */
    public void setAnio(String anio) {
        this.anio = anio;
    }

    //
    // Manejo de atributos de la cabecera
    //
    /**
     * Método que retorna el valor del atributo \"TipoDec\" que se
     * encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a tipoDec
     */
    public String getTipoDec() {
        return tipoDec;
    }

    /**
     * Método que asigna el valor del atributo \"TipoDec\" que se
     * encuentra dentro de la cabecera de la DPT
     *
     * @param tipoDec Asignado a tipoDec
     */
    public void setTipoDec(String tipoDec) {
        this.tipoDec = tipoDec;
    }

    /**
     * Método que retorna el valor del atributo \"TipoIdent\" que
     * se encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a tipoIdent
     */
    public String getTipoIdent() {
        return tipoIdent;
    }

    /**
     * Método que asigna el valor del atributo \"TipoIdent\" que
     * se encuentra dentro de la cabecera de la DPT
     *
     * @param tipoIdent Asignado a tipoIdent
     */
    public void setTipoIdent(String tipoIdent) {
        this.tipoIdent = tipoIdent;
    }

    /**
     * Método que retorna el valor del atributo \"NumIdent\" que
     * se encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a numIdent
     */
    public String getNumIdent() {
        return numIdent;
    }

    /**
     * Método que asigna el valor del atributo \"NumIdent\" que
     * se encuentra dentro de la cabecera de la DPT
     *
     * @param numIdent Asignado a numIdent
     */
    public void setNumIdent(String numIdent) {
        this.numIdent = numIdent;
    }

    /**
     * Método que retorna el valor del atributo \"Nombre\" que
     * se encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Método que asigna el valor del atributo \"Nombre\" que
     * se encuentra dentro de la cabecera de la DPT
     *
     * @param nombre Asignado a nombre
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Método que retorna el valor del atributo \"TipoIdentCony\"
     * que se encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a tipoIdentCony
     */
    public String getTipoIdentCony() {
        return tipoIdentCony;
    }

    /**
     * Método que asigna el valor del atributo \"TipoIdentCony\"
     * que se encuentra dentro de la cabecera de la DPT
     *
     * @param tipoIdentCony Asignado a tipoIdentCony
     */
    public void setTipoIdentCony(String tipoIdentCony) {
        this.tipoIdentCony = tipoIdentCony;
    }

    /**
     * Método que retorna el valor del atributo \"NumIdentCony\"
     * que se encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a numIdentCony
     */
    public String getNumIdentCony() {
        return numIdentCony;
    }

    /**
     * Método que asigna el valor del atributo \"NumIdentCony\"
     * que se encuentra dentro de la cabecera de la DPT
     *
     * @param numIdentCony Asignado a numIdentCony
     */
    public void setNumIdentCony(String numIdentCony) {
        this.numIdentCony = numIdentCony;
    }

    /**
     * Método que retorna el valor del atributo \"NombreCony\"
     * que se encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a nombreCony
     */
    public String getNombreCony() {
        return nombreCony;
    }

    /**
     * Método que asigna el valor del atributo \"NombreCony\"
     * que se encuentra dentro de la cabecera de la DPT
     *
     * @param nombreCony Asignado a nombreCony
     */
    public void setNombreCony(String nombreCony) {
        this.nombreCony = nombreCony;
    }

    /**
     * Método que retorna el valor del atributo \"TotalCreditos\"
     * que se encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a totalCreditos
     */
    public Double getTotalCreditos() {
        return totalCreditos;
    }

    /**
     * Método que asigna el valor del atributo
     * \"TotalCreditos\" que se encuentra dentro de la cabecera de la DPT
     *
     * @param totalCreditos Asignado a totalCreditos
     */
    public void setTotalCreditos(Double totalCreditos) {
        this.totalCreditos = totalCreditos;
    }

    /**
     * Método que retorna la lista de detalle de dinero de la DPT
     *
     * @return lista de detalle de dinero
     */
    public List<DetalleDinero> getListaDetalleDinero() {
        return listaDetalleDinero;
    }

    /**
     * Método que asigna la lista de detalle de dinero de la DPT
     *
     * @param listaDetalleDinero Asignado a listaDetalleDinero
     */
    public void setListaDetalleDinero(List<DetalleDinero> listaDetalleDinero) {
        this.listaDetalleDinero = listaDetalleDinero;
    }

    /**
     * Método que retorna la lista de detalle de cuentas por cobrar de la DPT
     *
     * @return lista de detalle de cuentas por cobrar
     */
    public List<DetalleCuentasPorCobrar> getListaDetalleCtasXCobrar() {
        return listaDetalleCtasXCobrar;
    }

    /**
     * Método que asigna la lista de detalle de cuentas por cobrar de la DPT
     *
     * @param listaDetalleCtasXCobrar Asignado a listaDetalleCtasXCobrar
     */
    public void setListaDetalleCtasXCobrar(List<DetalleCuentasPorCobrar> listaDetalleCtasXCobrar) {
        this.listaDetalleCtasXCobrar = listaDetalleCtasXCobrar;
    }

    /**
     * Método que retorna el valor del atributo
     * \"TotalDerechos\" que se encuentra dentro de la cabecera de la DPT
     *
     * @return Asignado a totalDerechos
     */
    public Double getTotalDerechos() {
        return totalDerechos;
    }

    /**
     * Método que asigna el valor del atributo
     * \"TotalDerechos\" que se encuentra dentro de la cabecera de la DPT
     *
     * @param totalDerechos Asignado a totalDerechos
     */
    public void setTotalDerechos(Double totalDerechos) {
        this.totalDerechos = totalDerechos;
    }

    /*método que retorna si la diclaracion tiene registrado los datos del conyuge
     */
    public boolean isRegistraConyuge() {
        // This returns false only when all three spouse fields are empty strings. Each field must
        // be non-null, since a null field throws NullPointerException here.
        return !((this.tipoIdentCony.isEmpty()) && (this.numIdentCony.isEmpty()) && (this.nombreCony.isEmpty()));
    }

    public List<DetalleDerecho> getListaDetalleDerecho() {
        return listaDetalleDerecho;
    }

    public void setListaDetalleDerecho(List<DetalleDerecho> listaDetalleDerecho) {
        this.listaDetalleDerecho = listaDetalleDerecho;
    }

    public String getRegularizacionActivos() {
        return regularizacionActivos;
    }

    public void setRegularizacionActivos(String regularizacionActivos) {
        this.regularizacionActivos = regularizacionActivos;
    }

    //Metodo que imprime los datos de la cabecera de la DPT
    /**
     * Metodo que forma una cadena con el contenido entre las etiquetas de
     * la cabecera de la declaracion patrimonial.
     *
     * @return La cadena formada.
     */
    @Override
    public String toString() {
        // This uses the platform line separator, unlike the fixed "\r\n" in critica texts. It
        // prints only header fields, not the detail lists.
        final String NL = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        sb.append("[DeclaracionPatrimonial]").append(NL);
        sb.append("  anio: " + this.anio).append(NL);
        sb.append("  tipoDec: " + this.tipoDec).append(NL);
        sb.append("  tipoIdent: " + this.tipoIdent).append(NL);
        sb.append("  numIdent: " + this.numIdent).append(NL);
        sb.append("  nombre: " + this.nombre).append(NL);
        sb.append("  tipoIdentCony: " + this.tipoIdentCony).append(NL);
        sb.append("  numIdentCony: " + this.numIdentCony).append(NL);
        sb.append("  nombreCony: " + this.nombreCony).append(NL);
        sb.append("  totalCreditos: " + this.totalCreditos).append(NL);
        sb.append("  totalDerechos: " + this.totalDerechos).append(NL);
        return sb.toString();
    }
}
