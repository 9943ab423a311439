package ec.gov.sri.anexo.servicio.dpt.utils;

import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.util.Hash;

import java.util.Date;

/**
 * Contiene los hash con la nomenclatura para cada una de las secciones de la
 * DPT Y metodos helper para generar la cadena a ser hasheada
 */
public final class HashDpt {

    public static final String DINERO_EN = "dineroEn";
    public static final String INVERSIONES = "inversiones";
    public static final String CUENTASPORCOBRAR = "cuentasPorCobrar";
    public static final String NAVES = "naves";
    public static final String PASIVO = "pasivo";
    public static final String BIEN_INMUEBLE = "bienInmueble";
    public static final String PLACA = "placa";
    public static final String TIPO_BIEN = "tipoBien";
    public static final String JUSTIFICACION = "justificacion";
    public static final String TIPO_DERECHO = "tipoDerecho";
    public static final String OTROS_ACTIVOS = "otrosActivos";

    private HashDpt() {
    }

    /**
     * Hashes the header hash, the fixed label "identificacion" and the value, joined by hyphens,
     * e.g. "H-identificacion-X".
     */
    public static String obtenerHashTipoIdentificacion(String identificacion, String hashCabecera) {
        StringBuilder cadena = new StringBuilder(hashCabecera);
        cadena.append('-').append("identificacion");
        cadena.append('-').append(identificacion);
        //retorna el hash
        return Hash.hash(cadena.toString());
    }

    /**
     * Crea una cadena con el hashcabecera un campo llave y el valor obtenido de
     * la dpt.xml
     *
     * @param valor
     * @param hashCabecera
     * @param campo ejm: dineroEn naves, etc.
     * @return
     */
    public static String obtenerHashValores(Object valor, String hashCabecera, String campo) {
        // The field name keeps equal values in different sections from producing the same input,
        // e.g. "H-naves-5" versus "H-pasivo-5".
        StringBuilder cadena = new StringBuilder(hashCabecera);
        cadena.append('-').append(campo);
        // StringBuilder.append(Object) writes a null valor as the text "null".
        cadena.append('-').append(valor);
        //retorna el hash
        return Hash.hash(cadena.toString());
    }

    /**
     * Crea una cadena con el hashcabecera y el valor obtenido de la dpt.xml
     *
     * @param valor
     * @param hashCabecera
     * @return
     */
    public static String obtenerHashValores(Object valor, String hashCabecera) {
        // retorna el hash
        return Hash.hash(hashCabecera + '-' + valor);
    }

    /**
     * Crea el hash de la cabecera a partir de la fecha de carga, el informante
     * y el año del anexo
     *
     * @param anexo
     * @param fechaCarga
     * @return
     */
    public static String obtenerHashCabecera(Anexo anexo, Date fechaCarga) {
        // Date is appended through toString, so the hashed text depends on the default time zone.
        final StringBuilder cadena = new StringBuilder("DPT");
        cadena.append('-').append(fechaCarga);
        cadena.append('-').append(anexo.getInformante());
        cadena.append('-').append(anexo.getAnio());
        // retorna el hash
        return Hash.hash(cadena.toString());
    }

}
