/*
 * Sets up the test environment and its helpers. A static initializer points the system property
 * dp.datos at a new temporary folder, unless the property is already set. The helpers then fetch
 * beans by name, load a class-path resource through the program's import parser, store a
 * declaration with all its sections through the services, count the stored items per section, and
 * turn an XML file into whitespace-free text. cuentas reads back by the id that
 * guardarConServicios returns, so storing comes first; the order of SECCIONES fixes the order of
 * the counts.
 */
package ec.gov.sri.dimm.dp;

import ec.gov.sri.dimm.dp.v01.digester.ParserPersistenciaDpr;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPatrimonio;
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
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Test support: the program's services over a database in a temporary folder, and the sample
 * declaration decPat-2020.xml (every section, accented names).
 */
public final class DatosPrueba {

    public static final String DECLARACION = "decPat-2020.xml";

    static {
        // A dp.datos already given, for example on the command line, is kept. Only when it is
        // absent is a fresh, empty folder created, so each run without it starts on its own
        // folder.
        if (System.getProperty("dp.datos") == null) {
            try {
                System.setProperty("dp.datos", Files.createTempDirectory("dp-datos").toString());
            } catch (java.io.IOException e) {
                // Turns the checked failure into an unchecked one; thrown from a static
                // initializer, it makes the class fail to load.
                throw new IllegalStateException(e);
            }
        }
    }

    private DatosPrueba() {
    }

    /**
     * The cast is unchecked: the caller's declared or inferred type is trusted, and a wrong one
     * only fails with ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T bean(String nombre) {
        return (T) BeanFactory.getBean(nombre);
    }

    public static String ruta(String recurso) throws Exception {
        // Goes through the resource's URI to get a file-system path, so the resource must exist as
        // a plain file; when it is absent, getResource returns null and this throws
        // NullPointerException.
        return new File(DatosPrueba.class.getClassLoader().getResource(recurso).toURI()).getPath();
    }

    /** The sample read by the program's own import parser. */
    public static DpXmlFormulario leer(String recurso) throws Exception {
        // A one-element array lets the parser's callback lambda hand back its result, since a
        // lambda cannot assign a local variable.
        DpXmlFormulario[] leido = new DpXmlFormulario[1];
        try (InputStream is = DatosPrueba.class.getClassLoader().getResourceAsStream(recurso)) {
            // The callback receives an Object array; only its first element is taken, as the form.
            new ParserPersistenciaDpr().parse(is, obj -> leido[0] = (DpXmlFormulario) obj[0]);
        }
        // Stays null if the parser never calls back.
        return leido[0];
    }

    /** Beans of the detail services, in the order of the sections of the XML. */
    public static final String[] SECCIONES = {"servicioPatrimonioDp", "servicioJustificacionDp", "servicioDineroDp",
            "servicioInversionesDp", "servicioCuentasXCobrarDp", "servicioVehiculosDp", "servicioOtrosBienesDp",
            "servicioInmuebleDp", "servicioPasivosDp", "servicioOtrosActivosDp", "servicioDerechosDp"};

    /** Stores the declaration and each of its items through the services, as the pages do. */
    public static int guardarConServicios(DpXmlFormulario dec) {
        // These totals overwrite whatever the sample held, on the caller's own object, before
        // anything is stored.
        dec.setValorActivo(new BigDecimal("120500.00"));
        dec.setTotalPasivo(new BigDecimal("20000.00"));
        // The form is stored first because the id it returns is the key for every detail store
        // below.
        int id = DatosPrueba.<DpServicioFormulario>bean("servicioFormularioDp").store(dec);
        DatosPrueba.<DpServicioPatrimonio>bean("servicioPatrimonioDp").store((DpXmlPatrimonio) dec.getPatrimonio(), id);
        // Each item is stored with its own bean lookup; an empty list stores nothing for that
        // section.
        dec.getListaJustificaciones().forEach(i -> DatosPrueba.<DpServicioJustificacion>bean("servicioJustificacionDp").store(i, id));
        dec.getListaDetalleDinero().forEach(i -> DatosPrueba.<DpServicioDinero>bean("servicioDineroDp").store(i, id));
        dec.getListaDetalleInversiones().forEach(i -> DatosPrueba.<DpServicioInversion>bean("servicioInversionesDp").store(i, id));
        dec.getListaDetalleCuentasXCobrar().forEach(i -> DatosPrueba.<DpServicioCuentasPorCobrar>bean("servicioCuentasXCobrarDp").store(i, id));
        dec.getListaDetalleVehiculosYNaves().forEach(i -> DatosPrueba.<DpServicioVehiculosYNaves>bean("servicioVehiculosDp").store(i, id));
        dec.getListaDetalleOtrosBienes().forEach(i -> DatosPrueba.<DpServicioOtrosBienes>bean("servicioOtrosBienesDp").store(i, id));
        dec.getListaDetalleBienesInmuebles().forEach(i -> DatosPrueba.<DpServicioBienesInmuebles>bean("servicioInmuebleDp").store(i, id));
        dec.getListaDetallePasivo().forEach(i -> DatosPrueba.<DpServicioPasivos>bean("servicioPasivosDp").store(i, id));
        dec.getListaOtrosActivos().forEach(i -> DatosPrueba.<DpServicioOtrosActivos>bean("servicioOtrosActivosDp").store(i, id));
        dec.getListaDerechos().forEach(i -> DatosPrueba.<DpServicioDerechos>bean("servicioDerechosDp").store(i, id));
        return id;
    }

    /** How many items each detail service lists for the declaration (order of SECCIONES). */
    public static List<Integer> cuentas(int id) throws Exception {
        List<Integer> cuentas = new ArrayList<Integer>();
        for (String seccion : SECCIONES) {
            // Reflection lets one loop call listAsDocument(int) on services of different types; a
            // service without that method throws NoSuchMethodException, and the result must be a
            // List, of which only the size is kept.
            Object servicio = bean(seccion);
            cuentas.add(((List<?>) servicio.getClass().getMethod("listAsDocument", int.class).invoke(servicio, id)).size());
        }
        return cuentas;
    }

    /** The XML file as text without whitespace between elements, for comparisons. */
    public static String xml(String ruta) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(ruta));
        // Blank text between elements is removed before serializing, so files that differ only in
        // indentation give equal strings.
        sinEspacios(doc.getDocumentElement());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // Leaving out the XML declaration keeps header differences out of the comparison.
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter texto = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(texto));
        return texto.toString();
    }

    private static void sinEspacios(Node nodo) {
        for (Node hijo = nodo.getFirstChild(); hijo != null;) {
            // The next sibling is taken before any removal, so the walk goes on past a removed
            // node.
            Node siguiente = hijo.getNextSibling();
            // Only text nodes made entirely of whitespace are dropped: "\n  " goes, while " a "
            // stays with its spaces. Every other node, elements included, is walked into
            // recursively.
            if (hijo.getNodeType() == Node.TEXT_NODE && hijo.getTextContent().trim().isEmpty()) {
                nodo.removeChild(hijo);
            } else {
                sinEspacios(hijo);
            }
            hijo = siguiente;
        }
    }
}
