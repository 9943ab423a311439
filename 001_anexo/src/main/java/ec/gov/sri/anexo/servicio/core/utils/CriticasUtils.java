package ec.gov.sri.anexo.servicio.core.utils;

import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.util.ArrayList;
import java.util.List;

public final class CriticasUtils {

    public static final int MAXIMO_CRITICAS = 100;

    private CriticasUtils() {
    }

    /**
     * The first 100 criticisms of the analysis, in the order they were found.
     */
    public static List<Critica> extraer100Primeras(Analisis analisis) {
        List<Critica> criticas = analisis.getCriticas();
        return new ArrayList<Critica>(criticas.subList(0, Math.min(MAXIMO_CRITICAS, criticas.size())));
    }
}
