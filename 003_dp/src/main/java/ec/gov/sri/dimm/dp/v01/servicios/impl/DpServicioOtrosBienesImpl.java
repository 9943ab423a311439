/*
 * Converts DpOtrosBienes rows, each storing one record as XML text linked to a DpFormulario, to
 * and from DpXmlOtrosBienes objects through a single JAXB context created at class load. Writing
 * goes through store, which inserts, or storeUpdate, which writes under a given id; both marshal
 * the object and look the form up by id first. listAsDocument parses every row of one form back
 * into objects and sets each object's id from its row, and delete drops a row by id. The Hibernate
 * session comes from HibernateDaoSupport.
 */
package ec.gov.sri.dimm.dp.v01.servicios.impl;

import ec.gov.sri.dimm.dp.persistencia.DpFormulario;
import ec.gov.sri.dimm.dp.persistencia.DpOtrosBienes;
import ec.gov.sri.dimm.dp.v01.modeloxml.DpXmlOtrosBienes;
import ec.gov.sri.dimm.dp.v01.servicios.DpServicioOtrosBienes;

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

public class DpServicioOtrosBienesImpl extends HibernateDaoSupport implements DpServicioOtrosBienes {
    /**
     * Shared across calls since JAXBContext is thread-safe, while the per-call Marshaller and
     * Unmarshaller are not and are created fresh in each method.
     */
    private static final JAXBContext CONTEXT;
    static
    {
    try {
            // A failure here throws an Error from class initialization, so no instance exists
            // without a working context.
            CONTEXT = JAXBContext.newInstance(DpXmlOtrosBienes.class);
        } catch(JAXBException e) {
            throw new Error(e);
        }
    }
	
	/**
	 * Session.get returns null for an unknown id, so deleting a missing row is a no-op rather than
	 * an error.
	 */
	@Override
	public void delete(int id) {
		DpOtrosBienes item = (DpOtrosBienes)getSession().get(DpOtrosBienes.class, id);
		if (item != null) {
			getSession().delete(item);
		}
	}

	/**
	 * One element per row of the form; a row whose XML fails to parse throws. Characters
	 * outside ISO-8859-1 are encoded as '?'.
	 */
	@Override
	public List<DpXmlOtrosBienes> listAsDocument(int idFormulario) {
		Unmarshaller u= null;
		try {
			u = CONTEXT.createUnmarshaller();
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		List<DpXmlOtrosBienes> ret = new ArrayList<DpXmlOtrosBienes>();
		Session session = getSession();
		// Matches rows through their form association; no rows means an empty result list.
		Query qry = session.createQuery("from DpOtrosBienes o where o.formularioDp.id=:id");
		qry.setInteger("id", idFormulario);
		List datos = qry.list();
		Iterator it = datos.iterator();
		while (it.hasNext()) {
			DpOtrosBienes form = (DpOtrosBienes) it.next();
			// the stored XML declares ISO-8859-1, so encode it the same way
			InputStream is = new ByteArrayInputStream( form.getXml().getBytes(StandardCharsets.ISO_8859_1) );
			DpXmlOtrosBienes tmp = null;
			try {
				tmp = (DpXmlOtrosBienes) u.unmarshal(is);
				// The database id goes onto the parsed object so it can later be handed to
				// storeUpdate or delete.
				tmp.setId(form.getId());
			} catch (JAXBException e) {
				throw new RuntimeException(e);
			}
			ret.add(tmp);
		}
		return ret;
	}

	 
	
	/**
	 * Marshals formXml as indented XML, saves it as a new row under form idFormulario and returns
	 * the identifier save assigns. The encoding property only sets the declaration here, because
	 * the output is a String, not bytes; listAsDocument encodes it back with the same charset.
	 */
	@Override
	public int store(DpXmlOtrosBienes formXml, int idFormulario) {
		DpOtrosBienes newObj = new DpOtrosBienes();
		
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
			// With no matching form, uniqueResult yields null and the row is stored without a
			// form.
			DpFormulario form = (DpFormulario) qry.uniqueResult();
			newObj.setFormularioDp(form);
			getSession().save(newObj);
		} catch (JAXBException e) {
			throw new RuntimeException(e);
		}
		return newObj.getId();
	}

	/**
	 * Writes under idOtrosBienes from a freshly built entity, not a loaded one, so the stored XML
	 * and form link are fully replaced by this call's values; whether saveOrUpdate inserts or
	 * updates depends on the id and the mapping.
	 */
	@Override
	public int storeUpdate(DpXmlOtrosBienes formXml, int idFormulario, int idOtrosBienes){
		DpOtrosBienes newObj = new DpOtrosBienes();
		
		Marshaller m = null;
		try {
			m = CONTEXT.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
			Writer writer = new StringWriter();
			m.marshal(formXml, writer);
			newObj.setXml(writer.toString());
			newObj.setId(idOtrosBienes);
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
