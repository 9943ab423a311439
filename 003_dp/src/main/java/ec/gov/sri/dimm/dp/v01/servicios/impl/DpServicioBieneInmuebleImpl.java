/*
 * Stores, lists, rewrites and deletes the DpBienesInmuebles rows of a form, each row keeping its
 * content as one XML string. Writes marshal a DpXmlInmuebles with the shared JAXB context into
 * indented XML, attach the DpFormulario found by id and save it through the Hibernate session from
 * HibernateDaoSupport. Reads select every row of a form and unmarshal each string back, copying
 * the row id onto the result. That id is what delete and storeUpdate take, so callers list first
 * to learn which ids to pass back.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.persistencia.DpBienesInmuebles;
import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlInmuebles;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioBienesInmuebles;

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
 * Clase que implementa metodos CRUD para los bienes inmuebles.
 *
 */
public class DpServicioBieneInmuebleImpl extends HibernateDaoSupport
        implements DpServicioBienesInmuebles {

    /**
     * Built once when the class loads and shared by every instance and call; each method creates
     * its own Marshaller or Unmarshaller from it.
     */
    private static final JAXBContext CONTEXT;

    static {
        try {
            CONTEXT = JAXBContext.newInstance(DpXmlInmuebles.class);
        } catch (JAXBException e) {
            // A context that cannot be built stops the class from loading, so no method ever runs
            // without one.
            throw new Error(e);
        }
    }

    /**
     * 
     * @param id
     *            entero con el id de un bien inmueble
     * 
     */
    @Override
    public void delete(int id) {
        // get returns null for an id with no row, so an unknown id is a no-op instead of an error.
        DpBienesInmuebles item = (DpBienesInmuebles) getSession().get(DpBienesInmuebles.class, id);
        if (item != null) {
            getSession().delete(item);
        }
    }

    /**
     * 
     * @param idFormulario
     *            id del formulario
     * 
     * @return lista de bienes inmuebles para un formulario dado
     */
    @Override
    public List<DpXmlInmuebles> listAsDocument(int idFormulario) {

        Unmarshaller u = null;
        try {
            u = CONTEXT.createUnmarshaller();
        } catch (JAXBException e) {
            e.printStackTrace();
        }

        List<DpXmlInmuebles> ret = new ArrayList<>();
        Session session = getSession();
        // Filters on the linked form's id; a form with no rows gives an empty list.
        Query qry = session.createQuery("from DpBienesInmuebles o where o.formularioDp.id=:id");
        qry.setInteger("id", idFormulario);
        List datos = qry.list();
        for (Iterator it = datos.iterator(); it.hasNext();) {
            DpBienesInmuebles form = (DpBienesInmuebles) it.next();

            // el XML se almacena declarado en ISO-8859-1
            InputStream is = new ByteArrayInputStream(form.getXml().getBytes(StandardCharsets.ISO_8859_1));
            // A row whose XML does not parse throws, so the list holds one entry per row.
            DpXmlInmuebles tmp = null;
            try {
                tmp = (DpXmlInmuebles) u.unmarshal(is);
                // Gives the returned object its row id, which callers pass back to delete or
                // storeUpdate.
                tmp.setId(form.getId());
            } catch (JAXBException e) {
                throw new RuntimeException(e);
            }

            ret.add(tmp);
        }

        return ret;
    }

    /**
     * 
     * @param idFormulario
     * @param formXml
     * @return id de almacenamiento
     */
    @Override
    public int store(DpXmlInmuebles formXml, int idFormulario) {

        DpBienesInmuebles newObj = new DpBienesInmuebles();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // The XML declaration names ISO-8859-1, the same charset listAsDocument uses to turn
            // the stored string back into bytes.
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            // Marshalling runs before the form lookup and save, so a JAXBException is thrown
            // before anything is written.
            m.marshal(formXml, writer);

            newObj.setXml(writer.toString());

            Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            // uniqueResult returns null when no form has this id.
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            getSession().save(newObj);

        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        // save assigns the generated identifier to newObj, so this is the new row's id.
        return newObj.getId();

    }

    /**
     *
     * @param formXml
     * @param idFormulario
     * @param idInmueble
     * @return id del bien inmueble almacenado
     */
    @Override
    public int storeUpdate(DpXmlInmuebles formXml, int idFormulario, int idInmueble) {

        DpBienesInmuebles newObj = new DpBienesInmuebles();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);

            newObj.setXml(writer.toString());
            // Giving this fresh object the existing idInmueble makes saveOrUpdate write over that
            // row instead of inserting a new one.
            newObj.setId(idInmueble);

            Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            getSession().saveOrUpdate(newObj);

        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        // The id was set just above, so this returns idInmueble as passed in.
        return newObj.getId();

    }

}
