/*
 * Supplies catalog maps by key. On a cache miss it loads the map from DpCatalogosManager and
 * stores it with ingresarCache, so later calls for that key get it through obtenerObjetoCache.
 * Keys are matched as exact strings, and each known key selects one catalog loader. obtenerIdsIFI
 * bypasses the cache and asks the catalog manager on every call.
 */
package ec.gov.sri.dimm.dp.validacion.servicios.impl;

import ec.gov.sri.dimm.comun.cache.ManejadorCache;
import ec.gov.sri.dimm.dp.validacion.DpCatalogosManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.Element;

import org.apache.log4j.Logger;

public class DpManejadorCache extends ManejadorCache {

	private static final Logger log = Logger.getLogger(DpManejadorCache.class);
	private DpCatalogosManager catalogoManager = new DpCatalogosManager();

	public static final String KEY_CANTONES = "keyCantones";

	@SuppressWarnings("rawtypes")
	public Map<?, ?> obtenerMapaCache(String key) {

		Element element = obtenerObjetoCache(key);
		
		if (element == null) {

			try {

				// The value starts as an empty map, so a key that matches none of the checks below
				// is cached as empty and returned empty.
				mapa = new HashMap();
				// These are independent ifs rather than else-ifs; because all the keys differ, at
				// most one of them matches.
				if ("admTiposIdentifMapa".equals(key)) {
					mapa = catalogoManager.obtenerMapaIdentificacionesValidacion();
				}
				
				if ("tipoBienMuebleMapa".equals(key)) {
					mapa = catalogoManager.obtenerMapaTiposBienMueble();
				}
				
				if ("tipoInversionMapa".equals(key)) {
					mapa = catalogoManager.obtenerMapaTiposInversion();
				}
				
				if ("tipoBienInmuebleMapa".equals(key)) {
					mapa = catalogoManager.obtenerMapaTiposInmueble();
				}
				
				if ("tipoVehiculoMapa".equals(key)) {
					mapa = catalogoManager.obtenerMapaTiposVehiculos();
				}
				
				if (KEY_CANTONES.equals(key)) {
					mapa = catalogoManager.obtenerMapaCantones();
				}
				
				if ("tipoJustificacionMapa".equals(key)) {
					mapa = catalogoManager.obtenerMapaJustificaciones();
				}
				
				if ("admPaisesMapa".equals(key)) {
					mapa = catalogoManager.obtenerMapaPaises();
				}
				
				if ("tipoDerechoMapa".equals(key)) {
					mapa = catalogoManager.obtenerMapaTiposDerechos();
				}
				
				ingresarCache(key, mapa);

			} catch (Exception e) {
				// If loading throws, ingresarCache is skipped, so the next call for this key tries
				// the load again, and the error reaches the caller.
				log.error("Error al obtener el mapa de cach\u00e9. ", e);
				throw new RuntimeException(e);
			}

			return mapa;

		} else {

			// On a cache hit the stored value is cast back to Map and no reload happens.
			return ((Map) element.getValue());

		}		
	}

	/**
	 * This is not cached here; each call goes to DpCatalogosManager.
	 */
	public List<String> obtenerIdsIFI() {
		return catalogoManager.obtenerIdsIfiEcuador();
	}

}
