package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.comun.utils.UtilsFile;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.core.excepciones.GeneralException;
import ec.gov.sri.dimm.dp.persistencia.DpBienesInmuebles;
import ec.gov.sri.dimm.dp.persistencia.DpCuentasXCobrar;
import ec.gov.sri.dimm.dp.persistencia.DpDerechos;
import ec.gov.sri.dimm.dp.persistencia.DpDinero;
import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.persistencia.DpInversiones;
import ec.gov.sri.dimm.dp.persistencia.DpJustificacion;
import ec.gov.sri.dimm.dp.persistencia.DpOtrosActivos;
import ec.gov.sri.dimm.dp.persistencia.DpOtrosBienes;
import ec.gov.sri.dimm.dp.persistencia.DpPasivos;
import ec.gov.sri.dimm.dp.persistencia.DpVehiculosYNaves;
import ec.gov.sri.dimm.dp.utils.IndicadorProgreso;
import ec.gov.sri.dimm.dp.utils.IndicadorProgresoDummy;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioFormulario;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioGenerarXML;
import ec.gov.sri.dimm.hibernate.BlockQuery;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Builds the full declaration XML by joining XML text already stored per row, not by serializing
 * objects. The result is the stored form XML with its tail cut off, then one block per section,
 * then a closing `</decPat>`.
 */
public class DpServicioGenerarXMLImpl extends HibernateDaoSupport implements DpServicioGenerarXML {

	private DpServicioFormulario servicioFormularioDp;
	private SessionFactory sessionFactory;

	// Cantidad de caracteres de la cabecera del XML. Puede variar segun la
	// codificacion del XML.
	private static final int SKIP = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>".length();
	private static final Logger log = Logger.getLogger(DpServicioGenerarXML.class);

	@Override
	public void generarXml(int idFormulario, String periodoFiscal) throws GeneralException, IOException {
		String path = "";
		try {
			// A GeneralException from writing the temporary file is shown and logged here and not
			// rethrown. An IOException raised while closing the writer still reaches the caller.
			path = guardarTemporal(idFormulario);
			// The copy is named "DP" followed by periodoFiscal exactly as given.
			UtilsFile.copiarArchivo(path, new StringBuilder("DP").append(periodoFiscal).toString());
		} catch (GeneralException e) {
			DimmCoreUtils.desplegarError("Error generando el archivo XML.", e);
			e.printStackTrace();
		}
	}

	@Override
	public void generarXml(String path, String periodoFiscal) {
		try {
			UtilsFile.copiarArchivo(path, new StringBuilder("DP").append(periodoFiscal).toString());
		} catch (Throwable e) {
			DimmCoreUtils.desplegarError("Error generando el archivo XML.", e);
			e.printStackTrace();
		}
	}

	@Override
	public String guardarTemporal(int cabecera) throws GeneralException, IOException {
		String fileName = "";
		OutputStreamWriter out = null;
		try {
			// The prefix carries the form id and the suffix is ".xml". Its path is returned for the
			// caller to check and copy, so the file is deleted only when the program exits.
			File f = File.createTempFile(new StringBuilder("FILE_").append(String.valueOf(cabecera)).toString(),
					".xml");
			f.deleteOnExit();
			fileName = f.getAbsolutePath();
			// Written in ISO-8859-1, the encoding the stored XML declares.
			out = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.ISO_8859_1);
			exportarArchivoXml(out, cabecera, new IndicadorProgresoDummy());
		} catch (IOException e) {
			e.printStackTrace();
			throw new GeneralException(e);
		} finally {
			// A failure in close propagates as a plain IOException, not wrapped in
			// GeneralException.
			if (out != null)
				out.close();
		}
		return fileName;
	}

	/**
	 * Genera el XML de la declaracion con todos sus detalles.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID de la declaracion.
	 * @param monitor
	 *            Monitor de progreso del proceso.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	public void exportarArchivoXml(OutputStreamWriter out, int formulario, IndicadorProgreso monitor) throws IOException {
		// Every section method reads this field, so it must be assigned before any of them runs.
		sessionFactory = (SessionFactory) BeanFactory.getBean("sessionFactory");

		monitor.subTask("Exportando Archivo...");
		monitor.worked(1);
		// This step must come first. It writes the form XML without its closing tags, and every
		// later block is appended inside the still-open root element. The order of the calls below
		// is the order of the elements in the file.
		escribirArchivo(out, formulario);

		monitor.subTask("Exportando Dinero...");
		monitor.worked(1);
		exportarDinero(out, formulario);

		monitor.subTask("Exportando Inversion...");
		monitor.worked(1);
		exportarInversion(out, formulario);

		monitor.subTask("Exportando CuentasXCobrar...");
		monitor.worked(1);
		exportarCuentasPorCobrar(out, formulario);

		monitor.subTask("Exportando Vehiculo...");
		monitor.worked(1);
		exportarVehiculo(out, formulario);

		monitor.subTask("Exportando Otros bienes...");
		monitor.worked(1);
		exportarOtrosBienes(out, formulario);

		monitor.subTask("Exportando Inmuebles...");
		monitor.worked(1);
		exportarInmuebles(out, formulario);

		monitor.subTask("Exportando Pasivo...");
		monitor.worked(1);
		exportarPasivo(out, formulario);

		monitor.subTask("Exportando Otros Activos...");
		monitor.worked(1);
		exportarOtrosActivos(out, formulario);

		monitor.subTask("Exportando Derechos...");
		monitor.worked(1);
		exportarDerechos(out, formulario);

		// This closes the root element that escribirArchivo left open.
		out.write("</decPat>");
	}

	/**
	 * Escribe la cabecera de la declaracion y sus justificaciones en el
	 * archivo.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param cabecera
	 *            ID de la declaracion.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	private void escribirArchivo(OutputStreamWriter out, int cabecera) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("escribirArchivo - inicio");
		}
		// servicioFormularioDp must have been injected before this runs.
		DpFormulario form = servicioFormularioDp.obtenerFormulario(cabecera);
		StringBuilder sb = new StringBuilder(form.getXml());
		// The stored form XML must end exactly with `</patrimonio>` (13), two spaces (2) and
		// `</decPat>` (9). So 24 characters are cut whatever they are. Any trailing newline or
		// other spacing would cut into the content.
		int index = "</patrimonio>  </decPat>".length();
		out.write(sb.substring(0, sb.length() - index));

		BlockQuery<DpJustificacion> qry = new BlockQuery<DpJustificacion>(
				"select o from DpJustificacion o where o.formularioDp.id=:id", sessionFactory);
		qry.getQuery().setInteger("id", form.getId());
		Iterator<DpJustificacion> it = qry.execute();
		// The wrapper element is written only when at least one row exists. A form with no rows of
		// a section gets no element at all. The same rule applies to every section below.
		if (it.hasNext()) {
			out.write("<justificacion>");
			while (it.hasNext()) {
				DpJustificacion item = it.next();
				// SKIP is 60, the length of the ISO-8859-1 declaration that the store methods
				// emit. It strips that header so the fragment can be nested. A fragment saved with
				// another encoding name would be cut at the wrong place.
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</justificacion>");
		}

		// This closes patrimonio after the justificaciones, so justificacion sits inside
		// patrimonio. All later sections are written after it, directly under decPat.
		out.write("</patrimonio>");
		if (log.isDebugEnabled()) {
			log.debug("escribirAnexo - fin");
		}
	}

	/**
	 * Exporta los registros de dinero del formulario.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID del formulario de la referencia.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	private void exportarDinero(OutputStreamWriter out, int formulario) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("exportarDinero - inicio");
		}
		// The query has no ordering, so rows are written in whatever order BlockQuery returns
		// them.
		BlockQuery<DpDinero> qry = new BlockQuery<DpDinero>("select o from DpDinero o where o.formularioDp.id=:id",
				sessionFactory);
		qry.getQuery().setInteger("id", formulario);
		Iterator<DpDinero> it = qry.execute();
		if (it.hasNext()) {
			out.write("<dinero>");
			while (it.hasNext()) {
				DpDinero item = it.next();
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</dinero>");
		}
		if (log.isDebugEnabled()) {
			log.debug("exportarDinero - fin");
		}
	}

	/**
	 * Exporta los registros de inversiones del formulario.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID del formulario de la referencia.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	@SuppressWarnings("unchecked")
	private void exportarInversion(OutputStreamWriter out, int formulario) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("exportarInversion - inicio");
		}
		BlockQuery<DpInversiones> qry = new BlockQuery<DpInversiones>(
				"select o from DpInversiones o where o.formularioDp.id=:id", sessionFactory);
		qry.getQuery().setInteger("id", formulario);
		Iterator<DpInversiones> it = qry.execute();
		if (it.hasNext()) {
			out.write("<inversiones>");
			while (it.hasNext()) {
				DpInversiones item = it.next();
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</inversiones>");
		}
		if (log.isDebugEnabled()) {
			log.debug("exportarInversion - fin");
		}
	}

	/**
	 * Exporta los registros de cuentas por cobrar del formulario.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID del formulario de la referencia.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	@SuppressWarnings("unchecked")
	private void exportarCuentasPorCobrar(OutputStreamWriter out, int formulario) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("exportarCuentasPorCobrar - inicio");
		}
		BlockQuery<DpCuentasXCobrar> qry = new BlockQuery<DpCuentasXCobrar>(
				"select o from DpCuentasXCobrar o where o.formularioDp.id=:id", sessionFactory);

		qry.getQuery().setInteger("id", formulario);
		Iterator<DpCuentasXCobrar> it = qry.execute();
		if (it.hasNext()) {
			out.write("<ctasXCobrar>");
			while (it.hasNext()) {
				DpCuentasXCobrar item = it.next();
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</ctasXCobrar>");
		}
		if (log.isDebugEnabled()) {
			log.debug("exportarCuantas - fin");
		}
	}

	/**
	 * Exporta los registros de vehiculos y naves del formulario.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID del formulario de la referencia.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	@SuppressWarnings("unchecked")
	private void exportarVehiculo(OutputStreamWriter out, int formulario) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("exportarVehiculo - inicio");
		}
		BlockQuery<DpVehiculosYNaves> qry = new BlockQuery<DpVehiculosYNaves>(
				"select o from DpVehiculosYNaves o where o.formularioDp.id=:id", sessionFactory);

		qry.getQuery().setInteger("id", formulario);
		Iterator<DpVehiculosYNaves> it = qry.execute();
		if (it.hasNext()) {
			out.write("<vehiculos>");
			while (it.hasNext()) {
				DpVehiculosYNaves item = it.next();
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</vehiculos>");
		}
		if (log.isDebugEnabled()) {
			log.debug("exportarVehiculo - fin");
		}
	}

	/**
	 * Exporta los registros de otros bienes del formulario.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID del formulario de la referencia.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	@SuppressWarnings("unchecked")
	private void exportarOtrosBienes(OutputStreamWriter out, int formulario) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("exportarotrosBienes - inicio");
		}
		BlockQuery<DpOtrosBienes> qry = new BlockQuery<DpOtrosBienes>(
				"select o from DpOtrosBienes o where o.formularioDp.id=:id", sessionFactory);
		qry.getQuery().setInteger("id", formulario);
		Iterator<DpOtrosBienes> it = qry.execute();
		if (it.hasNext()) {
			out.write("<otrosBienes>");
			while (it.hasNext()) {
				DpOtrosBienes item = it.next();
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</otrosBienes>");
		}
		if (log.isDebugEnabled()) {
			log.debug("exportarOtrosBienes - fin");
		}
	}

	/**
	 * Exporta los registros de bienes inmuebles del formulario.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID del formulario de la referencia.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	@SuppressWarnings("unchecked")
	private void exportarInmuebles(OutputStreamWriter out, int formulario) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("exportarInmuebles - inicio");
		}
		BlockQuery<DpBienesInmuebles> qry = new BlockQuery<DpBienesInmuebles>(
				"select o from DpBienesInmuebles o where o.formularioDp.id=:id", sessionFactory);
		qry.getQuery().setInteger("id", formulario);
		Iterator<DpBienesInmuebles> it = qry.execute();
		if (it.hasNext()) {
			out.write("<bienesInmuebles>");
			while (it.hasNext()) {
				DpBienesInmuebles item = it.next();
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</bienesInmuebles>");
		}
		if (log.isDebugEnabled()) {
			log.debug("exportarInmuebles - fin");
		}
	}

	/**
	 * Exporta los registros de otros activos del formulario.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID del formulario de la referencia.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	@SuppressWarnings("unchecked")
	private void exportarOtrosActivos(OutputStreamWriter out, int formulario) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("exportarOtrosActivos- inicio");
		}
		BlockQuery<DpOtrosActivos> qry = new BlockQuery<DpOtrosActivos>(
				"select o from DpOtrosActivos o where o.formularioDp.id=:id", sessionFactory);

		qry.getQuery().setInteger("id", formulario);
		Iterator<DpOtrosActivos> it = qry.execute();
		if (it.hasNext()) {
			out.write("<otrosActivos>");
			while (it.hasNext()) {
				DpOtrosActivos item = it.next();
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</otrosActivos>");
		}
		if (log.isDebugEnabled()) {
			log.debug("exportarCuantas - fin");
		}
	}

	/**
	 * Exporta los registros de pasivos del formulario.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID del formulario de la referencia.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	@SuppressWarnings("unchecked")
	private void exportarPasivo(OutputStreamWriter out, int formulario) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("exportarPasivo - inicio");
		}
		BlockQuery<DpPasivos> qry = new BlockQuery<DpPasivos>("select o from DpPasivos o where o.formularioDp.id=:id",
				sessionFactory);
		qry.getQuery().setInteger("id", formulario);
		Iterator<DpPasivos> it = qry.execute();
		if (it.hasNext()) {
			out.write("<pasivo>");
			while (it.hasNext()) {
				DpPasivos item = it.next();
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</pasivo>");
		}
		if (log.isDebugEnabled()) {
			log.debug("exportarInmuebles - fin");
		}
	}

	/**
	 * Exporta los registros de derechos del formulario.
	 *
	 * @param out
	 *            Flujo de escritura.
	 * @param formulario
	 *            ID del formulario de la referencia.
	 * @throws IOException
	 *             Si hay un error de escritura.
	 */
	@SuppressWarnings("unchecked")
	private void exportarDerechos(OutputStreamWriter out, int formulario) throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("exportarDerechos - inicio");
		}
		BlockQuery<DpDerechos> qry = new BlockQuery<DpDerechos>("select o from DpDerechos o where o.formularioDp.id=:id",
				sessionFactory);

		qry.getQuery().setInteger("id", formulario);
		Iterator<DpDerechos> it = qry.execute();
		if (it.hasNext()) {
			out.write("<derechos>");
			while (it.hasNext()) {
				DpDerechos item = it.next();
				out.write(item.getXml().substring(SKIP));
			}
			out.write("</derechos>");
		}
		if (log.isDebugEnabled()) {
			log.debug("exportarDerechos - fin");
		}
	}

	/**
	 * @param servicioFormularioDp
	 *            the servicioFormularioDp to set
	 */
	public void setServicioFormularioDp(DpServicioFormulario servicioFormularioDp) {
		// This is injected by setter; escribirArchivo dereferences it without checking.
		this.servicioFormularioDp = servicioFormularioDp;
	}

}
