package ec.gov.sri.dimm.hibernate;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.SessionFactory;

/**
 * HQL query over the session of the current transaction whose rows are read forward in blocks of
 * BLOQUE, so a large result is never held in memory at once. Set the parameters on getQuery()
 * before execute().
 */
public class BlockQuery<T> {

    private static final int BLOQUE = 100;

    private final Query query;

    public BlockQuery(String hql, SessionFactory sessionFactory) {
        this.query = sessionFactory.getCurrentSession().createQuery(hql);
    }

    public Query getQuery() {
        return query;
    }

    /**
     * Iterates the rows; the cursor is closed when the last one has been read.
     */
    public Iterator<T> execute() {
        final ScrollableResults filas = query.setFetchSize(BLOQUE).scroll(ScrollMode.FORWARD_ONLY);
        return new Iterator<T>() {
            private Boolean siguiente;

            @Override
            public boolean hasNext() {
                if (siguiente == null) {
                    siguiente = filas.next();
                    if (!siguiente) {
                        filas.close();
                    }
                }
                return siguiente;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                siguiente = null;
                return (T) filas.get(0);
            }
        };
    }
}
