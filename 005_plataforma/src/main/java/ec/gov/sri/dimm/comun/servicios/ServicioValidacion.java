package ec.gov.sri.dimm.comun.servicios;

import ec.gov.sri.validacion.Critica;

import java.util.Collection;

/**
 * Validates the content of a declaration file. An empty result means the file passed.
 */
public interface ServicioValidacion {

	Collection<Critica> validarArchivo(String path);
}
