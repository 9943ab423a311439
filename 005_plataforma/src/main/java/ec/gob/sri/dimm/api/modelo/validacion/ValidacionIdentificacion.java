package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * The one check of identification numbers: cédula (C), RUC (R) and passport (P), with the
 * length bounds the caller gives.
 */
public final class ValidacionIdentificacion {

    private ValidacionIdentificacion() {
    }

    /**
     * Checks numero as an identification of the given type; sets the message of resultado when
     * it is not valid and returns it.
     */
    public static ResultadoValidacion validarTodaIdentificacion(String tipo, String numero,
            ResultadoValidacion resultado, int minimo, int maximo) {
        String texto = numero == null ? "" : numero.trim();
        if (texto.length() < minimo || texto.length() > maximo) {
            resultado.setMensaje("El número de identificación " + texto + " debe tener entre " + minimo + " y " + maximo
                    + " caracteres.");
        } else if ("C".equals(tipo) && !esCedula(texto)) {
            resultado.setMensaje("El número de cédula " + texto + " no es válido.");
        } else if ("R".equals(tipo) && !esRuc(texto)) {
            resultado.setMensaje("El número de RUC " + texto + " no es válido.");
        } else if ("P".equals(tipo) && !texto.matches("[A-Za-z0-9]+")) {
            resultado.setMensaje("El número de pasaporte " + texto + " solo admite letras y números.");
        }
        return resultado;
    }

    /** Ten digits, a province code from 01 to 24 (or 30), third digit below 6, modulo 10 check digit. */
    public static boolean esCedula(String numero) {
        if (numero == null || !numero.matches("\\d{10}") || !provinciaValida(numero) || numero.charAt(2) >= '6') {
            return false;
        }
        int suma = 0;
        for (int i = 0; i < 9; i++) {
            int producto = (numero.charAt(i) - '0') * (i % 2 == 0 ? 2 : 1);
            suma += producto > 9 ? producto - 9 : producto;
        }
        return (10 - suma % 10) % 10 == numero.charAt(9) - '0';
    }

    /**
     * Thirteen digits: a natural person's cédula plus an establishment number, or the modulo 11
     * check of a public (third digit 6) or private (third digit 9) company.
     */
    public static boolean esRuc(String numero) {
        if (numero == null || !numero.matches("\\d{13}") || !provinciaValida(numero)) {
            return false;
        }
        char tercero = numero.charAt(2);
        if (tercero < '6') {
            return esCedula(numero.substring(0, 10)) && !numero.endsWith("000");
        }
        if (tercero == '6') {
            return modulo11(numero, new int[] {3, 2, 7, 6, 5, 4, 3, 2}) && !numero.endsWith("0000");
        }
        if (tercero == '9') {
            return modulo11(numero, new int[] {4, 3, 2, 7, 6, 5, 4, 3, 2}) && !numero.endsWith("000");
        }
        return false;
    }

    private static boolean provinciaValida(String numero) {
        int provincia = Integer.parseInt(numero.substring(0, 2));
        return (provincia >= 1 && provincia <= 24) || provincia == 30;
    }

    private static boolean modulo11(String numero, int[] coeficientes) {
        int suma = 0;
        for (int i = 0; i < coeficientes.length; i++) {
            suma += (numero.charAt(i) - '0') * coeficientes[i];
        }
        int verificador = 11 - suma % 11;
        if (verificador == 11) {
            verificador = 0;
        }
        return verificador < 10 && verificador == numero.charAt(coeficientes.length) - '0';
    }
}
