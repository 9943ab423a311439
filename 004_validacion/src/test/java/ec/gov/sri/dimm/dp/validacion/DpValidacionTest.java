/*
 * Loads one valid declaration once as text and builds broken variants by replacing the first
 * occurrence of given fragments. The schema check runs on the variant's bytes in memory; the
 * content rules run through the validation service on a copy written to a temporary folder. Schema
 * tests check acceptance and the line of the first criticism; rule tests join all criticism
 * messages with "|" and check that each expected fragment appears in them.
 */
package ec.gov.sri.dimm.dp.validacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import ec.gov.sri.dimm.dp.validacion.servicios.DpServicioValidacion;
import ec.gov.sri.dimm.dp.validacion.servicios.utils.ValidacionSchema;
import ec.gov.sri.dimm.principal.factory.BeanFactory;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The two checks the program runs on a declaration XML before it exports, prints or imports it:
 * the schema check and the content rules, on one valid file and variants of it broken by text replacement.
 */
class DpValidacionTest {

    /**
     * Shared by all tests in the class; each rules check writes its variant to a new, uniquely
     * named file inside this folder, so variants never overwrite one another.
     */
    @TempDir
    static Path carpeta;
    /**
     * Read once and never changed; each variant is a new string built from it.
     */
    private static String valido;
    private static DpServicioValidacion servicio;

    @BeforeAll
    static void cargar() throws IOException {
        // the context also opens the declarations database: keep it out of the user's home
        if (System.getProperty("dp.datos") == null) {
            // Set before the bean lookup below, because that lookup starts the context; a value
            // already given to the JVM is kept.
            System.setProperty("dp.datos", Files.createTempDirectory("dp-datos").toString());
        }
        try (InputStream is = DpValidacionTest.class.getClassLoader().getResourceAsStream("decPat-2020.xml")) {
            // ISO-8859-1 maps each byte to one character and back, so writing a variant with the
            // same charset gives the file's bytes except the replaced text.
            valido = new String(is.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        servicio = (DpServicioValidacion) BeanFactory.getBean("dpServicioValidacion");
    }

    /** The valid file with the first occurrence of each "from" text replaced by the "to" text after it. */
    private static String variante(String... cambios) {
        String xml = valido;
        // The changes are read in pairs. For ("<anio>2020", "<anio>2021", "</nombreCony>", "…")
        // the year changes first and the second search runs on the already changed text.
        for (int c = 0; c < cambios.length; c += 2) {
            int i = xml.indexOf(cambios[c]);
            // A "from" text missing from the file fails here, with that text as the message,
            // rather than silently testing the unchanged file.
            assertTrue(i >= 0, cambios[c]);
            xml = xml.substring(0, i) + cambios[c + 1] + xml.substring(i + cambios[c].length());
        }
        return xml;
    }

    private static Analisis esquema(String xml) {
        return new ValidacionSchema().validarXml(new ByteArrayInputStream(xml.getBytes(StandardCharsets.ISO_8859_1)));
    }

    private static String contenido(String xml) throws IOException {
        // The rules service takes a path, so the variant must be on disk, unlike the schema check.
        Path archivo = Files.createTempFile(carpeta, "DP", ".xml");
        Files.write(archivo, xml.getBytes(StandardCharsets.ISO_8859_1));
        Collection<Critica> criticas = servicio.validarArchivo(archivo.toString());
        // An empty result means no criticism; "|" is the same separator reglasDetectanArchivoRoto
        // splits expected fragments on.
        return criticas.stream().map(Critica::getMensaje).collect(Collectors.joining("|"));
    }

    @Test
    void archivoValidoPasaEsquemaYReglas() throws IOException {
        Analisis analisis = esquema(valido);
        assertTrue(analisis.isAceptado(),
                analisis.getCriticas().stream().map(Critica::getMensaje).collect(Collectors.joining("|")));
        assertEquals("", contenido(valido));
    }

    @Test
    void unArchivoQueNoExisteNoPasaLasReglas() {
        String ruta = carpeta.resolve("borrado.xml").toString();
        // The file is never created, so the service answers with a single criticism instead of
        // throwing.
        assertEquals("No se encuentra el archivo " + ruta + ".",
                servicio.validarArchivo(ruta).stream().map(Critica::getMensaje).collect(Collectors.joining("|")));
    }

    /** Not well formed; a value outside an enumeration, reported at its line. */
    @ParameterizedTest
    @CsvSource({"</decPat>, '', 1", "<tipoDec>IND, <tipoDec>XYZ, 3"})
    void esquemaRechazaArchivoRoto(String de, String a, long linea) {
        Analisis analisis = esquema(variante(de, a));
        assertFalse(analisis.isAceptado());
        assertEquals(linea, analisis.getCriticas().get(0).getLinea());
    }

    private static Arguments caso(String mensaje, String... cambios) {
        // The arguments follow the test method's parameter order, with the replacement pairs
        // passed as one String[].
        return arguments(cambios, mensaje);
    }

    /** (replacements in the valid file, fragment of the expected criticism) */
    static Stream<Arguments> archivosRotos() {
        // Computed when the tests run, so the case stays one year past the current year whatever
        // year that is.
        String anioSiguiente = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // Runs from the first "<detalleDinero>" up to its closing tag; the first case appends it
        // before "</dinero>", giving a second copy of that money entry.
        String efectivo = valido.substring(valido.indexOf("<detalleDinero>"), valido.indexOf("</detalleDinero>"));
        // Doubling this block yields a duplicate code 1; removing the whole justificacion element
        // leaves none.
        String justificacion = "<detalleJustificacion><justificVariacion>1</justificVariacion>"
                + "</detalleJustificacion>";
        return Stream.of(
                // year rules
                caso("permitido es 2009", "<anio>2020", "<anio>2008"),
                caso("no puede superar el a\u00f1o", "<anio>2020", "<anio>" + anioSiguiente),
                // duplicates, totals, growth and the 2021 regularisation
                caso("DINERO EN: 'EFE'", "</dinero>", efectivo + "</detalleDinero></dinero>"),
                caso("IDENTIFICACION DEL CONYUGE: '1712345675' duplicado", "1709876542", "1712345675"),
                caso("JUSTIFICACION: '1' duplicado", justificacion, justificacion + justificacion),
                caso("menos los pasivos: 20000.0 no es igual al patrimonio: 100500.0",
                        "<valor>15000.00", "<valor>16000.00"),
                caso("no corresponde a la diferencia", "<crecimientoPat>10500.00", "<crecimientoPat>9000.00"),
                caso("debe ingresar por lo menos una justificaci",
                        "<justificacion>" + justificacion + "</justificacion>", ""),
                caso("No se est\u00e1 informando la regularizaci\u00f3n", "<anio>2020", "<anio>2021",
                        "</nombreCony>", "</nombreCony><regularizacionActivos>1</regularizacionActivos>"),
                caso("se debe contestar de manera obligatoria", "<anio>2020", "<anio>2021"),
                caso("aplica \u00fanicamente",
                        "</nombreCony>", "</nombreCony><regularizacionActivos>2</regularizacionActivos>"),
                // each section's own rules
                caso("TIPO DE IDENTIFICACION no se encuentra registrado", "<tipoIdent>C", "<tipoIdent>X"),
                caso("del c\u00f3nyuge 1709876543 no es un n\u00famero v\u00e1lido", "1709876542", "1709876543"),
                caso("solo se permite TIPO DE IDENTIFICACION RUC", "<tipoDec>IND", "<tipoDec>SCD"),
                caso("pa\u00eds seleccionado no existe", "<pais>593", "<pais>999"),
                caso("ECUADOR si la Ubicaci\u00f3n del veh\u00edculo es en el Ecuador",
                        "<pais>593</pais><valor>15000", "<pais>105</pais><valor>15000"),
                caso("Instituci\u00f3n Financiera seleccionada no existe", "<ifiEcuador>1010", "<ifiEcuador>9999"),
                caso("TIPO DE INVERSI\u00d3N v\u00e1lida",
                        "<tipoInversion>1</tipoInversion>", "<tipoInversion>3</tipoInversion>"),
                caso("Derechos representativos de capital debe ser siempre SI", "<relacionadas>1", "<relacionadas>2"),
                caso("no puede ser Identificaci\u00f3n del Exterior", "<tipoIdentificacion>C", "<tipoIdentificacion>E"),
                caso("IESS el campo Partes Relacionadas debe ser NO", "<tipoAcreedor>IFI", "<tipoAcreedor>IES", 
                        "2</partesRelacionadas></detallePasivo>", "1</partesRelacionadas></detallePasivo>"),
                caso("RUC el domicilio del acreedor debe ser EN EL ECUADOR",
                        "<domicilioAcreedor>ECU", "<domicilioAcreedor>EXT"),
                caso("tipo de veh\u00edculo 9 no es v\u00e1lido|tipo de derecho 9 no es v\u00e1lido",
                        "<tipoVehiculo>1", "<tipoVehiculo>9", "<tipoDerecho>1", "<tipoDerecho>9"),
                caso("tipo de bien mueble 9 no es v\u00e1lido", "<tipoBien>1", "<tipoBien>9"),
                caso("tipo de inmueble 9 no es v\u00e1lido", "<tipoInmueble>1", "<tipoInmueble>9"),
                caso("tipo de inversi\u00f3n 7 no es v\u00e1lido", "<tipoInversion>2", "<tipoInversion>7"),
                caso("03. El c\u00f3digo de la justificaci\u00f3n 5", "<justificVariacion>1", "<justificVariacion>5"),
                caso("provincia 117 de ubicaci\u00f3n del bien inmueble 1 no es v\u00e1lido",
                        "<canton>11701", "<canton>10101"),
                caso("ciudad 99999 no pertenece a la provincia 117", "<canton>11701", "<canton>99999"),
                caso("no puede ser mayor a la fecha 31/12/2019", "15/03/2015", "15/03/2020"),
                caso("dos espacios en blanco seguidos", "EN GARANT", "EN  GARANT"));
    }

    @ParameterizedTest
    @MethodSource("archivosRotos")
    void reglasDetectanArchivoRoto(String[] cambios, String mensaje) throws IOException {
        String criticas = contenido(variante(cambios));
        // split takes a regular expression, hence the escaped "|"; a case may list several
        // fragments, such as the vehicle and right type errors caused by two changes.
        for (String parte : mensaje.split("\\|")) {
            assertTrue(criticas.contains(parte), criticas);
        }
    }
}
