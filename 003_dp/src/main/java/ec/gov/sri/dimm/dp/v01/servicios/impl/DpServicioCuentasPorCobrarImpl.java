/*
 * Persists, lists, rewrites and deletes the DpCuentasXCobrar rows attached to a form, each holding
 * its data as an XML string. On writes a DpXmlCuentasPorCobrar is marshalled with the class-wide
 * JAXB context, the owning DpFormulario is fetched by id and the row is saved or overwritten
 * through the Hibernate session supplied by HibernateDaoSupport. On reads all rows of the form are
 * fetched and every XML string is unmarshalled again, with the database id copied onto each
 * object. Those ids are the ones delete and storeUpdate expect, so a list call normally comes
 * first.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.persistencia.DpCuentasXCobrar;
import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlCuentasPorCobrar;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioCuentasPorCobrar;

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
 * Clase que implementa metodos CRUD sobre las cuentas por cobrar del formulario DP.
 * 
 */
public class DpServicioCuentasPorCobrarImpl extends HibernateDaoSupport
        implements DpServicioCuentasPorCobrar {

    /**
     * One context per class, created at load time; marshallers and unmarshallers are made from it
     * inside each call rather than kept in fields.
     */
    private static final JAXBContext CONTEXT;

    static {
        try {
            CONTEXT = JAXBContext.newInstance(DpXmlCuentasPorCobrar.class);
        } catch (JAXBException e) {
            // Throwing an Error here makes class initialization fail, so the service cannot be
            // used without a working context.
            throw new Error(e);
        }
    }

    /**
     * @see ec.gov.sri.dimm.dp.v01.servicios.DpServicioCuentasPorCobrar#delete(int)
     */
    @Override
    public void delete(int id) {
        // A missing row makes get return null and the method returns without touching the session.
        DpCuentasXCobrar item = (DpCuentasXCobrar) getSession().get(DpCuentasXCobrar.class, id);
        if (item != null) {
            getSession().delete(item);
        }
    }

    /**
     * @see ec.gov.sri.dimm.dp.v01.servicios.DpServicioCuentasPorCobrar#listAsDocument(int)
     */
    @Override
    public List<DpXmlCuentasPorCobrar> listAsDocument(int idFormulario) {
        Unmarshaller u = null;
        try {
            u = CONTEXT.createUnmarshaller();
        } catch (JAXBException e) {
            e.printStackTrace();
        }

        List<DpXmlCuentasPorCobrar> ret = new ArrayList<DpXmlCuentasPorCobrar>();
        Session session = getSession();
        // Selects by the id of the linked form; with no matching rows the loop is skipped and an
        // empty list comes back.
        Query qry = session.createQuery("from DpCuentasXCobrar o where o.formularioDp.id=:id");
        qry.setInteger("id", idFormulario);
        List datos = qry.list();
        for (Iterator it = datos.iterator(); it.hasNext();) {
            DpCuentasXCobrar form = (DpCuentasXCobrar) it.next();
            // el XML se almacena declarado en ISO-8859-1
            InputStream is = new ByteArrayInputStream(form.getXml().getBytes(StandardCharsets.ISO_8859_1));
            // A parse failure throws, so the list holds one entry per row.
            DpXmlCuentasPorCobrar tmp = null;
            try {
                tmp = (DpXmlCuentasPorCobrar) u.unmarshal(is);
                // The row id is copied onto the parsed object so the caller can later delete or
                // overwrite that exact row.
                tmp.setId(form.getId());
            } catch (JAXBException e) {
                throw new RuntimeException(e);
            }
            ret.add(tmp);
        }
        return ret;
    }

    /**
     * @see ec.gov.sri.dimm.dp.v01.servicios.DpServicioCuentasPorCobrar#store(ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlCuentasPorCobrar,
     *      int)
     */
    @Override
    public int store(DpXmlCuentasPorCobrar formXml, int idFormulario) {
        DpCuentasXCobrar newObj = new DpCuentasXCobrar();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // The declared encoding matches the ISO-8859-1 conversion listAsDocument applies
            // before parsing the stored string.
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            // Marshalling happens before the query and save, so a marshalling failure leaves the
            // session without a new object.
            m.marshal(formXml, writer);
            newObj.setXml(writer.toString());

            Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            // uniqueResult yields null when no form exists with idFormulario.
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            // After save the session has set the generated identifier on newObj, which the method
            // then returns.
            getSession().save(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        // Example: if the database generates 42 for the new row, store returns 42 and a later
        // listAsDocument for this form shows an entry with id 42.
        return newObj.getId();

    }

    /**
     * @see ec.gov.sri.dimm.dp.v01.servicios.DpServicioCuentasPorCobrar
     *      #storeUpdate(ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlCuentasPorCobrar, int, int)
     */
    @Override
    public int storeUpdate(DpXmlCuentasPorCobrar formXml, int idFormulario, int idCuentaPorCobrar) {

        DpCuentasXCobrar newObj = new DpCuentasXCobrar();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);

            newObj.setXml(writer.toString());
            // idCuentaPorCobrar names the row to overwrite; saveOrUpdate replaces its mapped columns
            // with this new object's values.
            newObj.setId(idCuentaPorCobrar);

            Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);

            // Runs after both the XML and the form link are set, so the overwrite carries the new
            // content and owner together.
            getSession().saveOrUpdate(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        // Returns the idCuentaPorCobrar received, since it was assigned to newObj before
        // saveOrUpdate.
        return newObj.getId();

    }
}
