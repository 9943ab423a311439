/*
 * Loads the program's reference catalogs (provinces, identification types, countries, banks and
 * others) from XML files on the classpath, and keeps each catalog in a static field so it is
 * parsed at most once per class loader. Each list getter checks its field, reads the named
 * resource through ResourceUtils.loadStream, parses it with the matching catalog type's load
 * method, and stores the items. Each map getter calls its list getter first and then indexes the
 * items by code. All instances share these static caches, so no call order is required and
 * creating another manager never reloads anything.
 */
package ec.gov.sri.dimm.dp.validacion;

import ec.gov.sri.dimm.dp.validacion.utils.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

/**
 * Every getter returns the cached collection object itself rather than a copy, so any change a
 * caller makes to a returned list or map is seen by every later caller in the same class loader.
 */
public class DpCatalogosManager {

    /**
     * A null list field means its catalog has not been requested yet. After the first request the
     * field is never null again, even if loading failed, so an empty list can mean either a failed
     * load or a file with no items.
     */
    private static List<DpCatalogoItemTipoProvincia> listaProvincias;
    private static List<DpCatalogoItemTipoIdentificacion> listaTiposIdentificacion;
    private static List<DpCatalogoItemTipoIdentificacion> listaTiposIdentificacionValidacion;
    private static List<DpCatalogoItemTipoIdentificacion> listaTiposIdentiConyuge;
    private static List<DpCatalogoItemDineroEn> listaDineroEn;
    private static List<DpCatalogoItemJustificaciones> listaJustificaciones;
    private static List<DpCatalogoItemRegularizacionActivos> listaRegulacionActivos;
    private static List<DpCatalogoItemTipoAcreedor> listaTiposAcreedor;
    private static List<DpCatalogoItemTipoBienInmueble> listaTiposBienMueble;
    private static List<DpCatalogoItemTipoDeclaracion> listaTiposDeclaracion;
    private static List<DpCatalogoItemTipoVehiculo> listaTiposVehiculos;
    private static List<DpCatalogoItemTipoInmueble> listaTiposInmueble;
    private static List<DpCatalogoItemTipoInversion> listaTiposInversion;
    private static List<DpCatalogoItemUbicacion> listaUbicacion;
    private static List<DpCatalogoItemTipoInversionDE> listaTipoInversionDE;
    private static List<DpCatalogoItemPaises> listaPaises;
    
    /**
     * These three lists follow the same lazy pattern; listaBancos is also the source for
     * listaIdsIfiEcuador.
     */
    private static List<DpCatalogoItemBancos> listaBancos;
    private static List<DpCatalogoItemPartesRelacionadas> listaPartesRelacionadas;
    private static List<DpCatalogoItemTipoDeudor> listaDeudores;
    
    /**
     * Holds only the codes taken from listaBancos, in the same order, so building it forces the
     * bank catalog to load.
     */
    private static List<String> listaIdsIfiEcuador;
    
    /**
     * Each map is an index built once from its list. String-to-String maps hold code to name or
     * description. Integer-keyed maps hold code to the whole catalog item.
     */
    private static Map<String, String> mapaProvincias;
    /**
     * Unlike the other String maps, the value stored here is the owning province's code, not a
     * name.
     */
    private static Map<String, String> mapaCantones;
    private static Map<String, String> mapaTiposIdentificacion;
    private static Map<String, String> mapaTiposIdentificacionValidacion;
    private static Map<String, String> mapaDineroEn;
    private static Map<Integer, DpCatalogoItemJustificaciones> mapaJustificaciones;
    private static Map<String, String> mapaTiposAcreedor;
    private static Map<Integer, DpCatalogoItemTipoBienInmueble> mapaTiposBienMueble;
    private static Map<String, String> mapaTiposDeclaracion;
    private static Map<String, String> mapaPaises;
    private static Map<Integer, DpCatalogoItemTipoVehiculo> mapaTiposVehiculos;
    private static Map<Integer, DpCatalogoItemTipoInmueble> mapaTiposInmueble;
    private static Map<Integer, DpCatalogoItemTipoInversion> mapaTiposInversion;
    private static Map<String, String> mapaUbicacion;
    private static Map<Integer, DpCatalogoItemTiposDerechos> mapaTiposDerechos;
    private static Map<Integer, DpCatalogoItemRegularizacionActivos> mapaRegularizacionActivos;
    
    /**
     * Declared apart from the other lists but follows the same lazy pattern, and it is the source
     * for mapaTiposDerechos.
     */
    private static List<DpCatalogoItemTiposDerechos> listaTiposDerechos;
    

    /**
     * Sets the field to an empty list before parsing, so a JAXBException or IOException leaves
     * that empty list cached. Later calls return it without retrying the file. If load throws an
     * unchecked exception, that exception reaches the caller, but the empty list still stays
     * cached.
     */
    public List<DpCatalogoItemTipoProvincia> obtenerProvincias() {
        if (listaProvincias == null) {
            listaProvincias = new ArrayList<DpCatalogoItemTipoProvincia>();

            try {
                // The path is relative, so the file must be reachable by whatever lookup
                // ResourceUtils.loadStream performs; a file that cannot be found surfaces through
                // the catch blocks below or as an exception from that call.
                InputStream is = ResourceUtils.loadStream("catalogos/provincias.xml");
                DpCatalogoTipoProvincia catalogo = DpCatalogoTipoProvincia.load(is);
                // Replaces the empty placeholder only when parsing succeeds, so callers see either
                // the parsed items or an empty list.
                listaProvincias = catalogo.getItems();
            } catch (JAXBException ex) {
                // The error is printed and then dropped, so callers get no signal that the catalog
                // failed to load; only the stack trace records it.
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return listaProvincias;
    }

    /**
     * Parses with the same catalog type as obtenerIdentifConyuge and
     * obtenerIdentificacionesValidacion, but reads its own file into its own cache, so the three
     * lists can differ.
     */
    public List<DpCatalogoItemTipoIdentificacion> obtenerIdentificaciones() {
        if (listaTiposIdentificacion == null) {
            listaTiposIdentificacion = new ArrayList<DpCatalogoItemTipoIdentificacion>();

            try {
                InputStream is = ResourceUtils.loadStream("catalogos/tiposIdentificacion.xml");
                DpCatalogoTipoIdentificacion catalogo = DpCatalogoTipoIdentificacion.load(is);
                listaTiposIdentificacion = catalogo.getItems();
            } catch (JAXBException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return listaTiposIdentificacion;
    }
    
    /**
     * Spouse identification types come from a separate file with a separate cache; filling this
     * one has no effect on listaTiposIdentificacion.
     */
    public List<DpCatalogoItemTipoIdentificacion> obtenerIdentifConyuge() {
        if (listaTiposIdentiConyuge == null) {
            listaTiposIdentiConyuge = new ArrayList<DpCatalogoItemTipoIdentificacion>();

            try {
                InputStream is = ResourceUtils.loadStream("catalogos/tipoIdentifiConyuge.xml");
                DpCatalogoTipoIdentificacion catalogo = DpCatalogoTipoIdentificacion.load(is);
                listaTiposIdentiConyuge = catalogo.getItems();
            } catch (JAXBException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return listaTiposIdentiConyuge;
    }
    /**
     * Same lazy pattern; it feeds obtenerMapaDineroEn.
     */
    public List<DpCatalogoItemDineroEn> obtenerDineroEn(){
    	
    	if (listaDineroEn == null) {
    		
    		listaDineroEn = new ArrayList<DpCatalogoItemDineroEn>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/dineroEn.xml");
    			DpCatalogoDineroEn catalogo = DpCatalogoDineroEn.load(is);
    			listaDineroEn = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    			
    	  }
    	
    	return listaDineroEn;
    }
    
    /**
     * Loads regulacionActivos.xml into a cache that obtenerMapaRegulacionActivos later indexes by
     * integer code.
     */
    public List<DpCatalogoItemRegularizacionActivos> obtenerRegulacionActivos(){
    	
    	if (listaRegulacionActivos == null) {
    		
    		listaRegulacionActivos = new ArrayList<DpCatalogoItemRegularizacionActivos>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/regulacionActivos.xml");
    			DpCatalogoRegularizacionActivos catalogo = DpCatalogoRegularizacionActivos.load(is);
    			listaRegulacionActivos = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    			
    	  }
    	
    	return listaRegulacionActivos;
    }
    
    /**
     * Same lazy pattern; obtenerMapaJustificaciones keys these items by Integer.valueOf of their
     * code.
     */
    public List<DpCatalogoItemJustificaciones> obtenerJustificaciones(){
    	
    	if (listaJustificaciones == null) {
    		
    		listaJustificaciones = new ArrayList<DpCatalogoItemJustificaciones>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/justificaciones.xml");
    			DpCatalogoJustificaciones catalogo = DpCatalogoJustificaciones.load(is);
    			listaJustificaciones = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    			
    	  }
    	
    	return listaJustificaciones;
    }
    
    /**
     * Same lazy pattern; the source list for obtenerMapaTiposAcreedor.
     */
    public List<DpCatalogoItemTipoAcreedor> obtenerTiposAcreedor() {
        
    	if (listaTiposAcreedor == null) {
            
    		listaTiposAcreedor = new ArrayList<DpCatalogoItemTipoAcreedor>();

            try {
                InputStream is = ResourceUtils.loadStream("catalogos/tiposAcreedor.xml");
                DpCatalogoTipoAcreedor catalogo = DpCatalogoTipoAcreedor.load(is);
                listaTiposAcreedor = catalogo.getItems();
            } catch (JAXBException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return listaTiposAcreedor;
    }
    
    /**
     * Reads tiposBienMueble.xml using the DpCatalogoTipoBienInmueble parser;
     * obtenerMapaTiposBienMueble indexes the result.
     */
    public List<DpCatalogoItemTipoBienInmueble> obtenerTipoBienMueble(){
    	
    	if (listaTiposBienMueble == null) {
    		
    		listaTiposBienMueble = new ArrayList<DpCatalogoItemTipoBienInmueble>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/tiposBienMueble.xml");
    			DpCatalogoTipoBienInmueble catalogo = DpCatalogoTipoBienInmueble.load(is);
    			listaTiposBienMueble = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaTiposBienMueble;
    			
    }
    
    /**
     * Same lazy pattern; the source list for obtenerMapaTiposDeclaracion.
     */
    public List<DpCatalogoItemTipoDeclaracion> obtenerTiposDeclaracion(){
    	
    	if (listaTiposDeclaracion == null) {
    		
    		listaTiposDeclaracion = new ArrayList<DpCatalogoItemTipoDeclaracion>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/tiposDeclaracion.xml");
    			DpCatalogoTipoDeclaracion catalogo = DpCatalogoTipoDeclaracion.load(is);
    			listaTiposDeclaracion = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaTiposDeclaracion;
    }
    
    /**
     * Reads tipoVehiculo.xml once; obtenerMapaTiposVehiculos indexes these items.
     */
    public List<DpCatalogoItemTipoVehiculo> obtenerTiposVehiculos(){
    	
    	if (listaTiposVehiculos == null) {
    		
    		listaTiposVehiculos = new ArrayList<DpCatalogoItemTipoVehiculo>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/tipoVehiculo.xml");
    			DpCatalogoTipoVehiculo catalogo = DpCatalogoTipoVehiculo.load(is);
    			listaTiposVehiculos = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaTiposVehiculos;
    }
    
    /**
     * Same lazy pattern; the source list for obtenerMapaTiposInmueble.
     */
    public List<DpCatalogoItemTipoInmueble> obtenerTiposInmueble(){
    	
    	if (listaTiposInmueble == null) {
    		
    		listaTiposInmueble = new ArrayList<DpCatalogoItemTipoInmueble>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/tiposInmueble.xml");
    			DpCatalogoTipoInmueble catalogo = DpCatalogoTipoInmueble.load(is);
    			listaTiposInmueble = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaTiposInmueble;
    }
    
    /**
     * Same lazy pattern; the source list for obtenerMapaTiposInversion.
     */
    public List<DpCatalogoItemTipoInversion> obtenerTiposInversion(){
    	
    	if (listaTiposInversion == null) {
    		
    		listaTiposInversion = new ArrayList<DpCatalogoItemTipoInversion>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/tiposInversion.xml");
    			DpCatalogoTipoInversion catalogo = DpCatalogoTipoInversion.load(is);
    			listaTiposInversion = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaTiposInversion;
    }
    
    /**
     * Same lazy pattern; the source list for obtenerMapaUbicacion.
     */
    public List<DpCatalogoItemUbicacion> obtenerUbicacion(){
    	
    	if (listaUbicacion == null) {
    		
    		listaUbicacion = new ArrayList<DpCatalogoItemUbicacion>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/ubicacion.xml");
    			DpCatalogoUbicacion catalogo = DpCatalogoUbicacion.load(is);
    			listaUbicacion = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaUbicacion;
    }

    /**
     * A third identification catalog with its own file and cache, used by
     * obtenerMapaIdentificacionesValidacion.
     */
    public List<DpCatalogoItemTipoIdentificacion> obtenerIdentificacionesValidacion() {
        if (listaTiposIdentificacionValidacion == null) {
            listaTiposIdentificacionValidacion = new ArrayList<DpCatalogoItemTipoIdentificacion>();

            try {
                InputStream is = ResourceUtils.loadStream("catalogos/tipoIdentificacionValidacion.xml");
                DpCatalogoTipoIdentificacion catalogo = DpCatalogoTipoIdentificacion.load(is);
                listaTiposIdentificacionValidacion = catalogo.getItems();
            } catch (JAXBException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return listaTiposIdentificacionValidacion;
    }

    /**
     * Maps province code to province name. An empty or failed province list produces an empty map,
     * and that empty map is cached for good.
     */
    public Map<String, String> obtenerMapaProvincias() {
        if (mapaProvincias == null) {
            // The field is assigned before the loop, so an exception while filling it would leave
            // a partially filled map that later calls return as if complete.
            mapaProvincias = new HashMap<String, String>();

            // This local variable shadows the static field of the same name, but it holds the same
            // cached list that obtenerProvincias returns.
            List<DpCatalogoItemTipoProvincia> listaProvincias = obtenerProvincias();

            for (DpCatalogoItemTipoProvincia itemProvincia : listaProvincias) {

                // HashMap.put overwrites, so if two provinces share a code the one later in the
                // list wins.
                mapaProvincias.put(itemProvincia.getCodigo(), itemProvincia.getNombre());
            }
        }

        return mapaProvincias;
    }

    /**
     * Builds a reverse index from each canton code to its province's code, reusing the province
     * catalog instead of reading another file.
     */
    public Map<String, String> obtenerMapaCantones() {
        if (mapaCantones == null) {
            mapaCantones = new HashMap<String, String>();

            List<DpCatalogoItemTipoProvincia> listaProvincias = obtenerProvincias();

            for (DpCatalogoItemTipoProvincia itemProvincia : listaProvincias) {
                // For example, a province coded 01 with cantons 0101 and 0102 adds 0101→01 and
                // 0102→01. A canton code that appears under two provinces ends up pointing to the
                // later province.
                for (DpCatalogoItemCanton itemCanton : itemProvincia.getCantones()) {
                    mapaCantones.put(itemCanton.getCodigo(), itemProvincia.getCodigo());
                }
            }
        }

        return mapaCantones;
    }

    /**
     * Maps code to description for the general identification catalog only; the spouse and
     * validation lists are not included.
     */
    public Map<String, String> obtenerMapaIdentificaciones() {
        if (mapaTiposIdentificacion == null) {
            mapaTiposIdentificacion = new HashMap<String, String>();

            List<DpCatalogoItemTipoIdentificacion> listaTiposIdentificacion = obtenerIdentificaciones();

            for (DpCatalogoItemTipoIdentificacion itemTipoIdentificacion : listaTiposIdentificacion) {

                mapaTiposIdentificacion.put(itemTipoIdentificacion.getCodigo(), itemTipoIdentificacion.getDescripcion());
            }
        }

        return mapaTiposIdentificacion;
    }
    
    /**
     * Keys each item by Integer.valueOf of its code. If that code is text that is not a whole
     * number, Integer.valueOf throws NumberFormatException and the map stays partly filled in the
     * static field.
     */
    public Map<Integer, DpCatalogoItemRegularizacionActivos> obtenerMapaRegulacionActivos(){
    	
    	if (mapaRegularizacionActivos == null) {
    		mapaRegularizacionActivos = new HashMap<Integer, DpCatalogoItemRegularizacionActivos>();

            List<DpCatalogoItemRegularizacionActivos> listaRegulacionActivos = obtenerRegulacionActivos();

            for (DpCatalogoItemRegularizacionActivos itemRegularizacion : listaRegulacionActivos) {

            	mapaRegularizacionActivos.put(Integer.valueOf(itemRegularizacion.getCodigo()), itemRegularizacion);
            }
    	}
    	return mapaRegularizacionActivos;
    }
    
    /**
     * Code-to-description index over obtenerDineroEn; duplicate codes keep the last item.
     */
    public Map<String, String> obtenerMapaDineroEn() {
        if (mapaDineroEn == null) {
            mapaDineroEn = new HashMap<String, String>();

            List<DpCatalogoItemDineroEn> listaDineroEn = obtenerDineroEn();

            for (DpCatalogoItemDineroEn itemDineroEn : listaDineroEn) {

                mapaDineroEn.put(itemDineroEn.getCodigo(), itemDineroEn.getDescripcion());
            }
        }

        return mapaDineroEn;
    }
    
    /**
     * Stores whole items rather than descriptions, keyed by Integer.valueOf of each code, so a
     * code with leading zeros such as 007 becomes key 7.
     */
    public Map<Integer, DpCatalogoItemJustificaciones> obtenerMapaJustificaciones(){
    	
    	if (mapaJustificaciones == null) {
    		mapaJustificaciones = new HashMap<Integer, DpCatalogoItemJustificaciones>();

            List<DpCatalogoItemJustificaciones> listaJustificaciones = obtenerJustificaciones();

            for (DpCatalogoItemJustificaciones itemJustificacion : listaJustificaciones) {

            	mapaJustificaciones.put(Integer.valueOf(itemJustificacion.getCodigo()), itemJustificacion);
            }
    	}
    	
    	return mapaJustificaciones;
    }
    
    /**
     * Code-to-description index over the creditor-type catalog, built once and shared by every
     * instance.
     */
    public Map<String, String> obtenerMapaTiposAcreedor() {
        
    	if (mapaTiposAcreedor == null) {
            
    		mapaTiposAcreedor = new HashMap<String, String>();

            List<DpCatalogoItemTipoAcreedor> listaTiposAcreedor = obtenerTiposAcreedor();

            for (DpCatalogoItemTipoAcreedor itemTipoAcreedor : listaTiposAcreedor) {

            	mapaTiposAcreedor.put(itemTipoAcreedor.getCodigo(), itemTipoAcreedor.getDescripcion());
            }
        }

        return mapaTiposAcreedor;
    }
    
    /**
     * Integer-keyed index of whole items; the code is put directly as the key, with autoboxing if
     * it is a primitive int.
     */
    public Map<Integer, DpCatalogoItemTipoBienInmueble> obtenerMapaTiposBienMueble(){
    	
    	if (mapaTiposBienMueble == null) {
    		
    		mapaTiposBienMueble = new HashMap<Integer, DpCatalogoItemTipoBienInmueble>();
    		
    		List<DpCatalogoItemTipoBienInmueble> listaTiposBienMueble = obtenerTipoBienMueble();
    		
    		for( DpCatalogoItemTipoBienInmueble itemTipoBienMueble: listaTiposBienMueble ){
    			
    			mapaTiposBienMueble.put(itemTipoBienMueble.getCodigo(), itemTipoBienMueble);
    			
    		}
    		
    	}
    	
    	return mapaTiposBienMueble;
    }
    
    /**
     * Code-to-description index over the declaration-type catalog; the last item wins when codes
     * repeat.
     */
    public Map<String, String> obtenerMapaTiposDeclaracion(){
    	
    	if (mapaTiposDeclaracion == null) {
    		
    		mapaTiposDeclaracion = new HashMap<String, String>();
    		
    		List<DpCatalogoItemTipoDeclaracion> listaTiposDeclaracion = obtenerTiposDeclaracion();
    		
    		for( DpCatalogoItemTipoDeclaracion itemTipoDeclaracion: listaTiposDeclaracion ){
    			
    			mapaTiposDeclaracion.put(itemTipoDeclaracion.getCodigo(), itemTipoDeclaracion.getDescripcion());
    			
    		}
    		
    	}
    	
    	return mapaTiposDeclaracion;
    }
    
    /**
     * Calls obtenerPaises, so requesting this map is enough to trigger loading paises.xml.
     */
    public Map<String, String> obtenerMapaPaises(){
    	
    	if(mapaPaises == null){
    		
    		mapaPaises = new HashMap<String, String>();
    		
    		List<DpCatalogoItemPaises> listaPaises = obtenerPaises();
    		
    		for( DpCatalogoItemPaises itemPaises: listaPaises ){
    			
    			mapaPaises.put(itemPaises.getCodigo(), itemPaises.getDescripcion());
    			
    		}
    		
    	}
    	
    	return mapaPaises;
    }
    
    /**
     * Integer-keyed index of whole vehicle-type items, with codes used directly as keys.
     */
    public Map<Integer, DpCatalogoItemTipoVehiculo> obtenerMapaTiposVehiculos(){
    	
    	if (mapaTiposVehiculos == null) {
    		
    		mapaTiposVehiculos = new HashMap<Integer, DpCatalogoItemTipoVehiculo>();
    		
    		List<DpCatalogoItemTipoVehiculo> listaTiposVehiculos = obtenerTiposVehiculos();
    		
    		for( DpCatalogoItemTipoVehiculo itemTipoVehiculo: listaTiposVehiculos ){
    			
    			mapaTiposVehiculos.put(itemTipoVehiculo.getCodigo(), itemTipoVehiculo);
    			
    		}
    		
    	}
    	
    	return mapaTiposVehiculos;
    }
    
    /**
     * Integer-keyed index of whole property-type items, built once from obtenerTiposInmueble.
     */
    public Map<Integer, DpCatalogoItemTipoInmueble> obtenerMapaTiposInmueble(){
    	
    	if (mapaTiposInmueble == null) {
    		
    		mapaTiposInmueble = new HashMap<Integer, DpCatalogoItemTipoInmueble>();
    		
    		List<DpCatalogoItemTipoInmueble> listaTiposInmueble = obtenerTiposInmueble();
    		
    		for( DpCatalogoItemTipoInmueble itemTipoInmueble: listaTiposInmueble ){
    			
    			mapaTiposInmueble.put(itemTipoInmueble.getCodigo(), itemTipoInmueble);
    			
    		}
    		
    	}
    	
    	return mapaTiposInmueble;
    }
    
    /**
     * Integer-keyed index of whole investment-type items, built once from obtenerTiposInversion.
     */
    public Map<Integer, DpCatalogoItemTipoInversion> obtenerMapaTiposInversion(){
    	
    	if (mapaTiposInversion == null) {
    		
    		mapaTiposInversion = new HashMap<Integer, DpCatalogoItemTipoInversion>();
    		
    		List<DpCatalogoItemTipoInversion> listaTiposInversion = obtenerTiposInversion();
    		
    		for( DpCatalogoItemTipoInversion itemTipoInversion: listaTiposInversion ){
    			
    			mapaTiposInversion.put(itemTipoInversion.getCodigo(), itemTipoInversion);
    			
    		}
    		
    	}
    	
    	return mapaTiposInversion;
    }
    
    /**
     * Code-to-description index over the location catalog.
     */
    public Map<String, String> obtenerMapaUbicacion(){
    	
    	if (mapaUbicacion == null) {
    		
    		mapaUbicacion = new HashMap<String, String>();
    		
    		List<DpCatalogoItemUbicacion> listaUbicacion = obtenerUbicacion();
    		
    		for( DpCatalogoItemUbicacion itemUbicacion: listaUbicacion ){
    			
    			mapaUbicacion.put(itemUbicacion.getCodigo(), itemUbicacion.getDescripcion());
    			
    		}
    		
    	}
    	
    	return mapaUbicacion;
    }

    /**
     * Indexes only the validation identification list, separate from obtenerMapaIdentificaciones.
     */
    public Map<String, String> obtenerMapaIdentificacionesValidacion() {
        if (mapaTiposIdentificacionValidacion == null) {
            mapaTiposIdentificacionValidacion = new HashMap<String, String>();

            List<DpCatalogoItemTipoIdentificacion> listaTiposIdentificacion = obtenerIdentificacionesValidacion();

            for (DpCatalogoItemTipoIdentificacion itemTipoIdentificacion : listaTiposIdentificacion) {

                mapaTiposIdentificacionValidacion.put(itemTipoIdentificacion.getCodigo(), itemTipoIdentificacion.getDescripcion());
            }
        }

        return mapaTiposIdentificacionValidacion;
    }
    
    /**
     * Derives the code list from obtenerBancos, keeping the catalog's order and any repeated
     * codes, because it uses a list rather than a set.
     */
    public List<String> obtenerIdsIfiEcuador(){
    	
    	if( listaIdsIfiEcuador == null ){
    		
    		listaIdsIfiEcuador = new ArrayList<String>();
    		List<DpCatalogoItemBancos> listaIfis = obtenerBancos();
    		
    		for( DpCatalogoItemBancos itemIfis: listaIfis ){
    			
    			listaIdsIfiEcuador.add(itemIfis.getCodigo());
    			
    		}
    		
    	}
    	
    	return listaIdsIfiEcuador;
    }
    
    /**
     * Same lazy pattern with a DpCatologoTipoInversionDE parser; no map is built from this list.
     */
    public List<DpCatalogoItemTipoInversionDE> obtenerTipoInversionDE(){
    	
    	if ( listaTipoInversionDE == null ){
    		
    		listaTipoInversionDE = new ArrayList<DpCatalogoItemTipoInversionDE>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/tipoInversionDE.xml");
    			DpCatologoTipoInversionDE catalogo = DpCatologoTipoInversionDE.load(is);
    			listaTipoInversionDE = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaTipoInversionDE;
    }
    
    /**
     * Same lazy pattern; it is also called by obtenerMapaPaises.
     */
    public List<DpCatalogoItemPaises> obtenerPaises(){
    	
    	if(listaPaises == null){
    		
    		listaPaises = new ArrayList<DpCatalogoItemPaises>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/paises.xml");
    			DpCatologoPaises catalogo = DpCatologoPaises.load(is);
    			listaPaises = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaPaises;
    }
    
    /**
     * Same lazy pattern; it is also the source for obtenerIdsIfiEcuador.
     */
    public List<DpCatalogoItemBancos> obtenerBancos(){
    	
    	if(listaBancos == null){
    		
    		listaBancos = new ArrayList<DpCatalogoItemBancos>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/bancos.xml");
    			DpCatologoBancos catalogo = DpCatologoBancos.load(is);
    			listaBancos = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaBancos;
    }
    
    /**
     * Same lazy pattern; returns the list only, with no index built over it.
     */
    public List<DpCatalogoItemPartesRelacionadas> obtenerPartesRelacionadas(){
    	
    	if ( listaPartesRelacionadas == null ){
    		
    		listaPartesRelacionadas = new ArrayList<DpCatalogoItemPartesRelacionadas>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/partesRelacionadas.xml");
    			DpCatologoPartesRelacionadas catalogo = DpCatologoPartesRelacionadas.load(is);
    			listaPartesRelacionadas = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaPartesRelacionadas;
    }
    
    
    /**
     * Reads tipoDeudorCuentasXCobrar.xml once into listaDeudores.
     */
    public List<DpCatalogoItemTipoDeudor> obtenerListaDeudores(){
    	
    	if( listaDeudores == null ){
    		
    		listaDeudores = new ArrayList<DpCatalogoItemTipoDeudor>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/tipoDeudorCuentasXCobrar.xml");
    			DpCatalogoTipoDeudor catalogo = DpCatalogoTipoDeudor.load(is);
    			listaDeudores = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaDeudores;
    	
    }
    
    /**
     * Same lazy pattern over tiposDerechos.xml; it feeds obtenerMapaTiposDerechos.
     */
    public List<DpCatalogoItemTiposDerechos> obtenerListaTiposDecrechos(){
    	
    	if(listaTiposDerechos == null){
    		
    		listaTiposDerechos = new ArrayList<DpCatalogoItemTiposDerechos>();
    		
    		try{
    			
    			InputStream is = ResourceUtils.loadStream("catalogos/tiposDerechos.xml");
    			DpCatalogoTiposDerechos catalogo = DpCatalogoTiposDerechos.load(is);
    			listaTiposDerechos = catalogo.getItems();
    			
    		}catch (JAXBException ex){
				ex.printStackTrace();
			}catch (IOException ex){
				ex.printStackTrace();
			}
    		
    	}
    	
    	return listaTiposDerechos;
    }
    
    /**
     * Keys each item by Integer.valueOf of its code, like the justification and
     * asset-regularization maps, so a non-numeric code text throws while the map is being filled.
     */
    public Map<Integer, DpCatalogoItemTiposDerechos> obtenerMapaTiposDerechos(){
    	
    	if( mapaTiposDerechos == null ){
    		
    		mapaTiposDerechos = new HashMap<Integer, DpCatalogoItemTiposDerechos>();
    		
    		List<DpCatalogoItemTiposDerechos> listaTiposDerechos = obtenerListaTiposDecrechos();
    		
    		for( DpCatalogoItemTiposDerechos itemTiposDerechos: listaTiposDerechos ){
    			
    			mapaTiposDerechos.put(Integer.valueOf(itemTiposDerechos.getCodigo()), itemTiposDerechos);
    			
    		}
    		
    	}
    	
    	return mapaTiposDerechos;
    }
    
    
}
