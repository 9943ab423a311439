/*
 * Persists, lists, rewrites and deletes the DpDerechos rows of a form, storing each one as an XML
 * string. store and storeUpdate marshal a DpXmlDerechos through the shared JAXB context, link the
 * DpFormulario loaded by id and hand the row to the Hibernate session from HibernateDaoSupport,
 * inserting or overwriting it. listAsDocument reads back all rows of a form, unmarshals every
 * string and stamps each result with its row id. Callers use those ids with delete and
 * storeUpdate, so listing normally precedes editing or removing.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.persistencia.DpDerechos;
import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDerechos;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioDerechos;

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
 * Clase que implementa metodos CRUD para la entidad derechos del formulario.
 *
 */
public class DpServicioDerechosImpl extends HibernateDaoSupport
        implements DpServicioDerechos {

    /**
     * Created once for the class and reused by all calls; only the Marshaller or Unmarshaller is
     * built per call.
     */
    private static final JAXBContext CONTEXT;

    static {
        try {
            CONTEXT = JAXBContext.newInstance(DpXmlDerechos.class);
        } catch (JAXBException e) {
            // Context creation failing turns into a class initialization error, so no instance can
            // exist without a context.
            throw new Error(e);
        }
    }

    /**
     *
     * @see ec.gov.sri.dimm.dp.v01.servicios.DpServicioDerechos#delete(int)
     */
    @Override
    public void delete(int id) {
        // get yields null when the id has no row, in which case nothing is deleted and no
        // exception is raised.
        DpDerechos item = (DpDerechos) getSession().get(DpDerechos.class, id);
        if (item != null) {
            getSession().delete(item);
        }
    }

    /**
     * @see ec.gov.sri.dimm.dp.v01.servicios.DpServicioDerechos#listAsDocument(int)
     */
    @Override
    public List<DpXmlDerechos> listAsDocument(int idFormulario) {
        Unmarshaller u = null;
        try {
            u = CONTEXT.createUnmarshaller();
        } catch (JAXBException e) {
            e.printStackTrace();
        }

        List<DpXmlDerechos> ret = new ArrayList<DpXmlDerechos>();
        Session session = getSession();
        // Restricts to rows whose linked form has this id; a form without rows returns an empty
        // list.
        Query qry = session.createQuery("from DpDerechos o where o.formularioDp.id = :id");
        qry.setInteger("id", idFormulario);
        List datos = qry.list();
        for(Iterator it = datos.iterator();it.hasNext();){
            DpDerechos form = (DpDerechos) it.next();

            // el XML se almacena declarado en ISO-8859-1
            InputStream is = new ByteArrayInputStream(form.getXml().getBytes(StandardCharsets.ISO_8859_1));
            // A row whose XML does not parse throws instead of adding an entry.
            DpXmlDerechos tmp = null;
            try {
                tmp = (DpXmlDerechos) u.unmarshal(is);
                // Stamps the parsed object with its row id so that it can be passed back to delete
                // or storeUpdate.
                tmp.setId(form.getId());
            } catch (JAXBException e) {
                throw new RuntimeException(e);
            }

            ret.add(tmp);
        }

        return ret;
    }

    /**
     * Almacena el objeto
     * 
     * @see ec.gov.sri.dimm.dp.v01.servicios.DpServicioDerechos#store(ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDerechos,
     *      int)
     */
    @Override
    public int store(DpXmlDerechos formXml, int idFormulario) {

        DpDerechos newObj = new DpDerechos();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // The declaration says ISO-8859-1, matching the charset listAsDocument uses when
            // turning the stored string into bytes.
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            // Marshalling first means a JAXBException is thrown before the form is queried or
            // anything is saved.
            m.marshal(formXml, writer);

            newObj.setXml(writer.toString());

            Query qry = getSession().createQuery("from DpFormulario o where o.id = :id");
            qry.setInteger("id", idFormulario);
            // uniqueResult returns null if no form has idFormulario.
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            // save sets the generated identifier on newObj, which is what the method returns.
            getSession().save(newObj);

        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        return newObj.getId();

    }

    /** 
     * @see ec.gov.sri.dimm.dp.v01.servicios.DpServicioDerechos#storeUpdate(ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDerechos, int, int)
     */
    @Override
    public int storeUpdate(DpXmlDerechos formXml, int idFormulario, int idDerecho) {

        DpDerechos newObj = new DpDerechos();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);

            newObj.setXml(writer.toString());
            // The new object takes idDerecho as its id, so saveOrUpdate updates that row instead
            // of inserting.
            newObj.setId(idDerecho);

            Query qry = getSession().createQuery("from DpFormulario o where o.id = :id");
            qry.setInteger("id", idFormulario);
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            // Overwrites the row named by idDerecho with the new XML and form link set above.
            getSession().saveOrUpdate(newObj);

        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        // The id was assigned before saveOrUpdate, so this returns idDerecho as received.
        return newObj.getId();

    }




}
