/*
 * Stores and reads declaration forms as XML text inside DpFormulario rows, using the Hibernate
 * session supplied by HibernateDaoSupport. Each save path (store, storeUpdate, update) marshals a
 * DpXmlFormulario with one shared JAXB context into formatted XML. It also stamps the current
 * date, builds a display name from the year and declarant name, and copies the asset and liability
 * totals into their own columns. find reverses this by unmarshalling the stored text and
 * overlaying the column values. delete uses the eleven injected section services to remove each
 * section's entries for a form before removing the form row, so every setter must have run before
 * delete is called.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;
import ec.gov.sri.dimm.dp.dto.ActivoDTO;
import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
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
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPatrimonio;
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
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioPatrimonio;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioVehiculosYNaves;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class DpServicioFormularioImpl extends HibernateDaoSupport implements DpServicioFormulario {

    /**
     * Section services are used only by delete to clear a form's child entries; each is filled
     * through its setter, and a missing one makes delete throw NullPointerException when it
     * reaches that section.
     */
    private DpServicioDinero servicioDineroDp;
    private DpServicioInversion servicioInversionesDp;
    private DpServicioCuentasPorCobrar servicioCuentasPorCobrarDp;
    private DpServicioOtrosBienes servicioOtrosBienesDp;
    private DpServicioVehiculosYNaves servicioVehiculosDp;
    private DpServicioPasivos servicioPasivosDp;
    private DpServicioBienesInmuebles servicioInmuebleDp;
    private DpServicioPatrimonio servicioPatrimonioDp;
    private DpServicioJustificacion servicioJustificacionDp;
    private DpServicioOtrosActivos servicioOtrosActivosDp;
    private DpServicioDerechos servicioDerechosDp;

    /**
     * A JAXBContext is thread-safe and costly to build, so one instance serves every call, while
     * each method creates its own Marshaller or Unmarshaller because those are not thread-safe.
     */
    private static final JAXBContext CONTEXT;

    static {
        try {
            CONTEXT = JAXBContext.newInstance(DpXmlFormulario.class);
        } catch (JAXBException e) {
            // An Error thrown from a static initializer makes class initialization fail, so any
            // later use of this class throws NoClassDefFoundError instead of running without a
            // context.
            throw new Error(e);
        }
    }

    @Override
    public String load(int id) {
        Session session = getSession();
        // Session.get returns null when no row has this id, and the next line then throws
        // NullPointerException.
        DpFormulario formulario = (DpFormulario) session.get(DpFormulario.class, id);
        return formulario.getXml();
    }

    @Override
    public int store(DpXmlFormulario empXml) {
        DpFormulario newObj = new DpFormulario();
        Marshaller marshaller = null;
        try {
            marshaller = CONTEXT.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // The encoding given here is written into the XML declaration; find turns the stored
            // text back into ISO-8859-1 bytes so the bytes match that declaration when parsed.
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            marshaller.marshal(empXml, writer);
            newObj.setXml(writer.toString());
            Date fechaActual = new Date();
            // The date is stored as the string produced by getShortFormat, not as a Date.
            newObj.setFecha(DimmCoreUtilsCommon.getShortFormat(fechaActual));
            // With year A and name N the stored name is "A Declaración Patrimonial / Anexo de
            // Activos y Pasivos - N"; storeUpdate and update build the same text.
            newObj.setNombre(empXml.getAnio() + " Declaración Patrimonial / Anexo de Activos y Pasivos"
                    + " - " + empXml.getNombre());
            // The composed name is written back onto the caller's object, so the caller sees the
            // display name once the call returns.
            empXml.setNombreF(newObj.getNombre());
            newObj.setTotalPasivo(empXml.getTotalPasivo());
            newObj.setValorActivo(empXml.getValorActivo());
            // Saving gives newObj its identifier, which is what the method returns.
            getSession().save(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
        // If marshalling fails, nothing is saved and the exception reaches the caller.
        return newObj.getId();
    }

    @Override
    public int storeUpdate(DpXmlFormulario empXml, int idFormulario) {
        // Unlike update, this builds a new unattached object rather than loading the row, so every
        // mapped value comes from empXml and from this method, not from the stored row.
        DpFormulario newObj = new DpFormulario();
        Marshaller marshaller = null;
        try {
            marshaller = CONTEXT.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            marshaller.marshal(empXml, writer);
            newObj.setXml(writer.toString());
            Date fechaActual = new Date();
            newObj.setFecha(DimmCoreUtilsCommon.getShortFormat(fechaActual));
            // The id must be set before update so Hibernate writes to the existing row with that
            // id instead of treating the object as new.
            newObj.setId(idFormulario);
            newObj.setNombre(empXml.getAnio() + " Declaración Patrimonial / Anexo de Activos y Pasivos"
                    + " - " + empXml.getNombre());
            empXml.setNombreF(newObj.getNombre());
            newObj.setTotalPasivo(empXml.getTotalPasivo());
            newObj.setValorActivo(empXml.getValorActivo());
            // If the session already holds another instance with this id, Hibernate rejects the
            // update with NonUniqueObjectException.
            getSession().update(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
        return newObj.getId();
    }

    @Override
    public List<DpFormulario> list() {

        List<DpFormulario> lista = new ArrayList<DpFormulario>();
        // Query.list returns a raw List, so the loop casts each element to copy the rows into a
        // typed list.
        List tmp = getSession().createQuery("select o from DpFormulario o").list();
        Iterator it = tmp.iterator();
        while (it.hasNext()) {
            DpFormulario item = (DpFormulario) it.next();
            lista.add(item);
        }
        return lista;
    }

    @Override
    public DpXmlFormulario find(int id) {
        Query qry = getSession().createQuery("select o from DpFormulario o where o.id=:id");
        qry.setInteger("id", id);
        // uniqueResult returns null when no row matches, in which case form.getXml() below throws
        // NullPointerException rather than reaching the catch block.
        DpFormulario form = (DpFormulario) qry.uniqueResult();

        Unmarshaller unmarshaller = null;
        try {
            unmarshaller = CONTEXT.createUnmarshaller();
            // The bytes use the same charset that store declared in the XML header, so accented
            // characters in names survive the round trip.
            InputStream inputStream = new ByteArrayInputStream(form.getXml().getBytes(StandardCharsets.ISO_8859_1));
            DpXmlFormulario tmp = new DpXmlFormulario();
            // The instance created on the line above is replaced by the unmarshalled object.
            tmp = (DpXmlFormulario) unmarshaller.unmarshal(inputStream);
            // The name and totals come from the row's columns and replace whatever the XML holds
            // for them.
            tmp.setNombreF(form.getNombre());
            tmp.setValorActivo(form.getValorActivo());
            tmp.setTotalPasivo(form.getTotalPasivo());
            return tmp;

        } catch (JAXBException e) {
            // A parse failure is only printed, and the method falls through to return null, so
            // callers get null both for bad XML and for no result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void delete(int id) {
////     LISTAR PASIVOS PARA BORRAR
        List<DpXmlPasivos> pasivos = new ArrayList<DpXmlPasivos>();
        // Each section is cleared by listing its entries for the form id and deleting them one by
        // one by entry id; all sections are cleared before the form row at the end.
        pasivos = servicioPasivosDp.listAsDocument(id);
        for (DpXmlPasivos dpXmlPasivos : pasivos) {
            servicioPasivosDp.delete(dpXmlPasivos.getId());
        }
        ////     LISTAR PATRIMONIO PARA BORRAR
        List<DpXmlPatrimonio> patrimonio = new ArrayList<DpXmlPatrimonio>();
        patrimonio = servicioPatrimonioDp.listAsDocument(id);
        for (DpXmlPatrimonio dpXmlPatrimonio : patrimonio) {
            servicioPatrimonioDp.delete(dpXmlPatrimonio.getId());
        }
////     LISTAR DINERO PARA BORRAR
        List<DpXmlDinero> dinero = new ArrayList<DpXmlDinero>();
        dinero = servicioDineroDp.listAsDocument(id);
        for (DpXmlDinero dpXmlDinero : dinero) {
            servicioDineroDp.delete(dpXmlDinero.getId());
        }
////     LISTAR INMUEBLES PARA BORRAR
        List<DpXmlInmuebles> inmuebles = new ArrayList<DpXmlInmuebles>();
        inmuebles = servicioInmuebleDp.listAsDocument(id);
        for (DpXmlInmuebles dpXmlInmuebles : inmuebles) {
            servicioInmuebleDp.delete(dpXmlInmuebles.getId());
        }
////     LISTAR INVERSIONES PARA BORRAR
        List<DpXmlInversiones> inversiones = new ArrayList<DpXmlInversiones>();
        inversiones = servicioInversionesDp.listAsDocument(id);
        for (DpXmlInversiones dpXmlInversiones : inversiones) {
            servicioInversionesDp.delete(dpXmlInversiones.getId());
        }
////     LISTAR CUENTAS POR COBRAR PARA BORRAR
        List<DpXmlCuentasPorCobrar> cuentasPorCobrar = new ArrayList<DpXmlCuentasPorCobrar>();
        cuentasPorCobrar = servicioCuentasPorCobrarDp.listAsDocument(id);
        for (DpXmlCuentasPorCobrar dpXmlCuentasXCobrar : cuentasPorCobrar) {
            servicioCuentasPorCobrarDp.delete(dpXmlCuentasXCobrar.getId());
        }

////     LISTAR OTROS BIENES PARA BORRAR
        List<DpXmlOtrosBienes> otrosBienes = new ArrayList<DpXmlOtrosBienes>();
        otrosBienes = servicioOtrosBienesDp.listAsDocument(id);
        for (DpXmlOtrosBienes dpXmlOtrosBienes : otrosBienes) {
            servicioOtrosBienesDp.delete(dpXmlOtrosBienes.getId());
        }
        ////     LISTAR VEHICULOS Y NAVES PARA BORRAR
        List<DpXmlVehiculosYNaves> vehiculos = new ArrayList<DpXmlVehiculosYNaves>();
        vehiculos = servicioVehiculosDp.listAsDocument(id);
        for (DpXmlVehiculosYNaves dpXmlVehiculosTerrestres : vehiculos) {
            servicioVehiculosDp.delete(dpXmlVehiculosTerrestres.getId());
        }
        ////     LISTAR OTROS ACTIVOS PARA BORRAR
        List<DpXmlOtrosActivos> otrosActivos = new ArrayList<DpXmlOtrosActivos>();
        otrosActivos = servicioOtrosActivosDp.listAsDocument(id);
        for (DpXmlOtrosActivos dpXmlOtrosActivos : otrosActivos) {
            servicioOtrosActivosDp.delete(dpXmlOtrosActivos.getId());
        }
        // Derechos entries are deleted straight from the returned list, without the intermediate
        // variable the other sections use.
        for (DpXmlDerechos dpXmlDerechos : servicioDerechosDp.listAsDocument(id)) {
            servicioDerechosDp.delete(dpXmlDerechos.getId());
        }
        List<DpXmlPatrimonio> patrimonios = new ArrayList<DpXmlPatrimonio>();
        // The patrimonio section is listed again after the other sections; any entries still
        // returned for the form at this point are deleted, and an empty list leaves the loop with
        // nothing to do.
        patrimonios = servicioPatrimonioDp.listAsDocument(id);
        for (DpXmlPatrimonio dpXmlPatrimonio : patrimonios) {
            servicioPatrimonioDp.delete(dpXmlPatrimonio.getId());
        }
        List<DpXmlJustificacion> justificaciones = new ArrayList<DpXmlJustificacion>();
        justificaciones = servicioJustificacionDp.listAsDocument(id);
        for (DpXmlJustificacion dpXmlJustificacion : justificaciones) {
            servicioJustificacionDp.delete(dpXmlJustificacion.getId());
        }

        // get returns null when the form row is already gone, so the method ends quietly after
        // clearing the sections.
        DpFormulario item = (DpFormulario) getSession().get(DpFormulario.class, id);
        if (item != null) {
            getSession().delete(item);
        }
    }

    @Override
    public int update(DpXmlFormulario empXml, int id) {
        // load returns a proxy without querying; if no row has this id, Hibernate throws
        // ObjectNotFoundException when setXml first touches its state. Because the object is
        // already attached to the session, the values set below are written when the session
        // flushes.
        DpFormulario newObj = (DpFormulario) getSession().load(
                DpFormulario.class, id);
        Marshaller marshaller = null;
        try {
            marshaller = CONTEXT.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            marshaller.marshal(empXml, writer);
            newObj.setXml(writer.toString());
            Date fechaActual = new Date();
            newObj.setFecha(DimmCoreUtilsCommon.getShortFormat(fechaActual));
            newObj.setNombre(empXml.getAnio() + " Declaración Patrimonial / Anexo de Activos y Pasivos"
                    + " - " + empXml.getNombre());
            empXml.setNombreF(newObj.getNombre());
            newObj.setTotalPasivo(empXml.getTotalPasivo());
            newObj.setValorActivo(empXml.getValorActivo());
            getSession().update(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
        return newObj.getId();
    }

    @Override
    public DpFormulario obtenerFormulario(int id) {
        // Runs the same query as find but returns the entity as stored, with no XML parsing, and
        // returns null when no row matches.
        Query qry = getSession().createQuery("select o from DpFormulario o where o.id=:id");
        qry.setInteger("id", id);
        return (DpFormulario) qry.uniqueResult();
    }

    @Override
    public List<ActivoDTO> listaActivos() {
        // Builds a new list of eight asset categories on every call, each valued at zero, in the
        // order they are added here rather than the order of the variable suffixes. Because each
        // call makes fresh objects, callers can change the values without affecting other callers.
        List<ActivoDTO> activos = new ArrayList<ActivoDTO>();
        ActivoDTO activo = new ActivoDTO();
        activo.setValor(BigDecimal.ZERO);
        activo.setTipoBien("Dinero en efectivo e inversiones en instituciones financieras y otros depositarios en Ecuador y en el exterior");
        activo.setIdentificador("DIN");
        activos.add(activo);
        ActivoDTO activo1 = new ActivoDTO();
        activo1.setValor(BigDecimal.ZERO);
        activo1.setTipoBien("Derechos representativos de capital");
        activo1.setIdentificador("INV");
        activos.add(activo1);
        ActivoDTO activo2 = new ActivoDTO();
        activo2.setValor(BigDecimal.ZERO);
        activo2.setTipoBien("Cuentas por cobrar");
        activo2.setIdentificador("CXC");
        activos.add(activo2);
        ActivoDTO activo4 = new ActivoDTO();
        activo4.setValor(BigDecimal.ZERO);
        activo4.setTipoBien("Bienes muebles");
        activo4.setIdentificador("OTR");
        activos.add(activo4);
        ActivoDTO activo3 = new ActivoDTO();
        activo3.setValor(BigDecimal.ZERO);
        activo3.setTipoBien("Vehículos motorizados terrestres, naves y aeronaves");
        activo3.setIdentificador("VEH");
        activos.add(activo3);
        ActivoDTO activo6 = new ActivoDTO();
        activo6.setValor(BigDecimal.ZERO);
        activo6.setTipoBien("Derechos");
        activo6.setIdentificador("DER");
        activos.add(activo6);
        ActivoDTO activo7 = new ActivoDTO();
        activo7.setValor(BigDecimal.ZERO);
        activo7.setTipoBien("Bienes inmuebles");
        activo7.setIdentificador("INM");
        activos.add(activo7);
        ActivoDTO activo8 = new ActivoDTO();
        activo8.setValor(BigDecimal.ZERO);
        activo8.setTipoBien("Otros activos");
        activo8.setIdentificador("OTA");
        activos.add(activo8);
        return activos;
    }

    public void setServicioDineroDp(DpServicioDinero servicioDineroDp) {
        this.servicioDineroDp = servicioDineroDp;
    }

    public void setServicioInversionesDp(
            DpServicioInversion servicioInversionesDp) {
        this.servicioInversionesDp = servicioInversionesDp;
    }

    public void setServicioOtrosBienesDp(
            DpServicioOtrosBienes servicioOtrosBienesDp) {
        this.servicioOtrosBienesDp = servicioOtrosBienesDp;
    }

    /**
     * Only the accounts-receivable service has a getter; the other section services can only be
     * set.
     */
    public DpServicioCuentasPorCobrar getServicioCuentasPorCobrarDp() {
        return servicioCuentasPorCobrarDp;
    }

    public void setServicioCuentasPorCobrarDp(
            DpServicioCuentasPorCobrar servicioCuentasPorCobrarDp) {
        this.servicioCuentasPorCobrarDp = servicioCuentasPorCobrarDp;
    }

    public void setServicioVehiculosDp(
            DpServicioVehiculosYNaves servicioVehiculosDp) {
        this.servicioVehiculosDp = servicioVehiculosDp;
    }

    public void setServicioPasivosDp(DpServicioPasivos servicioPasivosDp) {
        this.servicioPasivosDp = servicioPasivosDp;
    }

    public void setServicioInmuebleDp(
            DpServicioBienesInmuebles servicioInmuebleDp) {
        this.servicioInmuebleDp = servicioInmuebleDp;
    }

    public void setServicioPatrimonioDp(
            DpServicioPatrimonio servicioPatrimonioDp) {
        this.servicioPatrimonioDp = servicioPatrimonioDp;
    }

    public void setServicioJustificacionDp(
            DpServicioJustificacion servicioJustificacionDp) {
        this.servicioJustificacionDp = servicioJustificacionDp;
    }

    public void setServicioOtrosActivosDp(DpServicioOtrosActivos servicioOtrosActivosDp) {
        this.servicioOtrosActivosDp = servicioOtrosActivosDp;
    }

    public void setServicioDerechosDp(DpServicioDerechos servicioDerechosDp) {
        this.servicioDerechosDp = servicioDerechosDp;
    }


}
