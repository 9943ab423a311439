/*
 * Converts DpOtrosActivos rows, which keep each record as an XML string tied to a DpFormulario, to
 * and from DpXmlOtrosActivos objects, using one JAXB context built when the class loads. store and
 * storeUpdate marshal the object to XML and attach it to the form found by id. listAsDocument
 * reads back every row of a form, parses its XML and puts the row id on each result. delete
 * removes a row by id, and all database work uses the session that HibernateDaoSupport supplies.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.persistencia.DpOtrosActivos;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosActivos;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioOtrosActivos;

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

public class DpServicioOtrosActivosImpl extends HibernateDaoSupport implements DpServicioOtrosActivos {
    /**
     * One context is shared by every call because a JAXBContext is thread-safe and costly to
     * build; the Marshaller and Unmarshaller made from it are not thread-safe, so each method
     * creates its own.
     */
    private static final JAXBContext CONTEXT;
    static
    {
    try {
            // If the context cannot be built, the Error thrown here stops the class from
            // initializing, so the service never runs without a context.
            CONTEXT = JAXBContext.newInstance(DpXmlOtrosActivos.class);
        } catch(JAXBException e) {
            throw new Error(e);
        }
    }
	
	/**
	 * Loads the row first because Session.delete takes an entity instance; an id with no row makes
	 * get return null and the call does nothing.
	 */
	@Override
	public void delete(int id) {
		DpOtrosActivos item = (DpOtrosActivos)getSession().get(DpOtrosActivos.class, id);
		if (item != null) {
			getSession().delete(item);
		}
	}

	/**
	 * Returns one element per row of the form; a row whose XML fails to parse throws.
	 * Characters outside ISO-8859-1 are encoded as '?'.
	 */
	@Override
	public List<DpXmlOtrosActivos> listAsDocument(int idFormulario) {
		Unmarshaller u= null;
		try {
			u = CONTEXT.createUnmarshaller();
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		List<DpXmlOtrosActivos> ret = new ArrayList<DpXmlOtrosActivos>();
		Session session = getSession();
		// Selects the rows by their link to the form; a form with no rows gives an empty list.
		Query qry = session.createQuery("from DpOtrosActivos o where o.formularioDp.id=:id");
		qry.setInteger("id", idFormulario);
		List datos = qry.list();
		Iterator it = datos.iterator();
		while (it.hasNext()) {
			DpOtrosActivos form = (DpOtrosActivos) it.next();
			// the stored XML declares ISO-8859-1, so encode it the same way
			InputStream is = new ByteArrayInputStream( form.getXml().getBytes(StandardCharsets.ISO_8859_1) );
			DpXmlOtrosActivos tmp = null;
			try {
				tmp = (DpXmlOtrosActivos) u.unmarshal(is);
				// Copying the row's database id onto the parsed object lets the caller pass it
				// back to delete or storeUpdate.
				tmp.setId(form.getId());
			} catch (JAXBException e) {
				throw new RuntimeException(e);
			}
			ret.add(tmp);
		}
		return ret;
	}

	 
	
	/**
	 * Inserts a new row and returns the id Hibernate assigns on save. Marshalling into a
	 * StringWriter yields characters, so the ISO-8859-1 setting only names the encoding in the XML
	 * declaration, which listAsDocument matches when it turns the string back into bytes.
	 */
	@Override
	public int store(DpXmlOtrosActivos formXml, int idFormulario) {
		DpOtrosActivos newObj = new DpOtrosActivos();
		
		Marshaller m = null;
		try {
			m = CONTEXT.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
			Writer writer = new StringWriter();
			m.marshal(formXml, writer);
			newObj.setXml(writer.toString());
			Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
			qry.setInteger("id", idFormulario);
			// uniqueResult returns null when no form has this id, and the row is then saved with a
			// null form link.
			DpFormulario form = (DpFormulario) qry.uniqueResult();
			newObj.setFormularioDp(form);
			getSession().save(newObj);
		} catch (JAXBException e) {
			throw new RuntimeException(e);
		}
		return newObj.getId();
	}

	/**
	 * Builds a new entity carrying idOtrosActivos instead of loading the stored one, so every
	 * mapped field is taken from this object and replaces the previous XML and form link;
	 * saveOrUpdate picks insert or update from the id and the entity's mapping.
	 */
	@Override
	public int storeUpdate(DpXmlOtrosActivos formXml, int idFormulario, int idOtrosActivos){
		DpOtrosActivos newObj = new DpOtrosActivos();
		
		Marshaller m = null;
		try {
			m = CONTEXT.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
			Writer writer = new StringWriter();
			m.marshal(formXml, writer);
			newObj.setXml(writer.toString());
			newObj.setId(idOtrosActivos);
			Query qry = getSession().createQuery("from DpFormulario o where o.id=:id");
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
