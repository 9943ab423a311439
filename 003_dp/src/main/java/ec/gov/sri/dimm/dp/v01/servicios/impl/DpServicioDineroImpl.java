package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.persistencia.DpDinero;
import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlDinero;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioDinero;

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
 * Modulo de persistencia del dinero del formulario.
 * 
 */
public class DpServicioDineroImpl extends HibernateDaoSupport
        implements DpServicioDinero {

    /**
     * One context for the class: JAXBContext is thread-safe and costly to build, while the
     * per-call marshallers and unmarshallers are not thread-safe.
     */
    private static final JAXBContext CONTEXT;

    static {
        try {
            CONTEXT = JAXBContext.newInstance(DpXmlDinero.class);
        } catch (JAXBException e) {
            // Class loading fails if the context cannot be built.
            throw new Error(e);
        }
    }

    /**
     *
     * @param id
     * un entero con el id del registro de dinero
     */
    @Override
    public void delete(int id) {
        // Loading first lets the session delete a persistent instance.
        DpDinero item = (DpDinero) getSession().get(DpDinero.class, id);
        if (item != null) {
            getSession().delete(item);
        }
    }

    /**
     * Lista el detalle del formulario dinero.
     * 
     * @param idFormulario
     *            un entero con el id del formulario
     * @return lista de registros de dinero
     */
    @Override
    public List<DpXmlDinero> listAsDocument(int idFormulario) {
        Unmarshaller u = null;
        try {
            u = CONTEXT.createUnmarshaller();
        } catch (JAXBException e) {
            e.printStackTrace();
        }

        List<DpXmlDinero> ret = new ArrayList<DpXmlDinero>();
        Session session = getSession();
        Query qry = session.createQuery("from DpDinero o where o.formularioDp.id=:id");
        qry.setInteger("id", idFormulario);
        List datos = qry.list();
        for(Iterator it = datos.iterator();it.hasNext();){
            DpDinero form = (DpDinero) it.next();

            // el XML se almacena declarado en ISO-8859-1
            InputStream is = new ByteArrayInputStream(form.getXml().getBytes(StandardCharsets.ISO_8859_1));
            DpXmlDinero tmp = null;
            try {
                tmp = (DpXmlDinero) u.unmarshal(is);
                // Runs only after a successful parse, giving callers the row id for delete or
                // storeUpdate; a failed parse throws.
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
     * @param formXml
     * Objeto de tipo formulario en XML
     * @param idFormulario
     * Entero con el id del formulario
     * @return El id del objeto creado
     */
    @Override
    public int store(DpXmlDinero formXml, int idFormulario) {

        DpDinero newObj = new DpDinero();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // When marshalling to a Writer this only fixes the declared encoding, which
            // listAsDocument relies on when it rebuilds ISO-8859-1 bytes.
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);

            newObj.setXml(writer.toString());

            Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            // The lookup is on the primary key, so it returns one form, or null when the id is
            // unknown.
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            getSession().save(newObj);

        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        return newObj.getId();

    }
    /**
     * Edita el objeto de persistencia
     * @param formXml
     * formulario a alterar
     * @param idFormulario
     * id del formulario
     * @param idDinero
     * id del objeto a editar
     * @return el id del objeto editado
     */
    @Override
    public int storeUpdate(DpXmlDinero formXml, int idFormulario, int idDinero) {

        DpDinero newObj = new DpDinero();
        Marshaller m = null;
        try {
            m = CONTEXT.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
            Writer writer = new StringWriter();
            m.marshal(formXml, writer);

            newObj.setXml(writer.toString());
            // saveOrUpdate decides between insert and update from this id.
            newObj.setId(idDinero);

            Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
            qry.setInteger("id", idFormulario);
            DpFormulario form = (DpFormulario) qry.uniqueResult();
            newObj.setFormularioDp(form);
            // All mapped columns take this object's values; if the session already holds an
            // instance with this id, this call throws.
            getSession().saveOrUpdate(newObj);

        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        return newObj.getId();

    }




}
