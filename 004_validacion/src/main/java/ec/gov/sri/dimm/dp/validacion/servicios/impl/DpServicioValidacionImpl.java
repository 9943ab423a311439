/*
 * Validates an annex XML file in two passes and returns its criticisms. It first gathers the
 * catalog maps from DpManejadorCache into a VariablesGlobales, extracts the Anexo header, and asks
 * the injected DpServicioValidacionAnio to check the year. Only when that returns no criticisms
 * does it reopen the file and run ParserValidacionDpt. The parser gets a callback that finds
 * repeated detail rows by putting hash codes of their key fields into an AVL tree, and that also
 * checks cantons against the cached canton map. setDpServicioValidacionAnio must be called before
 * validarArchivo.
 */
package ec.gov.sri.dimm.dp.validacion.servicios.impl;

import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.servicio.core.avl.AvlTree;
import ec.gov.sri.anexo.servicio.core.persistencia.ValidacionDuplicadosCallback;
import ec.gov.sri.anexo.servicio.core.utils.CriticasUtils;
import ec.gov.sri.anexo.servicio.core.utils.UtilidadesStream;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.dpt.utils.HashDpt;
import ec.gov.sri.anexo.servicio.dpt.validaciones.digester.ParserAnexoDpt;
import ec.gov.sri.anexo.servicio.dpt.validaciones.digester.ParserValidacionDpt;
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
import ec.gov.sri.dimm.dp.validacion.servicios.DpServicioValidacion;
import ec.gov.sri.dimm.dp.validacion.servicios.DpServicioValidacionAnio;
import ec.gov.sri.dimm.dp.validacion.utils.Constantes;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DpServicioValidacionImpl implements DpServicioValidacion {

	private static final Logger log = Logger.getLogger(DpServicioValidacionImpl.class);
	private DpManejadorCache manejadorCache = new DpManejadorCache();
	/**
	 * Set only through the setter; validarArchivo uses it without a null check, so a missing
	 * service ends in the generic error criticism.
	 */
	private DpServicioValidacionAnio dpServicioValidacionAnio;
	/**
	 * Read by the callback's canton check, and assigned again at the start of each validarArchivo
	 * call.
	 */
	private Map<?, ?> mapaCantones;

	public Collection<Critica> validarArchivo(String path) {
        
		VariablesGlobales variables = new VariablesGlobales();

		// These lookups sit before the try block, so a catalog load failure leaves this method as
		// a RuntimeException instead of becoming a criticism.
		Map<?, ?> mapaTiposIdentificacion = manejadorCache.obtenerMapaCache("admTiposIdentifMapa");
		Map<?, ?> mapaTipoBienInmueble = manejadorCache.obtenerMapaCache("tipoBienInmuebleMapa");
		Map<?, ?> mapaTipoInversion = manejadorCache.obtenerMapaCache("tipoInversionMapa");
		Map<?, ?> mapaTipoBienMueble = manejadorCache.obtenerMapaCache("tipoBienMuebleMapa");
		Map<?, ?> mapaTipoVehiculo = manejadorCache.obtenerMapaCache("tipoVehiculoMapa");
		Map<?, ?> mapaJustificaciones = manejadorCache.obtenerMapaCache("tipoJustificacionMapa");
		Map<?, ?> mapaPaises = manejadorCache.obtenerMapaCache("admPaisesMapa");
		// The IFI ids come straight from the catalog manager on every call, not from the cache.
		List<String> idsIfiEcuador = manejadorCache.obtenerIdsIFI();
		mapaCantones = manejadorCache.obtenerMapaCache(DpManejadorCache.KEY_CANTONES);
		Map<?, ?> mapaTipoDerechos = manejadorCache.obtenerMapaCache("tipoDerechoMapa");
		
		variables.setVariable("admTiposIdentifMapa", mapaTiposIdentificacion);
		variables.setVariable("tipoBienInmuebleMapa", mapaTipoBienInmueble);
		variables.setVariable("tipoInversionMapa", mapaTipoInversion);
		variables.setVariable("tipoBienMuebleMapa", mapaTipoBienMueble);
		variables.setVariable("tipoVehiculoMapa", mapaTipoVehiculo);
		variables.setVariable("tipoJustificacionMapa", mapaJustificaciones);
		variables.setVariable("admPaisesMapa", mapaPaises);
		variables.setVariable("rigDptIfiEcuadorIds", idsIfiEcuador);
		variables.setVariable("ORIGEN", "DIMM");
		// The validators this factory returns accept everything, so identification checks
		// requested through it add no criticisms.
		variables.setVariable("VALIDAR_IDENTIFICACION_FACTORY", ValidacionIdentificacionDimmFactory.obtenerInstancia());
		variables.setVariable("tipoDerechoMapa", mapaTipoDerechos);
		List<Critica> criticas = new ArrayList<Critica>();
		// Declared outside the try so that finally can close whichever stream is open when a
		// failure happens.
		FileInputStream xmlFile = null;

		try {
			/* VALIDACION DE CABECERA */
			xmlFile = new FileInputStream(path);
			ParserAnexoDpt parserAnexoDpt = new ParserAnexoDpt();
			// First pass: builds the Anexo from the file, and the same parser object then supplies
			// the declaration type.
			Anexo anexo = parserAnexoDpt.extraerAnexo(xmlFile);
			String tipoDeclaracion = parserAnexoDpt.getTipoDec();
			variables.setVariable("anioAnexo", String.valueOf(anexo.getAnio()));			
			// This replaces the empty list. Any year criticism skips the detail pass, and the list
			// is returned as it is.
			criticas = dpServicioValidacionAnio.validarAnio(anexo.getAnio(), anexo.getRegularizacionActivos());
			
			// Closed here so that the second pass can open the same path again.
			UtilidadesStream.cerrarStream(xmlFile);
			variables.setVariable("rigDptTipoDeclaracion", tipoDeclaracion);
			// With no braces, this if controls only the next statement. regularizacionActivo is
			// set only for the year Constantes.ANIO_REGULARIZACION and only when the flag is
			// present.
			if(anexo.getAnio() == Constantes.ANIO_REGULARIZACION && anexo.getRegularizacionActivos() != null)
			variables.setVariable("regularizacionActivo", anexo.getRegularizacionActivos());

			if (criticas.isEmpty()) {

				// Computed once and captured by the callback, so every detail hash is tied to this
				// annex header.
				final String hashCabecera = HashDpt.obtenerHashCabecera(anexo, new Date());

				/* VALIDACION DE COLISIONES */
				final AvlTree btree = new AvlTree();
				ValidacionDuplicadosCallback callback = new ValidacionDuplicadosCallback() {

					// Returns true when the row in obj[0] counts as a duplicate. For
					// DeclaracionPatrimonial and DetalleBienesInmuebles rows, obj[1] holds an int
					// that chooses what to check.
					public boolean validate(Object... obj) {
						String hashDetalle = "";

						if (obj[0] instanceof DeclaracionPatrimonial) {
							DeclaracionPatrimonial item = (DeclaracionPatrimonial) obj[0];
							// A valor of 1 hashes the declarant's identification and any other
							// value hashes the spouse's, and both go into the same tree, so a
							// spouse number equal to the declarant's is reported.
							int valor = (int) obj[1];

							if (valor == 1) {
								hashDetalle = HashDpt.obtenerHashTipoIdentificacion(item.getNumIdent(), hashCabecera);
							} else {
								hashDetalle = HashDpt.obtenerHashTipoIdentificacion(item.getNumIdentCony(),
										hashCabecera);
							}
						} else if (obj[0] instanceof DetalleDinero) {
							DetalleDinero item = (DetalleDinero) obj[0];
							// String.valueOf on the first operand makes the whole + chain string
							// concatenation, even if some of the getters return numbers.
							hashDetalle = HashDpt.obtenerHashValores(String.valueOf(item.getDineroEn()) + item.getTipoInversion()
									+ item.getUbicacion() + item.getPais() + item.getIfiEcuador()
									+ item.getNombreIfiExterior() + item.getTipoMoneda() + item.getPartesRelacionadas(),
									hashCabecera, "dineroEn");
						} else if (obj[0] instanceof DetalleCuentasPorCobrar) {
							DetalleCuentasPorCobrar item = (DetalleCuentasPorCobrar) obj[0];
							hashDetalle = HashDpt.obtenerHashValores(
									String.valueOf(item.getNombreDeudor()) + item.getNumeroIdentificacion() + item.getPais()
											+ item.getTipoIdentificacion() + item.getUbicacion()
											+ item.getPartesRelacionadas() + item.getSaldo() + item.getTipoDeudor(),
									hashCabecera, "cuentasPorCobrar");
						} else if (obj[0] instanceof DetalleInversiones) {
							DetalleInversiones item = (DetalleInversiones) obj[0];
							hashDetalle = HashDpt.obtenerHashValores(
									item.getTipoInversion() + item.getUbicacion() + item.getCodpais()
											+ item.getNombempresa() + item.getPorcentpart() + item.getNumAcc()
											+ item.getRelacionadas(),
									hashCabecera, "inversiones");
						} else if (obj[0] instanceof DetallePasivo) {
							DetallePasivo item = (DetallePasivo) obj[0];
							hashDetalle = HashDpt.obtenerHashValores(String.valueOf(item.getDomicilioAcreedor())
									+ item.getTipoAcreedor() + item.getPaisAcreedor() + item.getNumeroIdentificacionAcreedor(),
									hashCabecera, "pasivo");
						} else if (obj[0] instanceof DetalleBienesInmuebles) {
							DetalleBienesInmuebles item = (DetalleBienesInmuebles) obj[0];
							int valor = (int) obj[1];
							// A valor of 1 runs the duplicate check on type plus location. Any
							// other value is a canton lookup that returns true when the canton is
							// in mapaCantones, and the tree is left untouched.
							if (valor == 1) {
								hashDetalle = HashDpt.obtenerHashValores(item.getTipoInmueble() + item.getUbicacion(),
										hashCabecera, "bienInmueble");
							} else {
								return mapaCantones.get(item.getCanton().toString()) != null ? Boolean.TRUE : Boolean.FALSE;
							}
						} else if (obj[0] instanceof DetalleJustificacion) {
							DetalleJustificacion item = (DetalleJustificacion) obj[0];
							hashDetalle = HashDpt.obtenerHashValores(item.getJustificVariacion(), hashCabecera,
									"justificacion");
						} else if (obj[0] instanceof DetalleVehiculos) {
							DetalleVehiculos item = (DetalleVehiculos) obj[0];
							hashDetalle = HashDpt.obtenerHashValores(item.getTipoVehiculo() + item.getPlaca(),
									hashCabecera, "placa");
						} else if (obj[0] instanceof DetalleOtrosBienes) {
							DetalleOtrosBienes item = (DetalleOtrosBienes) obj[0];
							hashDetalle = HashDpt.obtenerHashValores(
									item.getTipoBien() + item.getUbicacion() + item.getPais(), hashCabecera, "tipoBien");
						} else if (obj[0] instanceof DetalleOtrosActivos) {
							DetalleOtrosActivos item = (DetalleOtrosActivos) obj[0];
							hashDetalle = HashDpt.obtenerHashValores(
									String.valueOf(item.getUbicacion()) + item.getPais() + item.getValorTotal(), hashCabecera,
									"otrosActivos");
						} else if (obj[0] instanceof DetalleDerecho) {
							DetalleDerecho item = (DetalleDerecho) obj[0];
							hashDetalle = HashDpt.obtenerHashValores(
									item.getTipoDerecho() + item.getUbicacion() + item.getPais(), hashCabecera,
									"tipoDerecho");
						}

						// The tree stores only the String hashCode of the key, so two rows count
						// as equal whenever their hash codes match.
						int hashCode = hashDetalle.hashCode();

						// The first time a code appears it is inserted and false is returned; any
						// later row with the same code returns true.
						if (btree.find(hashCode) != null) {
							return true;
						} else {

							btree.insert(hashCode);
						}

						return false;
					}
				};

				// The tree is cleared so the parse starts with no codes in it.
				btree.makeEmpty();
				
				// Second pass: the file is reopened because the first stream was closed after the
				// header was read.
				xmlFile = new FileInputStream(path);
				ParserValidacionDpt parser = new ParserValidacionDpt(variables);
				Analisis analisis = parser.parse(callback, xmlFile,path );
				UtilidadesStream.cerrarStream(xmlFile);
								

				// Keeps at most the first 100 criticisms of the analysis, which replaces the empty
				// list from the year check.
				criticas = CriticasUtils.extraer100Primeras(analisis);

			}

		} catch (FileNotFoundException e) {

			// A missing file appends one error criticism to the list built before the failure.
			criticas.add(new CriticaEstandar(1L, Severidad.ERROR, "No se encuentra el archivo " + path + "."));
			log.error("Error al obtener el archivo. ", e);

			e.printStackTrace();

		} catch (Exception e) {

			// Any other failure, including a RuntimeException from the year service or from
			// parsing, adds one generic error criticism to whatever list had been built up to that
			// point.
			criticas.add(new CriticaEstandar(1L, Severidad.ERROR, "Error en la validaci\u00f3n el archivo. ."));
			log.error("Error en la validaci\u00f3n el archivo. ", e);
			e.printStackTrace();
		} finally {
			// Closes a stream left open when an exception broke off a pass; after a normal run,
			// this repeats a close that was already done.
			UtilidadesStream.cerrarStream(xmlFile);
		}

		return criticas;

	}

	/**
	 * Must be called before validarArchivo, because this class never creates the year service
	 * itself.
	 */
	public void setDpServicioValidacionAnio(DpServicioValidacionAnio dpServicioValidacionAnio) {

		this.dpServicioValidacionAnio = dpServicioValidacionAnio;
	}

}
