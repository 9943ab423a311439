/*
 * Validates a patrimonial declaration XML. parse registers Commons Digester rules that build one
 * object for decPat and one for each detail entry. Each detail is handed to the object below it
 * with addSetNext, and the finished declaration comes back to procesarDeclaracionPatrimonial on
 * this instance, which sits at the bottom of the Digester stack. The twelve Concepto validators
 * built in the constructor share this instance and the same VariablesGlobales, and getValidator
 * finds them by XML class name. After parsing, parse adds its own whole-document checks to the
 * criticas list that addCritica also fills, and returns them with a strict evaluation.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.digester;

import ec.gov.sri.anexo.servicio.core.persistencia.ValidacionDuplicadosCallback;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.ValidationSupport;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetalleBienesInmuebles;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetalleCuentasPorCobrar;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetalleDerechos;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetalleDinero;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetalleInversiones;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetalleJustificacion;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetalleOtrosActivos;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetalleOtrosBienes;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetallePasivo;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoDetalleVehiculos;
import ec.gov.sri.anexo.servicio.dpt.validaciones.conceptos.ConceptoPatrimonio;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DeclaracionPatrimonial;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleBienesInmuebles;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleCuentasPorCobrar;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDerecho;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleDinero;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleInversiones;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleJustificacion;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleOtrosActivos;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleOtrosBienes;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetallePasivo;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.DetalleVehiculos;
import ec.gov.sri.anexo.servicio.dpt.validaciones.xml.Patrimonio;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;
import ec.gov.sri.anexo.servicio.ice.validaciones.ValidacionesGlobales;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.AnalisisEstandar;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Evaluacion;
import ec.gov.sri.validacion.Evaluador;
import ec.gov.sri.validacion.EvaluadorEstricto;
import ec.gov.sri.validacion.Severidad;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.digester.Digester;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Serves both as the Digester root object and as the sink for critiques raised by the Concepto
 * validators it creates; the state gathered during a parse stays on the instance afterwards.
 */
public class ParserValidacionDpt implements ValidationSupport,CriticasConceptoHandler {

	/**
	 * Critiques gathered through addCritica and through the checks parse runs after reading the
	 * document; protected, so subclasses and classes in this package can reach it directly, and
	 * nothing in this class ever clears it.
	 */
	protected List<Critica> criticas = new ArrayList<Critica>();
	private static final Logger log = Logger.getLogger(ParserValidacionDpt.class);

	/**
	 * Validators keyed by the fully qualified name of the XML class each one checks, filled once
	 * in the constructor and only read afterwards.
	 */
	private final Map<String,Concepto> validadores = new HashMap<String,Concepto>();
	/**
	 * Set at the start of every parse call and exposed through getCallbackDuplicados; it stays
	 * null until the first parse.
	 */
	private ValidacionDuplicadosCallback callbackDuplicados;
	private final VariablesGlobales variables;
	/**
	 * Read once from the "anioAnexo" variable at construction, so a later change to that variable
	 * is not reflected here, although validarCantidadActivosRegistrados reads the variable again
	 * itself.
	 */
	private final String anioAnexo;
	/**
	 * Running total fed through sumarActivos; it starts at zero and nothing in this class resets
	 * it, so it keeps growing across parse calls on one instance.
	 */
	private double sumaActivos = 0.0;

	/**
	 * Skips null values; the addition is in double, so decimal amounts can carry binary rounding,
	 * e.g. adding 0.1 and then 0.2 leaves 0.30000000000000004.
	 */
	public void sumarActivos(Double valor) {
		if(valor != null)
		this.sumaActivos += valor;
	}

	public double getSumaActivos() {
		return this.sumaActivos;
	}

	public String getAnioAnexo(){
        return anioAnexo;
    }

	/**
	 * Builds every validator up front, each receiving this instance and the same variables object,
	 * so any value one of them stores in variables is visible to the others and to the checks
	 * parse runs afterwards.
	 */
	public ParserValidacionDpt(VariablesGlobales variables){
        this.variables = variables;
		// The cast throws ClassCastException if the variable holds something other than a String;
		// a missing variable leaves anioAnexo null.
		this.anioAnexo = (String)variables.getVariable("anioAnexo");
		
        final Concepto conceptoDeclaracionPatrimonial = new ConceptoDeclaracionPatrimonial(this,variables);
        final Concepto conceptoDetalleBienesInmuebles = new ConceptoDetalleBienesInmuebles(this,variables);
        final Concepto conceptoDetalleInversiones = new ConceptoDetalleInversiones(this,variables);
		final Concepto conceptoDetalleDinero = new ConceptoDetalleDinero(this,variables);
        final Concepto conceptoCuentasPorCobrar = new ConceptoDetalleCuentasPorCobrar(this,variables);
		final Concepto conceptoPatrimonio = new ConceptoPatrimonio(this,variables);
		final Concepto conceptoDetalleOtrosBienes = new ConceptoDetalleOtrosBienes(this,variables);
		final Concepto conceptoDetallePasivo = new ConceptoDetallePasivo(this,variables);
		final Concepto conceptoDetalleVehTerrestre = new ConceptoDetalleVehiculos(this,variables);
		final Concepto conceptoDetalleJustificacion = new ConceptoDetalleJustificacion(this,variables);
		final Concepto conceptoDetalleOtrosActivos = new ConceptoDetalleOtrosActivos(this,variables);
		final Concepto conceptoDetalleDerechos = new ConceptoDetalleDerechos(this,variables);
        
		// Keys come from getName(), e.g. the DetalleDinero entry is keyed by its full
		// package-qualified name; a lookup with a simple class name finds nothing.
		validadores.put(DeclaracionPatrimonial.class.getName(), conceptoDeclaracionPatrimonial);
		validadores.put(DetalleBienesInmuebles.class.getName(), conceptoDetalleBienesInmuebles);
		validadores.put(DetalleInversiones.class.getName(), conceptoDetalleInversiones);
		validadores.put(DetalleDinero.class.getName(), conceptoDetalleDinero);
		validadores.put(DetalleCuentasPorCobrar.class.getName(),conceptoCuentasPorCobrar);
		validadores.put(DetalleDerecho.class.getName(),conceptoDetalleDerechos);
		validadores.put(Patrimonio.class.getName(),conceptoPatrimonio);
		validadores.put(DetalleOtrosBienes.class.getName(),conceptoDetalleOtrosBienes);
		validadores.put(DetallePasivo.class.getName(),conceptoDetallePasivo);
		validadores.put(DetalleVehiculos.class.getName(), conceptoDetalleVehTerrestre);
		validadores.put(DetalleJustificacion.class.getName(), conceptoDetalleJustificacion);
		validadores.put(DetalleOtrosActivos.class.getName(), conceptoDetalleOtrosActivos);

	}

	/**
	 * Returns null for any class name that the constructor did not register.
	 */
	public Concepto getValidator(String className){
		return validadores.get(className);
	}

	/**
	 * Called by the addSetNext rule on decPat when the closing decPat tag is read, which is after
	 * every nested detail has already reached the declaration through its own addSetNext;
	 * processNode runs before the declaration is passed to its own procesarDeclaracionPatrimonial.
	 */
	public void procesarDeclaracionPatrimonial(DeclaracionPatrimonial declaracionPatrimonial) {
		declaracionPatrimonial.processNode();
		declaracionPatrimonial.procesarDeclaracionPatrimonial(declaracionPatrimonial);
	}	

	/**
	 * addFactoryCreate pushes a new object when its element opens. Each addBeanPropertySetter
	 * copies a child element's text into the property of the same name on the top object.
	 * addSetNext, when its element closes, calls the named method on the object just below the
	 * top, passing the top object.
	 */
	private void reglasDpt(Digester digester) {
        DeclaracionPatrimonialFactory declaracionPatrimonialFactory = new DeclaracionPatrimonialFactory();
		DetalleDineroFactory detalleDineroFactory = new DetalleDineroFactory();
		DetalleInversionesFactory detalleInversionesFactory = new DetalleInversionesFactory();
		DetalleOtrosBienesFactory detalleOtrosBienesFactory = new DetalleOtrosBienesFactory();
		DetalleVehTerrestreFactory detalleVehTerrestreFactory = new DetalleVehTerrestreFactory();
		PatrimonioFactory patrimonioFactory = new PatrimonioFactory();
		DetalleJustificacionFactory detalleJustificacionFactory = new DetalleJustificacionFactory();

		// The declaration object lands directly above this parser on the stack, so the detail
		// rules below call their procesar methods on the declaration rather than on this class.
		digester.addFactoryCreate("decPat", declaracionPatrimonialFactory);
		digester.addBeanPropertySetter("decPat/anio");
		digester.addBeanPropertySetter("decPat/tipoDec");
		digester.addBeanPropertySetter("decPat/tipoIdent");
		digester.addBeanPropertySetter("decPat/numIdent");
		digester.addBeanPropertySetter("decPat/nombre");
		digester.addBeanPropertySetter("decPat/tipoIdentCony");
		digester.addBeanPropertySetter("decPat/numIdentCony");
		digester.addBeanPropertySetter("decPat/nombreCony");
		digester.addBeanPropertySetter("decPat/totalCreditos");
		digester.addBeanPropertySetter("decPat/totalDerechos");
		digester.addBeanPropertySetter("decPat/regularizacionActivos");

		// Each patrimonio object is handed to procesarPatrimonio on the declaration object beneath
		// it when the patrimonio element closes.
		digester.addFactoryCreate("decPat/patrimonio", patrimonioFactory);
		digester.addBeanPropertySetter("decPat/patrimonio/totalDeclarado");
		digester.addBeanPropertySetter("decPat/patrimonio/atribuibleHijos");
		digester.addBeanPropertySetter("decPat/patrimonio/sociedadConyugal");
		digester.addBeanPropertySetter("decPat/patrimonio/individual");
		digester.addBeanPropertySetter("decPat/patrimonio/anioAnterior");
		digester.addBeanPropertySetter("decPat/patrimonio/crecimientoPat");
		digester.addBeanPropertySetter("decPat/patrimonio/decrecimientoPat");
		digester.addSetNext("decPat/patrimonio", "procesarPatrimonio");

		// No rule creates an object for the justificacion wrapper, so the object beneath each
		// detalleJustificacion is the Patrimonio built for decPat/patrimonio, and
		// procesarDetalleJustificacion is called on that Patrimonio, not on the declaration.
		digester.addFactoryCreate("decPat/patrimonio/justificacion/detalleJustificacion", detalleJustificacionFactory);
		digester.addBeanPropertySetter("decPat/patrimonio/justificacion/detalleJustificacion/justificVariacion");
		digester.addSetNext("decPat/patrimonio/justificacion/detalleJustificacion", "procesarDetalleJustificacion");

		// Every detalleDinero element yields a fresh object, so repeated elements produce repeated
		// calls to procesarDetalleDinero in document order.
		digester.addFactoryCreate("decPat/dinero/detalleDinero", detalleDineroFactory);
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/dineroEn");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/tipoInversion");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/ubicacion");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/pais");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/ifiEcuador");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/nombreIfiExterior");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/tipoMoneda");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/saldo");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/partesRelacionadas");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/regularizacionActivos");
		digester.addBeanPropertySetter("decPat/dinero/detalleDinero/anioFiscalAdquisicion");
		digester.addSetNext("decPat/dinero/detalleDinero", "procesarDetalleDinero");

		digester.addFactoryCreate("decPat/inversiones/detalleInversiones", detalleInversionesFactory);
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/tipoInversion");
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/ubicacion");
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/valor");
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/codpais");
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/nombempresa");
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/porcentpart");
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/numAcc");
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/relacionadas");
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/regularizacionActivos");
		digester.addBeanPropertySetter("decPat/inversiones/detalleInversiones/anioFiscalAdquisicion");
		digester.addSetNext("decPat/inversiones/detalleInversiones", "procesarDetalleInversiones");

		// Rules for different patterns do not interact, so splitting registration into helpers
		// like this one leaves matching unchanged; only the order of rules sharing one pattern
		// matters.
		reglasDPTCuentasXcobrar(digester);

		digester.addFactoryCreate("decPat/vehiculos/detalleVehiculos", detalleVehTerrestreFactory);
		digester.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/tipoVehiculo");
		digester.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/placa");
		digester.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/ubicacion");
		digester.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/pais");
		digester.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/valor");
		digester.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/regularizacionActivos");
		digester.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/anioFiscalAdquisicion");
		digester.addSetNext("decPat/vehiculos/detalleVehiculos", "procesarDetalleVehTerrestre");

		digester.addFactoryCreate("decPat/otrosBienes/detalleOtrosBienes", detalleOtrosBienesFactory);
		digester.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/tipoBien");
		digester.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/ubicacion");
		digester.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/pais");
		digester.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/valor");
		digester.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/regularizacionActivos");
		digester.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/anioFiscalAdquisicion");
		digester.addSetNext("decPat/otrosBienes/detalleOtrosBienes", "procesarDetalleOtrosBienes");

		

		// These helpers follow the same create, copy properties, hand over shape as the inline
		// blocks above.
		reglasDetalleBienesInmuebles(digester);
		reglasDetallePasivo(digester);
		reglasDetalleOtrosActivos(digester);
		reglasDPTDerechos(digester);

        // Registered last for the decPat pattern; Digester runs end rules in reverse registration
        // order, so this call fires while the declaration is still on top, before the factory rule
        // for decPat pops it.
        digester.addSetNext("decPat", "procesarDeclaracionPatrimonial");
	}

	private void reglasDetalleBienesInmuebles(final Digester digester){
		DetalleBienesInmueblesFactory detalleBienesInmueblesFactory = new DetalleBienesInmueblesFactory();
		// Each property text, fechaInscripcion included, is converted by the bean setter according
		// to the property type declared in DetalleBienesInmuebles.
		digester.addFactoryCreate("decPat/bienesInmuebles/detalleBienesInmuebles", detalleBienesInmueblesFactory);
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/tipoInmueble");
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/ubicacion");
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/codPais");
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/provincia");
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/canton");
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/fechaInscripcion");
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/claveCat");
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/valor");
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/regularizacionActivos");
		digester.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/anioFiscalAdquisicion");
		digester.addSetNext("decPat/bienesInmuebles/detalleBienesInmuebles", "procesarDetalleBienesInmuebles");
	}

	private void reglasDetallePasivo(final Digester digester){
		DetallePasivoFactory detallePasivoFactory = new DetallePasivoFactory();
		// Pasivo entries have no regularizacionActivos setter, and cantidadActivos does not count
		// this section either.
		digester.addFactoryCreate("decPat/pasivo/detallePasivo",detallePasivoFactory);
		digester.addBeanPropertySetter("decPat/pasivo/detallePasivo/tipoAcreedor");
		digester.addBeanPropertySetter("decPat/pasivo/detallePasivo/domicilioAcreedor");
		digester.addBeanPropertySetter("decPat/pasivo/detallePasivo/valorDeuda");
		digester.addBeanPropertySetter("decPat/pasivo/detallePasivo/paisAcreedor");
		digester.addBeanPropertySetter("decPat/pasivo/detallePasivo/nombreAcreedor");
		digester.addBeanPropertySetter("decPat/pasivo/detallePasivo/tipoIdentificacionAcreedor");
		digester.addBeanPropertySetter("decPat/pasivo/detallePasivo/numeroIdentificacionAcreedor");
		digester.addBeanPropertySetter("decPat/pasivo/detallePasivo/numeroRegistroBancoCentral");
		digester.addBeanPropertySetter("decPat/pasivo/detallePasivo/partesRelacionadas");
		digester.addSetNext("decPat/pasivo/detallePasivo", "procesarDetallePasivo");
	}

	private void reglasDetalleOtrosActivos(final Digester digester){
		DetalleOtrosActivosFactory detalleOtrosActivosFactory = new DetalleOtrosActivosFactory();
		// The amount element here is valorTotal, unlike the valor or saldo used by the other asset
		// sections.
		digester.addFactoryCreate("decPat/otrosActivos/detalleOtrosActivos",detalleOtrosActivosFactory);
		digester.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/ubicacion");
		digester.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/pais");
		digester.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/descripcion");
		digester.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/valorTotal");
		digester.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/regularizacionActivos");
		digester.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/anioFiscalAdquisicion");
		digester.addSetNext("decPat/otrosActivos/detalleOtrosActivos", "procesarDetalleOtrosActivos");
	}

	public void reglasDPTCuentasXcobrar(final Digester digester ){

		DetalleCuentasPorCobrarFactory detalleCtasXCobrarFactory = new DetalleCuentasPorCobrarFactory();
		// The pattern follows the XML names ctasXCobrar and detalleCtasXCobrar, not the
		// CuentasPorCobrar naming of the Java types; renaming one side breaks the match.
		digester.addFactoryCreate("decPat/ctasXCobrar/detalleCtasXCobrar",detalleCtasXCobrarFactory);
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/nombreDeudor");
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/tipoDeudor");
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/tipoIdentificacion");
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/numeroIdentificacion");
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/ubicacion");
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/pais");
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/partesRelacionadas");
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/saldo");
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/regularizacionActivos");
		digester.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/anioFiscalAdquisicion");
		digester.addSetNext("decPat/ctasXCobrar/detalleCtasXCobrar","procesarDetalleCuentasPorCobrar");

	}

	public void reglasDPTDerechos(final Digester digester ){
		DetalleDerechoFactory detalleDerechoFactory = new DetalleDerechoFactory();
		// The element is detalleDerechos, plural, while the class is DetalleDerecho; the pattern
		// must follow the XML.
		digester.addFactoryCreate("decPat/derechos/detalleDerechos",detalleDerechoFactory);
		digester.addBeanPropertySetter("decPat/derechos/detalleDerechos/tipoDerecho");
		digester.addBeanPropertySetter("decPat/derechos/detalleDerechos/ubicacion");
		digester.addBeanPropertySetter("decPat/derechos/detalleDerechos/pais");
		digester.addBeanPropertySetter("decPat/derechos/detalleDerechos/valor");
		digester.addBeanPropertySetter("decPat/derechos/detalleDerechos/regularizacionActivos");
		digester.addBeanPropertySetter("decPat/derechos/detalleDerechos/anioFiscalAdquisicion");
		digester.addSetNext("decPat/derechos/detalleDerechos","procesarDetalleDerechos");

	}


	/**
	 * Parses the stream, runs the whole-document checks and returns every critique with a strict
	 * evaluation. Digester consumes the stream, so validarCantidadActivosRegistrados reopens the
	 * document from xmlPath. Any exception, runtime ones from the checks included, leaves as a
	 * DigesterException.
	 */
	public Analisis parse(ValidacionDuplicadosCallback callback,InputStream xmlFile,String xmlPath) {
		log.info("<<<<<<<<<<<<<<<<<<<< Inicia Parse Validacion DPT >>>>>>>>>>>>>>>>>>>>");
		// Stored before parsing, so anything reaching getCallbackDuplicados during this parse sees
		// this call's callback.
		callbackDuplicados = callback;
		Digester digester = new Digester();
		digester.setValidating(false);
		// Makes this parser the root of the stack, which is what lets the final addSetNext on
		// decPat call procesarDeclaracionPatrimonial here.
		digester.push(this);
		reglasDpt(digester);
		try {
			// no resolver entidades externas del XML recibido
			digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Digester passes these to the SAX parser factory it uses, so they must be set before
			// parse creates the parser.
			digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			digester.parse(xmlFile);
			// Both checks run after parsing, so they read whatever values the variables hold once
			// every rule and validator has run.
			validarTipoDeclaracion();
			validarCantidadActivosRegistrados(xmlPath);
			// A missing total counts as zero; a present one must be a BigDecimal, otherwise the
			// cast throws ClassCastException and the catch below wraps it.
			BigDecimal totalActivos = BigDecimal.ZERO;
			if(variables.getVariable("totalActivos")!=null){
				totalActivos = (BigDecimal) variables.getVariable("totalActivos");
				log.info("Total Activos:  "+totalActivos);
			}

			BigDecimal totalPasivos = BigDecimal.ZERO;
			if(variables.getVariable("totalPasivos")!=null){
				totalPasivos = (BigDecimal) variables.getVariable("totalPasivos");
				log.info("Total Pasivos:  "+totalPasivos);
			}

			BigDecimal totalPatrimonio = BigDecimal.ZERO;
			if(variables.getVariable("totalPatrimonio")!=null){
				totalPatrimonio =  (BigDecimal) variables.getVariable("totalPatrimonio");
				log.info("Total Patrimonio:  "+totalPatrimonio);
			}
			
			// Compares the declared equity with assets minus liabilities through
			// validarTolerancia; e.g. activos 1000.00 and pasivos 250.00 give 750.00, and a
			// patrimonio of 760.00 is reported only if validarTolerancia returns FUERA_TOLERANCIA
			// for that pair.
			if(ValidacionesGlobales.FUERA_TOLERANCIA == ValidacionesGlobales.validarTolerancia(totalPatrimonio, totalActivos.subtract(totalPasivos))) {
				Critica c = new CriticaEstandar( 1L,
						Severidad.ERROR,
						"\r\nEl valor de los activos: " + totalActivos + " menos los pasivos: " + totalPasivos + " no es igual al patrimonio: "+totalPatrimonio);
				criticas.add(c);
			}

			// The strict evaluator judges the whole list, including critiques left from earlier
			// parse calls on the same instance.
			Evaluador evaluador = new EvaluadorEstricto();
			Evaluacion resultado = evaluador.evaluar(criticas);
			return new AnalisisEstandar(criticas,resultado);
		} catch (Exception e) {
			if (e != null && log.isDebugEnabled()) {
				log.debug(e.getMessage());
			}
			// The original exception is kept as the cause; its message is logged only at debug
			// level.
			throw new DigesterException(e);
		}
	}

	/**
	 * Applies only in the ANIO_REGULARIZACION year and only when a regularizacionActivo answer is
	 * present. If the answer is 1 and no asset entry is flagged, it adds an error. Checked
	 * exceptions from reading the file are logged and swallowed, so the check then adds nothing.
	 * NumberFormatException from parseInt and NullPointerException from a missing year or path
	 * reach parse.
	 */
	private void validarCantidadActivosRegistrados(String xmlPath) {
		// Reads the variable again instead of using the anioAnexo field; calling toString on a
		// missing variable throws NullPointerException.
		int anio = Integer.parseInt(variables.getVariable("anioAnexo").toString());
		try {
			if (anio == ConceptoDeclaracionPatrimonial.ANIO_REGULARIZACION){
				Object variableRegularizacionActivo = variables.getVariable("regularizacionActivo");
				// The text "null" is treated as absent, the same as a real null.
				if(variableRegularizacionActivo != null && !variableRegularizacionActivo.equals("null")){
					int regularizacion = Integer.parseInt(variableRegularizacionActivo.toString());
					// try-with-resources closes the file whether the DOM parse succeeds or throws.
					try (FileInputStream xmlFile = new FileInputStream(new File(xmlPath))) {
						DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
						// no resolver entidades externas del XML recibido
						builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						// Entity references are also left unexpanded in the built tree.
						builderFactory.setExpandEntityReferences(false);
						DocumentBuilder builder = builderFactory.newDocumentBuilder();
						Document xmlDocument = builder.parse(xmlFile);
						XPath xPath = XPathFactory.newInstance().newXPath();
						int cantActivos = cantidadActivos(xmlDocument, xPath);
						// E.g. an answer of 1 with zero flagged entries adds the error; an answer
						// of 0, or at least one flagged entry in any counted section, adds
						// nothing.
						if (cantActivos == 0 && anio == ConceptoDeclaracionPatrimonial.ANIO_REGULARIZACION && regularizacion == 1){
							Critica c = new CriticaEstandar( 1L,
									Severidad.ERROR,
									"\r\nNo se está informando la regularización de activos en el exterior, verifique la información de los activos ingresados o modifique la respuesta a la pregunta. ¿Desea informar la regularización de activos en el exterior por vigencia de la Ley Orgánica para el Desarrollo Económico y Sostenibilidad Fiscal tras la Pandemia Covid-19? en la Sección Datos Informante.");
							criticas.add(c);
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			log.error(e.getMessage());
		} catch (SAXException e) {
			log.error(e.getMessage());
		} catch (IOException e) {
			log.error(e.getMessage());
		} catch (ParserConfigurationException e) {
			log.error(e.getMessage());
		} catch (XPathExpressionException e) {
			log.error(e.getMessage());
		}

	}

	/**
	 * Sums eight XPath counts of detail entries whose regularizacionActivos child text equals '1';
	 * the pasivo and patrimonio sections are not counted. For example, two flagged detalleDinero
	 * and one flagged detalleVehiculos give 3.
	 */
	private int cantidadActivos(Document xmlDocument, XPath xPath) throws XPathExpressionException {
		// count() yields an XPath number, and evaluate renders a whole count as plain digits such
		// as "2", which Integer.valueOf accepts; the predicate compares text exactly, so " 1" or
		// "01" is not counted.
		int activosDinero = Integer.valueOf(xPath.compile("count(//decPat/dinero/detalleDinero[regularizacionActivos='1'])").evaluate( xmlDocument));
		int activosInversiones = Integer.valueOf(xPath.compile("count(//decPat/inversiones/detalleInversiones[regularizacionActivos='1'])").evaluate( xmlDocument));
		int activosCuentas = Integer.valueOf(xPath.compile("count(//decPat/ctasXCobrar/detalleCtasXCobrar[regularizacionActivos='1'])").evaluate( xmlDocument));
		int activosVehiculos = Integer.valueOf(xPath.compile("count(//decPat/vehiculos/detalleVehiculos[regularizacionActivos='1'])").evaluate( xmlDocument));
		int activosOtrosBienes = Integer.valueOf(xPath.compile("count(//decPat/otrosBienes/detalleOtrosBienes[regularizacionActivos='1'])").evaluate( xmlDocument));
		int activosBienes =  Integer.valueOf(xPath.compile("count(//decPat/bienesInmuebles/detalleBienesInmuebles[regularizacionActivos='1'])").evaluate( xmlDocument));
		int activosOtrosActivos =  Integer.valueOf(xPath.compile("count(//decPat/otrosActivos/detalleOtrosActivos[regularizacionActivos='1'])").evaluate( xmlDocument));
		int activosDerechos = Integer.valueOf(xPath.compile("count(//decPat/derechos/detalleDerechos[regularizacionActivos='1'])").evaluate( xmlDocument));
		return activosDinero + activosInversiones +activosCuentas + activosVehiculos + activosOtrosBienes + activosBienes + activosOtrosActivos + activosDerechos ;
	}

	/**
	 * Adds an error when the declaration type is not "SCD" (a missing type also counts as not
	 * "SCD"), a crecimiento variable exists and no justificacion variable exists; only the
	 * presence of those variables is tested, never their values.
	 */
	private void validarTipoDeclaracion(){

		if(!"SCD".equals(variables.getVariable("rigDptTipoDeclaracion")) && variables.getVariable("crecimiento")!=null && variables.getVariable("justificacion")==null){
			Critica c = new CriticaEstandar( 1L,
					Severidad.ERROR,
					"\r\nCuando existe crecimiento patrimonial debe ingresar por lo menos una justificación.");

			criticas.add(c);
		}

    }

	/**
	 * Entry point of CriticasConceptoHandler; appends as given, so the same critique added twice
	 * appears twice.
	 */
	public void addCritica(Critica critica) {
		criticas.add(critica);
	}

	/**
	 * Returns the live list, so a caller that changes it changes what parse evaluates.
	 */
	public List<Critica> getCriticas() {
		return criticas;
	}

	public ValidacionDuplicadosCallback getCallbackDuplicados() {
		return callbackDuplicados;
	}
	/**
	 * The same instance was handed to every Concepto in the constructor.
	 */
	public VariablesGlobales getVariables() {
		return variables;
	}

}
