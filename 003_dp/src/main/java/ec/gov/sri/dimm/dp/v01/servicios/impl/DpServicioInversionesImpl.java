/*
 * Stores and reads the investment details of a DP form, with each row holding one DpXmlInversiones
 * object marshalled to an XML string with an ISO-8859-1 declaration. store and storeUpdate marshal
 * the object, look up the owning DpFormulario by id and save the row through the Hibernate session
 * from HibernateDaoSupport. listAsDocument reverses this: it unmarshals every row of a form and
 * copies each row id onto its result, so callers can pass it back to storeUpdate or delete. One
 * JAXBContext, built at class load, serves all marshalling and unmarshalling.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.persistencia.DpInversiones;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInversiones;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioInversion;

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
public class DpServicioInversionesImpl extends HibernateDaoSupport implements
        DpServicioInversion {

    /**
     * A JAXBContext is thread-safe and costly to build, so one is kept for the class. Marshallers
     * and unmarshallers are not thread-safe, so each call creates its own. If building the context
     * fails, the Error makes class initialisation fail.
     */
    private static final JAXBContext CONTEXT;
    static {
        try {
            CONTEXT = JAXBContext.newInstance(DpXmlInversiones.class);
        } catch (JAXBException e) {
            // Si falla, la aplicacion debe fallar...
            throw new Error(e);
        }
    }

    @Override
    public void delete(int id) {
        // get returns null when no row has this id, so deleting an absent id does nothing.
        DpInversiones item = (DpInversiones) getSession().get(
                DpInversiones.class, id);
        if (item != null) {
            getSession().delete(item);
        }
    }

    @Override
    public List<DpXmlInversiones> listAsDocument(int idFormulario) {
        Unmarshaller u = null;
        try {
            u = CONTEXT.createUnmarshaller();
        } catch (JAXBException e) {
            e.printStackTrace();
        }
        List<DpXmlInversiones> ret = new ArrayList<DpXmlInversiones>();
        DpInversiones form = null;
        Session session = getSession();
        Query qry = session
                .createQuery("from DpInversiones o where o.formularioDp.id=:id");
        qry.setInteger("id", idFormulario);
        // Rows are unmarshalled in query order. A form with no rows gives an empty list.
        List datos = qry.list();
        Iterator it = datos.iterator();
        while (it.hasNext()) {
            form = (DpInversiones) it.next();
            // The stored XML declares ISO-8859-1.
            InputStream is = new ByteArrayInputStream(form.getXml().getBytes(StandardCharsets.ISO_8859_1));
            DpXmlInversiones tmp = null;
            try {
                // An unmarshal failure throws, so the list keeps one entry per row.
                tmp = (DpXmlInversiones) u.unmarshal(is);
                // The row id is set on the result so the same row can later be passed to
                // storeUpdate or delete.
                tmp.setId(form.getId());
            } catch (JAXBException e) {
                throw new RuntimeException(e);
            }
            ret.add(tmp);
        }
        return ret;
    }

    @Override
    public int store(DpXmlInversiones formXml, int idFormulario) {
        DpInversiones newObj = new DpInversiones();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // The encoding only sets the XML declaration, because the writer is a StringWriter.
            // The export in DpServicioGenerarXMLImpl cuts a fixed number of characters from the
            // start of each stored XML, so this declaration must keep that length.
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);
            newObj.setXml(writer.toString());
            // Obtenemos el formularioDp
            // y lo guardamos
            Query qry = getSession().createQuery(
                    "from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            // uniqueResult returns null when no form has the id, and the row is then saved with no
            // form link. It throws if more than one form matches.
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            // save assigns the row identifier to newObj, which is the value returned.
            getSession().save(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        return newObj.getId();
    }

    @Override
    public int storeUpdate(DpXmlInversiones formXml, int idFormulario,
                           int idInversion) {
        DpInversiones newObj = new DpInversiones();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);
            newObj.setXml(writer.toString());
            // The existing row id is set on a fresh object, so saveOrUpdate replaces the whole
            // row, both the XML and the form link.
            newObj.setId(idInversion);
            // Obtenemos el formularioDp
            // y lo guardamos
            Query qry = getSession().createQuery(
                    "from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            getSession().saveOrUpdate(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        return newObj.getId();
    }

}
