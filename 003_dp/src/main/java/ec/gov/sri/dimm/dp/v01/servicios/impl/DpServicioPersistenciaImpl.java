/*
 * Reads a patrimonial declaration annex from an XML file and stores it through one service per
 * section. persistirAnexo opens the file and hands it to ParserPersistenciaDpr with a callback.
 * For each DpXmlFormulario the parser reports, the callback stores the formulario first and keeps
 * the id it returns in the static idFormulario. It then stores every detail item of each section
 * list under that id. The section services come in through the setters, and getIdFormulario
 * exposes the id of the last formulario stored.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.anexo.servicio.core.persistencia.PersistenciaCallback;
import ec.gov.sri.anexo.servicio.core.utils.UtilidadesStream;
import ec.gov.sri.dimm.dp.v01.digester.ParserPersistenciaDpr;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlCuentasPorCobrar;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDerechos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDinero;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInmuebles;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInversiones;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlJustificacion;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosActivos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosBienes;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPasivos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlVehiculosYNaves;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioBienesInmuebles;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioCuentasPorCobrar;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioDerechos;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioDinero;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioInversion;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioJustificacion;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioOtrosActivos;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioOtrosBienes;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioPasivos;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioPersistencia;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioVehiculosYNaves;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.apache.log4j.Logger;

/**
 * Servicio que persiste el anexo de declaracion patrimonial leido desde un archivo XML.
 */
public class DpServicioPersistenciaImpl implements DpServicioPersistencia {

    /**
     * Logger de la clase.
     */
    private static final Logger log = Logger.getLogger(DpServicioPersistenciaImpl.class);

    /**
     * Propiedad que permite obtener el identificador del formulario persistido.
     */
    private static int idFormulario;

    // REGION ATRIBUTOS PRIVADOS

    /**
     * Servicio para el formulario DP.
     */
    private DpServicioFormulario servicioFormularioDp;

    /**
     * Servicio para Bienes Inmuebles DP.
     */
    private DpServicioBienesInmuebles servicioInmuebleDp;

    /**
     * Cash section service. Like every service field here, it is null until its setter runs, and
     * it is only called for a formulario whose matching list has items.
     */
    private DpServicioDinero servicioDineroDp;

    private DpServicioInversion servicioInversionesDp;

    private DpServicioOtrosBienes servicioOtrosBienesDp;

    private DpServicioPasivos servicioPasivosDp;

    /**
     * Vehicles and vessels section service, receiving each DpXmlVehiculosYNaves together with the
     * current idFormulario.
     */
    private DpServicioVehiculosYNaves servicioVehiculosDp;

    private DpServicioJustificacion servicioJustificacionDp;

    private DpServicioCuentasPorCobrar servicioCuentasXCobrarDp;

    private DpServicioDerechos servicioDerechosDp;

    private DpServicioOtrosActivos servicioOtrosActivosDp;

    /**
     * Reads the XML file at path and stores each formulario the parser hands to the callback.
     * Errors are logged and thrown, so the caller's transaction keeps nothing of a failed file.
     */
    @Override
    public void persistirAnexo(String path) {
        // Declared outside the try so the finally block can close it whether parsing succeeds or
        // throws.
        FileInputStream xmlFile = null;
        try {
            xmlFile = new FileInputStream(path);
            // The parser reports parsed objects through this callback. Only the first argument is
            // inspected, and any type other than DpXmlFormulario is ignored. If several
            // formularios are reported, each is stored in turn and idFormulario ends at the last
            // one.
            PersistenciaCallback callback = new PersistenciaCallback() {
                @Override
                public void persist(Object... obj) {
                    if (obj[0] instanceof DpXmlFormulario) {
                        persistirDeclaracionPatrimonio((DpXmlFormulario) obj[0]);
                    }
                }
            };


            ParserPersistenciaDpr parser = new ParserPersistenciaDpr();
            // All storing happens inside this call, as the parser invokes the callback; nothing
            // more is stored after it returns.
            parser.parse(xmlFile, callback);

        } catch (FileNotFoundException e) {
            // Reached only when the FileInputStream constructor cannot open the path. It is
            // rethrown unchecked because persistirAnexo declares no checked exceptions.
            log.error("Error al obtener el archivo. ", e);
            throw new RuntimeException(e);
        } catch (Exception e) {
            // Catches everything else raised while parsing, including RuntimeExceptions thrown by
            // the section services inside the callback. These are logged with this message and
            // wrapped once more in a new RuntimeException.
            log.error("Error en la validaci\u00f3n el archivo. ", e);
            throw new RuntimeException(e);
        } finally {
            // Runs on every exit path. xmlFile is still null here when the constructor failed.
            UtilidadesStream.cerrarStream(xmlFile);
        }
    }

    @Override
    public int getIdFormulario() {
        // The field is static, so this value is shared by every instance of the class. It is the
        // id returned by the most recent servicioFormularioDp.store call made by any of them, and
        // 0 before any such call.
        return idFormulario;
    }

    private void persistirDeclaracionPatrimonio(DpXmlFormulario item) {
        // The formulario must be stored before any section item, because every persistir helper
        // below reads idFormulario to link its row. Moving this line down would link the items to
        // the previous formulario's id, or to 0.
        this.idFormulario = this.servicioFormularioDp.store(item);


        // Sections are stored in this fixed order, one store call per item. An empty list adds
        // nothing, and an exception from any service stops the remaining items and sections.
        for (DpXmlInmuebles itemInmuebles : item.getListaDetalleBienesInmuebles()) {
            this.persistirInmuebles(itemInmuebles);
        }

        for (DpXmlDinero itemDinero : item.getListaDetalleDinero()) {
            this.persistirDinero(itemDinero);
        }

        for (DpXmlInversiones itemInversiones : item.getListaDetalleInversiones()) {
            this.persistirInversiones(itemInversiones);
        }

        for (DpXmlCuentasPorCobrar itemCuentasXCobrar : item.getListaDetalleCuentasXCobrar()) {
            this.persistirCuentasXCobrar(itemCuentasXCobrar);
        }

        for (DpXmlOtrosBienes itemOtrosBienes : item.getListaDetalleOtrosBienes()) {
            this.persistirOtrosBienes(itemOtrosBienes);
        }

        for (DpXmlPasivos itemPasivos : item.getListaDetallePasivo()) {
            this.persistirPasivos(itemPasivos);
        }

        for (DpXmlVehiculosYNaves itemVehiculosYNaves : item.getListaDetalleVehiculosYNaves()) {
            this.persistirVehiculosYNaves(itemVehiculosYNaves);
        }

        for (DpXmlJustificacion itemJustificacion : item.getListaJustificaciones()) {
            this.persistirJustificacion(itemJustificacion);
        }

        for (DpXmlDerechos itemDerechos : item.getListaDerechos()) {
            this.persistirDerechos(itemDerechos);
        }

        for (DpXmlOtrosActivos itemOtrosActivos : item.getListaOtrosActivos()) {
            this.persistirOtrosActivos(itemOtrosActivos);
        }

    }


    /**
     * Each helper passes idFormulario as it is at call time, so it is only meaningful after the
     * formulario has been stored in persistirDeclaracionPatrimonio.
     */
    private void persistirInmuebles(DpXmlInmuebles item) {
        this.servicioInmuebleDp.store(item, this.idFormulario);
    }

    private void persistirDinero(DpXmlDinero item) {
        this.servicioDineroDp.store(item, this.idFormulario);
    }

    private void persistirInversiones(DpXmlInversiones item) {
        this.servicioInversionesDp.store(item, this.idFormulario);
    }

    private void persistirCuentasXCobrar(DpXmlCuentasPorCobrar item) {
        this.servicioCuentasXCobrarDp.store(item, this.idFormulario);
    }

    private void persistirOtrosBienes(DpXmlOtrosBienes item) {
        this.servicioOtrosBienesDp.store(item, this.idFormulario);
    }

    private void persistirPasivos(DpXmlPasivos item) {
        this.servicioPasivosDp.store(item, this.idFormulario);
    }

    private void persistirVehiculosYNaves(DpXmlVehiculosYNaves item) {
        this.servicioVehiculosDp.store(item, this.idFormulario);
    }

    private void persistirJustificacion(DpXmlJustificacion item) {
        this.servicioJustificacionDp.store(item, this.idFormulario);
    }

    private void persistirDerechos(DpXmlDerechos item) {
        this.servicioDerechosDp.store(item, this.idFormulario);
    }

    private void persistirOtrosActivos(DpXmlOtrosActivos item) {
        this.servicioOtrosActivosDp.store(item, this.idFormulario);
    }


    // REGION GETTER & SETTER

    public DpServicioFormulario getServicioFormularioDp() {
        return servicioFormularioDp;
    }

    /**
     * The setters are the only way the services get set. servicioFormularioDp is needed for every
     * formulario, while the others are needed only when their section list has items.
     */
    public void setServicioFormularioDp(DpServicioFormulario servicioFormularioDp) {
        this.servicioFormularioDp = servicioFormularioDp;
    }

    public DpServicioBienesInmuebles getServicioInmuebleDp() {
        return servicioInmuebleDp;
    }

    public void setServicioInmuebleDp(DpServicioBienesInmuebles servicioInmuebleDp) {
        this.servicioInmuebleDp = servicioInmuebleDp;
    }

    public DpServicioDinero getServicioDineroDp() {
        return servicioDineroDp;
    }

    public void setServicioDineroDp(DpServicioDinero servicioDineroDp) {
        this.servicioDineroDp = servicioDineroDp;
    }

    public DpServicioInversion getServicioInversionesDp() {
        return servicioInversionesDp;
    }

    public void setServicioInversionesDp(DpServicioInversion servicioInversionesDp) {
        this.servicioInversionesDp = servicioInversionesDp;
    }

    public DpServicioOtrosBienes getServicioOtrosBienesDp() {
        return servicioOtrosBienesDp;
    }

    public void setServicioOtrosBienesDp(DpServicioOtrosBienes servicioOtrosBienesDp) {
        this.servicioOtrosBienesDp = servicioOtrosBienesDp;
    }

    public DpServicioPasivos getServicioPasivosDp() {
        return servicioPasivosDp;
    }

    public void setServicioPasivosDp(DpServicioPasivos servicioPasivosDp) {
        this.servicioPasivosDp = servicioPasivosDp;
    }

    public DpServicioVehiculosYNaves getServicioVehiculosDp() {
        return servicioVehiculosDp;
    }

    public void setServicioVehiculosDp(DpServicioVehiculosYNaves servicioVehiculosDp) {
        this.servicioVehiculosDp = servicioVehiculosDp;
    }

    public DpServicioJustificacion getServicioJustificacionDp() {
        return servicioJustificacionDp;
    }

    public void setServicioJustificacionDp(DpServicioJustificacion servicioJustificacionDp) {
        this.servicioJustificacionDp = servicioJustificacionDp;
    }

    public DpServicioDerechos getServicioDerechosDp() {
        return servicioDerechosDp;
    }

    public void setServicioDerechosDp(DpServicioDerechos servicioDerechosDp) {
        this.servicioDerechosDp = servicioDerechosDp;
    }

    public DpServicioCuentasPorCobrar getServicioCuentasXCobrarDp() {
        return servicioCuentasXCobrarDp;
    }

    public void setServicioCuentasXCobrarDp(DpServicioCuentasPorCobrar servicioCuentasXCobrarDp) {
        this.servicioCuentasXCobrarDp = servicioCuentasXCobrarDp;
    }

    public DpServicioOtrosActivos getServicioOtrosActivosDp() {
        return servicioOtrosActivosDp;
    }

    public void setServicioOtrosActivosDp(DpServicioOtrosActivos servicioOtrosActivosDp) {
        this.servicioOtrosActivosDp = servicioOtrosActivosDp;
    }
}
