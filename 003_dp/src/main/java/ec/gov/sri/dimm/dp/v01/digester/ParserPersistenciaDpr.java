/*
 * Parses a patrimonial declaration XML upload with Commons Digester and hands the parsed data to a
 * persistence callback as elements close, not after the whole file is read. parse stores the
 * callback, pushes this parser as the bottom of the Digester stack, registers the rules from
 * reglasDp and its two helpers, then parses with external entity and DTD loading turned off. The
 * root decPat element gets an object from DeclaracionPatrimonialFactory, and each detail element
 * gets one from TalonObjectCreationFactory. Element text is copied into bean properties, and each
 * finished object is passed by reflection to a method on the object beneath it. The root object
 * finally reaches persistDeclaracionPatrimonial, which forwards it to the callback.
 */
package ec.gov.sri.dimm.dp.v01.digester;

import ec.gov.sri.anexo.servicio.core.persistencia.PersistenciaCallback;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlCuentasPorCobrar;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDerechos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDinero;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInmuebles;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInversiones;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlJustificacion;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosActivos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosBienes;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPasivos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlPatrimonio;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlVehiculosYNaves;

import java.io.InputStream;

import org.apache.commons.digester.Digester;
import org.apache.log4j.Logger;

/**
 * Clase que permite hacer el parse del archivo de carga. Persiste los datos
 * mediante un callback.
 */
public class ParserPersistenciaDpr {

    /**
     * Objeto para imprimir logs.
     */
    private static final Logger log = Logger.getLogger(ParserPersistenciaDpr.class);

    /**
     * Objeto que persiste la información leida por el Digester.
     */
    private PersistenciaCallback callbackPersistencia;

    /**
     * Numero correlativo.
     */
    public static int id = 0;

    /**
     * Registers every matching rule on the given Digester; it must run before parsing, because
     * rules added later never see elements already read.
     */
    private void reglasDp(final Digester d) {

        DeclaracionPatrimonialFactory declaracionPatrimonialFactory = new DeclaracionPatrimonialFactory();

        // The object created here sits above this parser on the stack from the start of decPat to
        // its end, so every detail rule below without an intermediate create rule hands its
        // objects to it.
        d.addFactoryCreate("decPat", declaracionPatrimonialFactory);

        // The one-argument form uses the element name as the property name, so the text of
        // decPat/anio is set on the root's anio property.
        d.addBeanPropertySetter("decPat/anio");
        // The two-argument form renames the target property: the text of tipoDec goes to
        // tipoDecType.
        d.addBeanPropertySetter("decPat/tipoDec", "tipoDecType");
        d.addBeanPropertySetter("decPat/tipoIdent", "tipoIdentType");
        d.addBeanPropertySetter("decPat/numIdent");
        d.addBeanPropertySetter("decPat/nombre");
        d.addBeanPropertySetter("decPat/regularizacionActivos");
        d.addBeanPropertySetter("decPat/tipoIdentCony", "tipoIdentConyType");
        d.addBeanPropertySetter("decPat/numIdentCony");
        d.addBeanPropertySetter("decPat/nombreCony");
        d.addBeanPropertySetter("decPat/totalCreditos");
        d.addBeanPropertySetter("decPat/totalDerechos");

        // While patrimonio is open, its object is on top of the stack, so the setters that follow
        // apply to it and not to the root.
        d.addFactoryCreate("decPat/patrimonio",
                new TalonObjectCreationFactory(DpXmlPatrimonio.class));
        d.addBeanPropertySetter("decPat/patrimonio/totalDeclarado");
        d.addBeanPropertySetter("decPat/patrimonio/atribuibleHijos");
        d.addBeanPropertySetter("decPat/patrimonio/sociedadConyugal");
        d.addBeanPropertySetter("decPat/patrimonio/individual");
        d.addBeanPropertySetter("decPat/patrimonio/anioAnterior");
        d.addBeanPropertySetter("decPat/patrimonio/crecimientoPat");
        d.addBeanPropertySetter("decPat/patrimonio/decrecimientoPat");

        // Each detalleJustificacion is pushed above the patrimonio object, so the addSetNext below
        // hands it to that object's persistListaDetalleJustificacion, not to the root.
        d.addFactoryCreate("decPat/patrimonio/justificacion/detalleJustificacion",
                new TalonObjectCreationFactory(DpXmlJustificacion.class));
        d.addBeanPropertySetter(
                "decPat/patrimonio/justificacion/detalleJustificacion/justificVariacion");
        d.addSetNext("decPat/patrimonio/justificacion/detalleJustificacion",
                "persistListaDetalleJustificacion");

        // addSetNext fires at the end of patrimonio, so the object reaches the root only after all
        // of its justification details have been passed to it.
        d.addSetNext("decPat/patrimonio", "persistDetallePatrimonio");

        // The dinero wrapper has no create rule, so each detalleDinero object sits directly above
        // the root and goes to the root's persistDetalleDinero.
        d.addFactoryCreate("decPat/dinero/detalleDinero",
                new TalonObjectCreationFactory(DpXmlDinero.class));
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/dineroEn", "dineroEnType");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/tipoInversion");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/ubicacion", "ubicacionType");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/pais");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/ifiEcuador");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/nombreIfiExterior");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/tipoMoneda");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/saldo");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/partesRelacionadas");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/regularizacionActivos");
        d.addBeanPropertySetter("decPat/dinero/detalleDinero/anioFiscalAdquisicion");
        // Called once per detalleDinero element, in document order; a file with none makes no
        // call.
        d.addSetNext("decPat/dinero/detalleDinero", "persistDetalleDinero");

        d.addFactoryCreate("decPat/inversiones/detalleInversiones",
                new TalonObjectCreationFactory(DpXmlInversiones.class));
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/tipoInversion");
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/ubicacion",
                "ubicacionType");
        // Patterns and property names are matched exactly as written, so codpais and nombempresa
        // must keep this casing in both the XML and the bean.
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/codpais");
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/nombempresa");
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/porcentpart");
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/numAcc");
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/valor");
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/relacionadas");
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/regularizacionActivos");
        d.addBeanPropertySetter("decPat/inversiones/detalleInversiones/anioFiscalAdquisicion");
        d.addSetNext("decPat/inversiones/detalleInversiones", "persistDetalleInversiones");

        d.addFactoryCreate("decPat/ctasXCobrar/detalleCtasXCobrar",
                new TalonObjectCreationFactory(DpXmlCuentasPorCobrar.class));
        d.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/nombreDeudor");
        d.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/tipoDeudor");
        // tipoIdentificacion is stored in tipoIdentType, the same property name the root uses for
        // tipoIdent.
        d.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/tipoIdentificacion", "tipoIdentType");
        d.addBeanPropertySetter(
                "decPat/ctasXCobrar/detalleCtasXCobrar/numeroIdentificacion");
        d.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/ubicacion",
                "ubicacionType");
        d.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/pais");
        d.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/partesRelacionadas");
        d.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/saldo");
        d.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/regularizacionActivos");
        d.addBeanPropertySetter("decPat/ctasXCobrar/detalleCtasXCobrar/anioFiscalAdquisicion");
        // The method name is looked up by reflection on the root's class when each element ends,
        // so this string must match that method exactly, including its persistir prefix.
        d.addSetNext("decPat/ctasXCobrar/detalleCtasXCobrar", "persistirDetalleCtasXCobrar");

        d.addFactoryCreate("decPat/vehiculos/detalleVehiculos",
                new TalonObjectCreationFactory(DpXmlVehiculosYNaves.class));
        d.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/tipoVehiculo");
        d.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/placa");
        d.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/ubicacion", "ubicacionType");
        d.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/pais");
        d.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/valor");
        d.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/regularizacionActivos");
        d.addBeanPropertySetter("decPat/vehiculos/detalleVehiculos/anioFiscalAdquisicion");

        // Each vehicle detail is passed to the root only after all its child setters have run,
        // because setNext fires at the element's end.
        d.addSetNext("decPat/vehiculos/detalleVehiculos", "persistDetalleVehiculosYNaves");

        d.addFactoryCreate("decPat/otrosBienes/detalleOtrosBienes",
                new TalonObjectCreationFactory(DpXmlOtrosBienes.class));
        d.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/tipoBien");
        d.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/ubicacion", "ubicacionType");
        d.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/pais");
        d.addBeanPropertySetter("decPat/otrosBienes/detalleOtrosBienes/valor");
        d.addBeanPropertySetter(
                "decPat/otrosBienes/detalleOtrosBienes/regularizacionActivos");
        d.addBeanPropertySetter(
                "decPat/otrosBienes/detalleOtrosBienes/anioFiscalAdquisicion");

        d.addSetNext("decPat/otrosBienes/detalleOtrosBienes", "persistDetalleOtrosBienes");

        d.addFactoryCreate("decPat/bienesInmuebles/detalleBienesInmuebles",
                new TalonObjectCreationFactory(DpXmlInmuebles.class));
        d.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/tipoInmueble");
        d.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/ubicacion",
                "ubicacionType");
        // Unlike the investment rules, this element is codPais with a capital P; each pattern must
        // match its own element.
        d.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/codPais");
        d.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/provincia");
        d.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/canton");
        // The setter receives the element's body text as a string and leaves any conversion to the
        // property type to the Digester's bean utilities.
        d.addBeanPropertySetter(
                "decPat/bienesInmuebles/detalleBienesInmuebles/fechaInscripcion");
        d.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/claveCat");
        d.addBeanPropertySetter("decPat/bienesInmuebles/detalleBienesInmuebles/valor");
        d.addBeanPropertySetter(
                "decPat/bienesInmuebles/detalleBienesInmuebles/regularizacionActivos");
        d.addBeanPropertySetter(
                "decPat/bienesInmuebles/detalleBienesInmuebles/anioFiscalAdquisicion");

        d.addSetNext("decPat/bienesInmuebles/detalleBienesInmuebles",
                "persistDetalleBienesInmuebles");

        d.addFactoryCreate("decPat/pasivo/detallePasivo",
                new TalonObjectCreationFactory(DpXmlPasivos.class));
        // Creditor type and domicile map to tipoAcreedorType and ubicacionType, the second being
        // the property name that ubicacion uses elsewhere.
        d.addBeanPropertySetter("decPat/pasivo/detallePasivo/tipoAcreedor", "tipoAcreedorType");
        d.addBeanPropertySetter("decPat/pasivo/detallePasivo/domicilioAcreedor", "ubicacionType");
        d.addBeanPropertySetter("decPat/pasivo/detallePasivo/valorDeuda");
        d.addBeanPropertySetter("decPat/pasivo/detallePasivo/paisAcreedor");
        d.addBeanPropertySetter("decPat/pasivo/detallePasivo/nombreAcreedor");
        d.addBeanPropertySetter(
                "decPat/pasivo/detallePasivo/tipoIdentificacionAcreedor", "tipoIdentType");
        d.addBeanPropertySetter(
                "decPat/pasivo/detallePasivo/numeroIdentificacionAcreedor");
        d.addBeanPropertySetter(
                "decPat/pasivo/detallePasivo/numeroRegistroBancoCentral");
        d.addBeanPropertySetter("decPat/pasivo/detallePasivo/partesRelacionadas");

        // Liability details go to persistDetallePasivo on the root, like the other sections.
        d.addSetNext("decPat/pasivo/detallePasivo", "persistDetallePasivo");

        // Inicia los detalles de otros activos
        reglasDetalleOtrosActivos(d);

        // Inicia los detalles de derechos
        reglasDetalleDerechos(d);

        // Registered last but fired at the end of decPat, after every nested detail has been
        // handed over. The target is this parser, the object beneath the root on the stack.
        d.addSetNext("decPat", "persistDeclaracionPatrimonial");

    }

    /**
     * Persistencia declaracionPatrimonial
     * 
     * @param d
     */
    public void persistDeclaracionPatrimonial(final DpXmlFormulario d) {

        // The message is only built when debug logging is on.
        if (log.isDebugEnabled()) {
            final StringBuilder bld = new StringBuilder();
            bld.append("Persistiendo persistDeclaracionPatrimonial: ").append(d.getNumIdent());
            log.debug(bld.toString());
        }
        // The callback receives a one-element array holding the root object. callbackPersistencia
        // is only assigned in parse, so this is meant to be reached through the rule fired during
        // parsing.
        this.callbackPersistencia.persist(new Object[] { d });

    }

    /**
     * Adds rules that pass each detalleOtrosActivos to the root's persistDetalleOtrosActivos.
     */
    private void reglasDetalleOtrosActivos(final Digester d) {

        d.addFactoryCreate("decPat/otrosActivos/detalleOtrosActivos",
                new TalonObjectCreationFactory(DpXmlOtrosActivos.class));
        d.addBeanPropertySetter(
                "decPat/otrosActivos/detalleOtrosActivos/ubicacion", "ubicacionType");
        d.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/pais");
        d.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/descripcion");
        d.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/valorTotal");
        d.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/regularizacionActivos");
        d.addBeanPropertySetter("decPat/otrosActivos/detalleOtrosActivos/anioFiscalAdquisicion");
        d.addSetNext("decPat/otrosActivos/detalleOtrosActivos", "persistDetalleOtrosActivos");

    }

    /**
     * Adds rules that pass each detalleDerechos to the root's persistDetalleDerecho.
     */
    private void reglasDetalleDerechos(final Digester d) {

        d.addFactoryCreate("decPat/derechos/detalleDerechos",
                new TalonObjectCreationFactory(DpXmlDerechos.class));
        d.addBeanPropertySetter("decPat/derechos/detalleDerechos/tipoDerecho");
        d.addBeanPropertySetter("decPat/derechos/detalleDerechos/ubicacion", "ubicacionType");
        d.addBeanPropertySetter("decPat/derechos/detalleDerechos/pais");
        d.addBeanPropertySetter("decPat/derechos/detalleDerechos/valor");
        d.addBeanPropertySetter("decPat/derechos/detalleDerechos/regularizacionActivos");
        d.addBeanPropertySetter("decPat/derechos/detalleDerechos/anioFiscalAdquisicion");
        // The method name is singular (persistDetalleDerecho) and must match the root's method as
        // written.
        d.addSetNext("decPat/derechos/detalleDerechos", "persistDetalleDerecho");

    }

    /**
     * Método principal.
     * 
     * @param xmlFile
     *            Objeto InputStream seteado con la información del archivo de
     *            carga.
     * @param callback
     *            Objeto PersistenciaCallback utilizado para persistir la
     *            información leida por el Digester.
     * 
     */
    public void parse(final InputStream xmlFile, final PersistenciaCallback callback) {

        // Stored on the instance so persistDeclaracionPatrimonial can reach it from inside the
        // Digester callbacks.
        this.callbackPersistencia = callback;

        final Digester d = new Digester();
        // No DTD or schema validation is done, so a structurally different file is only caught
        // where a rule or setter fails.
        d.setValidating(false);
        // Pushing this parser first puts it at the bottom of the stack, which is what lets the
        // decPat addSetNext rule call persistDeclaracionPatrimonial.
        d.push(this);
        // Rules are registered before the features are set and before parsing starts.
        reglasDp(d);
        try {
            // No se resuelven entidades ni DTD externos
            d.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Each setFeature goes to the underlying SAX parser factory; a parser that rejects a
            // feature throws, and the catch below turns that into a DigesterException before any
            // parsing.
            d.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // A Xerces feature that keeps a DOCTYPE from fetching an external DTD even though
            // validation is off.
            d.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // All rules, and therefore all persist calls, run during this call. Objects handed to
            // the callback before a later error have already been passed on; nothing here takes
            // them back.
            d.parse(xmlFile);
        } catch (final Exception e) {
            // The cause is logged only at debug level; callers see it through the wrapped
            // exception.
            if (log.isDebugEnabled()) {
                log.debug(e);
            }
            // Every failure is rethrown as DigesterException with the original as its cause:
            // feature setup, malformed XML, reflection or setter errors, and exceptions from the
            // callback.
            throw new DigesterException(e);
        }
    }

}
