package ec.gov.sri.dimm.comun.cache;

import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.config.Configuration;

/**
 * Keeps catalogue maps in one in-memory ehcache shared by every subclass. The cache is count
 * based (at most MAX_ELEMENTOS entries, never expiring) and never checks for updates.
 */
public class ManejadorCache {

	private static final String NOMBRE_CACHE = "dimmCatalogos";
	private static final int MAX_ELEMENTOS = 200;
	private static Cache cache;

	/**
	 * Map most recently loaded by a subclass, before it is stored with ingresarCache.
	 */
	protected Map<?, ?> mapa;

	private static synchronized Cache obtenerCache() {
		if (cache == null) {
			Configuration configuracion = new Configuration().name("dimm").updateCheck(false);
			CacheManager manager = new CacheManager(configuracion);
			cache = new Cache(new CacheConfiguration(NOMBRE_CACHE, MAX_ELEMENTOS).eternal(true));
			manager.addCache(cache);
		}
		return cache;
	}

	/**
	 * Returns the cached element for the key, or null when it is not cached.
	 */
	public Element obtenerObjetoCache(String key) {
		return obtenerCache().get(key);
	}

	public void ingresarCache(String key, Object valor) {
		obtenerCache().put(new Element(key, valor));
	}
}
