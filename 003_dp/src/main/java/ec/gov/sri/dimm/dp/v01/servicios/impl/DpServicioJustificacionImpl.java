/*
 * Stores, reads and deletes the justification entries of a DP form, with each row holding one
 * DpXmlJustificacion object marshalled to an XML string with an ISO-8859-1 declaration. store and
 * storeUpdate marshal the object, look up the owning DpFormulario and write the row through the
 * Hibernate session. listAsDocument unmarshals every row of a form and copies each row id onto the
 * result. deleteAll builds on listAsDocument and delete, so it depends on both behaving as shown.
 * The export in DpServicioGenerarXMLImpl reads these rows and strips a fixed-length header from
 * each one.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.persistencia.DpJustificacion;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlJustificacion;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioJustificacion;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementacion de los mecanismos para almacenar detalles a traves de
 * Hibernate de un formulario DP.
 *
 */
public class DpServicioJustificacionImpl extends HibernateDaoSupport implements
        DpServicioJustificacion {

    /**
     * One thread-safe context is shared, and each call creates its own marshaller or unmarshaller.
     * A failure here stops the class from loading at all.
     */
    private static final JAXBContext CONTEXT;
    static {
        try {
            CONTEXT = JAXBContext.newInstance(DpXmlJustificacion.class);
        } catch (JAXBException e) {
            // Si falla, la aplicacion debe fallar...
            throw new Error(e);
        }
    }

    @Override
    public void delete(int id) {
        // A missing id gives null from get, and nothing is deleted.
        DpJustificacion item = (DpJustificacion) getSession().get(
                DpJustificacion.class, id);
        if (item != null) {
            getSession().delete(item);
        }
    }

    @Override
    public List<DpXmlJustificacion> listAsDocument(int idFormulario) {
        Unmarshaller u = null;
        try {
            u = CONTEXT.createUnmarshaller();
        } catch (JAXBException e) {
            e.printStackTrace();
        }
        List<DpXmlJustificacion> ret = new ArrayList<DpXmlJustificacion>();
        DpJustificacion form = null;
        Session session = getSession();
        Query qry = session
                .createQuery("from DpJustificacion o where o.formularioDp.id=:id");
        qry.setInteger("id", idFormulario);
        // An empty result gives an empty list. Results keep query order.
        List datos = qry.list();
        Iterator it = datos.iterator();
        while (it.hasNext()) {
            form = (DpJustificacion) it.next();
            // el XML se almacena declarado en ISO-8859-1
            InputStream is = new ByteArrayInputStream(form.getXml().getBytes(StandardCharsets.ISO_8859_1));
            DpXmlJustificacion tmp = null;
            try {
                // An unmarshal failure throws.
                tmp = (DpXmlJustificacion) u.unmarshal(is);
                // The row id is copied onto the object so that deleteAll and storeUpdate can
                // address the row.
                tmp.setId(form.getId());
            } catch (JAXBException e) {
                throw new RuntimeException(e);
            }
            ret.add(tmp);
        }
        return ret;
    }

    @Override
    public void deleteAll(int idFormulario){
    	// Every row is unmarshalled only to collect its id, then deleted one at a time. delete
    	// loads each row again. If any row fails to unmarshal, the exception is thrown before
    	// anything is deleted. A form with no justifications deletes nothing.
    	List<DpXmlJustificacion> lista=listAsDocument(idFormulario);
    	for(DpXmlJustificacion dpXmlJustificacion: lista){
    		delete(dpXmlJustificacion.getId());
    	}
    }
    
    @Override
    public int store(DpXmlJustificacion formXml, int idFormulario) {
        DpJustificacion newObj = new DpJustificacion();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // The declaration length matters: the export removes a fixed number of leading
            // characters from each justification XML before nesting it under the justificacion
            // element.
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);
            newObj.setXml(writer.toString());
            // Obtenemos el formularioDp
            // y lo guardamos
            Query qry = getSession().createQuery(
                    "from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            // uniqueResult gives null when no form has this id, leaving the row unlinked. It
            // throws if several match.
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            // save assigns the new row identifier to newObj, and that identifier is returned.
            getSession().save(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        return newObj.getId();
    }

    @Override
    public int storeUpdate(DpXmlJustificacion formXml, int idFormulario,
                           int idJusitificacion) {
        DpJustificacion newObj = new DpJustificacion();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);
            newObj.setXml(writer.toString());
            // A new object carrying an existing id replaces the whole stored row.
            newObj.setId(idJusitificacion);
            // Obtenemos el formularioDp
            // y lo guardamos
            Query qry = getSession().createQuery(
                    "from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            // update always treats the object as an existing row. Unlike saveOrUpdate in the
            // investment service, it never inserts, so idJusitificacion must name a row that is
            // already stored.
            getSession().update(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        return newObj.getId();
    }

	
}
