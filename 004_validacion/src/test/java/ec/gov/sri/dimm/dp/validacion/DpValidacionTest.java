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
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The two checks the program runs on a declaration XML (jobs 6, 7 and 9): the schema check and
 * the content rules, on one valid file and variants of it broken by text replacement.
 */
class DpValidacionTest {

    @TempDir
    static Path carpeta;
    private static String valido;
    private static DpServicioValidacion servicio;

    @BeforeAll
    static void cargar() throws IOException {
        // the context also opens the declarations database: keep it in the temporary folder
        System.setProperty("dp.datos", carpeta.toString());
        try (InputStream is = DpValidacionTest.class.getClassLoader().getResourceAsStream("decPatValido.xml")) {
            valido = new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
        servicio = (DpServicioValidacion) BeanFactory.getBean("dpServicioValidacion");
    }

    /** The valid file with the first occurrence of each "from" text replaced by the "to" text after it. */
    private static String variante(String... cambios) {
        String xml = valido;
        for (int i = 0; i < cambios.length; i += 2) {
            assertTrue(xml.contains(cambios[i]), cambios[i]);
            xml = xml.replaceFirst(java.util.regex.Pattern.quote(cambios[i]), java.util.regex.Matcher.quoteReplacement(cambios[i + 1]));
        }
        return xml;
    }

    private static Analisis esquema(String xml) {
        return new ValidacionSchema().validarXml(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static String contenido(String xml) throws IOException {
        Path archivo = Files.createTempFile(carpeta, "DP", ".xml");
        Files.write(archivo, xml.getBytes(StandardCharsets.UTF_8));
        Collection<Critica> criticas = servicio.validarArchivo(archivo.toString());
        return criticas.stream().map(Critica::getMensaje).collect(Collectors.joining("|"));
    }

    @Test
    void archivoValidoPasaEsquemaYReglas() throws IOException {
        Analisis analisis = esquema(valido);
        assertTrue(analisis.isAceptado(), String.valueOf(analisis.getCriticas().stream().map(Critica::getMensaje).collect(Collectors.toList())));
        assertEquals("", contenido(valido));
    }

    /** Not well formed, a value outside an enumeration, a required element missing, elements out of order. */
    @ParameterizedTest
    @ValueSource(strings = {"</decPat>|", "<tipoDec>IND|<tipoDec>XYZ", "<nombre>PEREZ LOPEZ JUAN CARLOS</nombre>|",
            "<anio>2020</anio><tipoDec>IND</tipoDec>|<tipoDec>IND</tipoDec><anio>2020</anio>", "<saldo>1000.00|<saldo>1000.001"})
    void esquemaRechazaArchivoRoto(String cambio) {
        Analisis analisis = esquema(variante(cambio.split("\\|", -1)));
        assertFalse(analisis.isAceptado());
        assertFalse(analisis.getCriticas().isEmpty());
    }

    static Stream<Arguments> archivosRotos() {
        String anioSiguiente = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        String efectivo = "<detalleDinero><dineroEn>EFE</dineroEn><tipoInversion>1</tipoInversion><ubicacion>ECU</ubicacion><pais>593</pais><tipoMoneda>USD</tipoMoneda><saldo>1000.00</saldo><partesRelacionadas>2</partesRelacionadas></detalleDinero>";
        String justificacion = "<detalleJustificacion><justificVariacion>1</justificVariacion></detalleJustificacion>";
        return Stream.of(
                // year rules
                arguments(new String[] {"<anio>2020", "<anio>2008"}, "permitido es 2009"),
                arguments(new String[] {"<anio>2020", "<anio>" + anioSiguiente}, "no puede superar el a\u00f1o"),
                // duplicates, totals, growth and the 2021 regularisation
                arguments(new String[] {"</dinero>", efectivo + "</dinero>"}, "DINERO EN: 'EFE'"),
                arguments(new String[] {"1709876542", "1712345675"}, "IDENTIFICACION DEL CONYUGE: '1712345675' duplicado"),
                arguments(new String[] {justificacion, justificacion + justificacion}, "JUSTIFICACION: '1' duplicado"),
                arguments(new String[] {"<valor>15000.00", "<valor>16000.00"}, "menos los pasivos: 20000.0 no es igual al patrimonio: 100500.0"),
                arguments(new String[] {"<crecimientoPat>10500.00", "<crecimientoPat>9000.00"}, "no corresponde a la diferencia"),
                arguments(new String[] {"<individual>100500.00", "<individual>100000.00"}, "La sumatoria del patrimonio"),
                arguments(new String[] {"<justificacion>" + justificacion + "</justificacion>", ""}, "debe ingresar por lo menos una justificaci"),
                arguments(new String[] {"<anio>2020", "<anio>2021", "</nombreCony>", "</nombreCony><regularizacionActivos>1</regularizacionActivos>"},
                        "No se est\u00e1 informando la regularizaci\u00f3n"),
                arguments(new String[] {"<anio>2020", "<anio>2021"}, "se debe contestar de manera obligatoria"),
                arguments(new String[] {"</nombreCony>", "</nombreCony><regularizacionActivos>2</regularizacionActivos>"}, "aplica \u00fanicamente"),
                // each section's own rules
                arguments(new String[] {"<tipoIdent>C", "<tipoIdent>X"}, "TIPO DE IDENTIFICACION no se encuentra registrado"),
                arguments(new String[] {"1709876542", "1709876543"}, "del c\u00f3nyuge 1709876543 no es un n\u00famero v\u00e1lido"),
                arguments(new String[] {"<tipoDec>IND", "<tipoDec>SCD"}, "solo se permite TIPO DE IDENTIFICACION RUC"),
                arguments(new String[] {"<pais>593</pais><tipoMoneda>USD</tipoMoneda><saldo>1000", "<pais>999</pais><tipoMoneda>USD</tipoMoneda><saldo>1000"},
                        "pa\u00eds seleccionado no existe"),
                arguments(new String[] {"<ubicacion>ECU</ubicacion><pais>593</pais><valor>15000", "<ubicacion>ECU</ubicacion><pais>105</pais><valor>15000"},
                        "ECUADOR si la Ubicaci\u00f3n del veh\u00edculo es en el Ecuador"),
                arguments(new String[] {"<ifiEcuador>1010", "<ifiEcuador>9999"}, "Instituci\u00f3n Financiera seleccionada no existe"),
                arguments(new String[] {"<tipoInversion>1</tipoInversion>", "<tipoInversion>3</tipoInversion>"}, "TIPO DE INVERSI\u00d3N v\u00e1lida"),
                arguments(new String[] {"<relacionadas>1", "<relacionadas>2"}, "Derechos representativos de capital debe ser siempre SI"),
                arguments(new String[] {"<tipoIdentificacion>C", "<tipoIdentificacion>E"}, "no puede ser Identificaci\u00f3n del Exterior"),
                arguments(new String[] {"<tipoAcreedor>IFI", "<tipoAcreedor>IES", "<partesRelacionadas>2</partesRelacionadas></detallePasivo>",
                        "<partesRelacionadas>1</partesRelacionadas></detallePasivo>"}, "IESS el campo Partes Relacionadas debe ser NO"),
                arguments(new String[] {"<domicilioAcreedor>ECU", "<domicilioAcreedor>EXT"}, "RUC el domicilio del acreedor debe ser EN EL ECUADOR"),
                arguments(new String[] {"<tipoVehiculo>1", "<tipoVehiculo>9"}, "tipo de veh\u00edculo 9 no es v\u00e1lido"),
                arguments(new String[] {"<tipoBien>1", "<tipoBien>9"}, "tipo de bien mueble 9 no es v\u00e1lido"),
                arguments(new String[] {"<tipoInmueble>1", "<tipoInmueble>9"}, "tipo de inmueble 9 no es v\u00e1lido"),
                arguments(new String[] {"<tipoInversion>2", "<tipoInversion>7"}, "tipo de inversi\u00f3n 7 no es v\u00e1lido"),
                arguments(new String[] {"<justificVariacion>1", "<justificVariacion>5"}, "03. El c\u00f3digo de la justificaci\u00f3n 5"),
                arguments(new String[] {"<canton>11701", "<canton>10101"}, "provincia 117 de ubicaci\u00f3n del bien inmueble 1 no es v\u00e1lido"),
                arguments(new String[] {"<canton>11701", "<canton>99999"}, "ciudad 99999 no pertenece a la provincia 117"),
                arguments(new String[] {"15/03/2015", "15/03/2020"}, "no puede ser mayor a la fecha 31/12/2019"),
                arguments(new String[] {"DEPOSITO EN", "DEPOSITO  EN"}, "dos espacios en blanco seguidos"));
    }

    @ParameterizedTest
    @MethodSource("archivosRotos")
    void reglasDetectanArchivoRoto(String[] cambios, String mensaje) throws IOException {
        String criticas = contenido(variante(cambios));
        assertTrue(criticas.contains(mensaje), criticas);
    }
}
