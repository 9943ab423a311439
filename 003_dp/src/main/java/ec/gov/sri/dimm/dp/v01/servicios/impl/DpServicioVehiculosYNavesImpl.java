/*
 * Keeps the vehicle and vessel detail items of a formulario as rows whose xml column holds the
 * item marshalled with JAXB. store and storeUpdate turn a DpXmlVehiculosYNaves into ISO-8859-1 XML
 * and link the row to the DpFormulario looked up by id. listAsDocument reads a formulario's rows
 * back into objects, and delete removes one row by id. All methods share one JAXBContext built
 * when the class loads, and they work on the Hibernate session from HibernateDaoSupport.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.persistencia.DpVehiculosYNaves;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlVehiculosYNaves;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioVehiculosYNaves;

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

public class DpServicioVehiculosYNavesImpl extends HibernateDaoSupport implements DpServicioVehiculosYNaves {

    /**
     * One context serves all instances. JAXBContext is thread-safe, but the marshallers and
     * unmarshallers made from it are not, so each method creates its own. If creating the context
     * fails, the Error makes the class fail to initialize.
     */
    private static final JAXBContext CONTEXT;

    static {
        try {
            CONTEXT = JAXBContext.newInstance(DpXmlVehiculosYNaves.class);
        } catch (JAXBException e) {
            throw new Error(e);
        }
    }

    @Override
    public void delete(int id) {
        // get returns null for an unknown id, so deleting a missing row does nothing instead of
        // throwing.
        DpVehiculosYNaves item = (DpVehiculosYNaves)getSession().get(DpVehiculosYNaves.class, id);
        if (item != null) {
            getSession().delete(item);
        }

    }

    @Override
    public List<DpXmlVehiculosYNaves> listAsDocument(int idFormulario) {
        Unmarshaller u = null;
        try {
            u = CONTEXT.createUnmarshaller();
        } catch (JAXBException e) {
            e.printStackTrace();
        }
        // One entry per row. A row whose XML fails to unmarshal throws.
        List<DpXmlVehiculosYNaves> ret = new ArrayList<DpXmlVehiculosYNaves>();
        Session session = this.getSession();
        // Rows are matched through the formularioDp association, so a formulario with no rows
        // gives an empty list.
        Query qry = session.createQuery("from DpVehiculosYNaves o where o.formularioDp.id=:id");
        qry.setInteger("id",idFormulario);
        List datos = qry.list();
        for (Iterator it = datos.iterator(); it.hasNext();) {
            DpVehiculosYNaves form =(DpVehiculosYNaves)it.next();
            // el XML se guardo declarando codificacion ISO-8859-1
            InputStream is = new ByteArrayInputStream( form.getXml().getBytes(StandardCharsets.ISO_8859_1));
            DpXmlVehiculosYNaves tmp =null;
            try {
                tmp = (DpXmlVehiculosYNaves)u.unmarshal(is);
                // Copies the row's database id into the XML object so callers can pass it back to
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
    public int store(DpXmlVehiculosYNaves formXml, int idFormulario) {
        DpVehiculosYNaves newObj = new DpVehiculosYNaves();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            // Output is indented and declares ISO-8859-1. listAsDocument turns the stored string
            // back into ISO-8859-1 bytes, so the encoding here and there must change together.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);
            newObj.setXml(writer.toString());
            Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
            qry.setInteger("id",idFormulario);
            // uniqueResult gives null when no formulario has this id, and null is then set as the
            // row's formulario. More than one match throws.
            DpFormulario form = (DpFormulario)qry.uniqueResult();
            newObj.setFormularioDp(form);
            // save assigns the generated id to newObj, which is why getId is read after the try.
            getSession().save(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        // If marshalling fails, nothing is saved and the exception reaches the caller.
        return newObj.getId();
    }

    @Override
    public int storeUpdate(DpXmlVehiculosYNaves formXml, int idFormulario, int idVehiculo){
        DpVehiculosYNaves newObj = new DpVehiculosYNaves();
        Marshaller m = null;
        try {
            // Same marshalling as store; both copies must stay alike for listAsDocument to read
            // rows written by either method.
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);
            newObj.setXml(writer.toString());
            // Giving the new object the existing id makes saveOrUpdate write to the row with that
            // id. Its whole XML and formulario link are replaced rather than merged, and
            // idVehiculo is returned as given.
            newObj.setId(idVehiculo);
            Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
            qry.setInteger("id",idFormulario);
            DpFormulario form = (DpFormulario)qry.uniqueResult();
            newObj.setFormularioDp(form);
            getSession().saveOrUpdate(newObj);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
        return newObj.getId();
    }
}
