package org.ifmc.qms.hibernate.dao;

import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.ifmc.qms.database.DatabasePlugin;
import org.ifmc.qms.hibernate.HibernateException;
import org.ifmc.qms.hibernate.SearchException;
import org.ifmc.qms.util.PerspectiveUtils;

/**
 * Stand-in for the QMS framework (outside code that can't be had): the DAO base
 * that hands on to Hibernate's Criteria API against the embedded database.
 * Each call opens and closes its own session.
 */
public abstract class HibernateDAO<T> {
	private final Class<T> persistentClass;

	protected HibernateDAO(Class<T> persistentClass) {
		this.persistentClass = persistentClass;
	}

	public List<T> find() throws SearchException {
		return find(new CriteriaQuery());
	}

	@SuppressWarnings("unchecked")
	public List<T> find(IQuery query) throws SearchException {
		return read(session -> criteria(session, query).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).list());
	}

	@SuppressWarnings("unchecked")
	public List<Object[]> find(IQuery query, String[] properties) throws SearchException {
		ProjectionList projection = Projections.projectionList();
		for (String property : properties) {
			projection.add(Projections.property(property));
		}
		return read(session -> criteria(session, query).setProjection(projection).list());
	}

	public T find(Serializable id) throws SearchException {
		return read(session -> session.get(persistentClass, id));
	}

	public Integer count(IQuery query) throws SearchException {
		return read(session -> ((Number) criteria(session, query).setProjection(Projections.rowCount()).uniqueResult()).intValue());
	}

	public void save(Object object) throws HibernateException {
		write(session -> session.saveOrUpdate(object));
	}

	public void delete(Object object) throws HibernateException {
		write(session -> session.delete(object));
	}

	private Criteria criteria(Session session, IQuery query) {
		return query.populate(session.createCriteria(persistentClass));
	}

	private static Session openSession() {
		return DatabasePlugin.getDefault().getEmbeddedDatabase(PerspectiveUtils.getCurrentPerspectiveId()).getSessionFactory().openSession();
	}

	private static <R> R read(Function<Session, R> work) throws SearchException {
		try (Session session = openSession()) {
			return work.apply(session);
		} catch (RuntimeException e) {
			throw new SearchException(e);
		}
	}

	private static void write(Consumer<Session> work) throws HibernateException {
		try (Session session = openSession()) {
			Transaction transaction = session.beginTransaction();
			try {
				work.accept(session);
				transaction.commit();
			} catch (RuntimeException e) {
				transaction.rollback();
				throw e;
			}
		} catch (RuntimeException e) {
			throw new HibernateException(e);
		}
	}
}
