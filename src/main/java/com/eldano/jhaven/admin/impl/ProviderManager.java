/*
 * Looks up, lists and saves Provider records through ProviderDAO, building each query as a
 * CriteriaQuery of property restrictions and sort orders. Most methods catch HibernateException,
 * pass it to ExceptionHandler and then return null (or the unsaved argument), so callers must
 * handle a null result. The two projection methods catch any Throwable and return an empty list
 * instead. A successful save also fires the inherited property-change notification.
 */
package com.eldano.jhaven.admin.impl;

import com.eldano.jhaven.admin.IProviderManager;
import org.ifmc.qms.exception.ExceptionHandler;
import com.eldano.jhaven.dao.ProviderDAO;
import com.eldano.jhaven.dao.dt.Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.ifmc.qms.hibernate.HibernateException;
import org.ifmc.qms.hibernate.SearchException;
import org.ifmc.qms.hibernate.dao.CriteriaQuery;
import org.ifmc.qms.hibernate.dao.IQuery;
import org.ifmc.qms.hibernate.dao.Order;
import org.ifmc.qms.util.LogUtils;

public class ProviderManager extends AbstractAdminManager implements IProviderManager {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Used only by save; each lookup method creates its own ProviderDAO.
	 */
	private ProviderDAO dao = new ProviderDAO();

	public Provider save(Provider provider, String oldKey) {
		try {
			this.dao.save(provider);
			// Inside the try, so listeners are notified only after the DAO save returns without
			// throwing.
			this.firePropertyChange(oldKey, provider);
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, true);
		}
		// The same instance is returned whether or not the save succeeded.
		return provider;
	}

	public Provider loadByProviderId(String dbid) {
		ProviderDAO dao = new ProviderDAO();
		CriteriaQuery q = new CriteriaQuery();
		q.add(Restrictions.eq("id", dbid));
		List<Provider> cp = null;
		try {
			cp = dao.find(q);
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, true);
		}
		// A null list (failed query) and an empty list both give null; when several rows match the
		// id, the first is returned.
		if ((cp != null) && (!cp.isEmpty())) {
			return cp.iterator().next();
		} else
			return null;
	}

	/**
	 * Find a shopping cart provider by its associated medicare provider id.
	 * Return null if none found.
	 */
	public Provider retrieveCartProviderByMedicareId(String medicareId) {
		CriteriaQuery q = new CriteriaQuery();
		LogUtils.log("retrieveCartProviderByMedicareId: " + medicareId, "KH");
		q.add(Restrictions.eq("facilityId", medicareId));
		// retrieveByQuery returns null when the DAO call failed, which is treated the same as no
		// match.
		Collection<Provider> nCartProviders = this.retrieveByQuery(q);
		if (nCartProviders == null || nCartProviders.isEmpty()) {
			return null;
		} else {
			return nCartProviders.iterator().next();
		}
	}

	@SuppressWarnings("unchecked")
	public Provider findByBusinessId(String providerId) throws SearchException {
		LogUtils.log("findByBusinessId: " + providerId, "KH");
		CriteriaQuery q = new CriteriaQuery();
		q.add(Restrictions.eq("facilityId", providerId));
		ProviderDAO providerDAO = new ProviderDAO();
		List<Provider> providers = providerDAO.find(q);
		if (providers == null || providers.isEmpty()) {
			LogUtils.log("findByBusinessId returns: " + providerId + ":"
					+ "null", "KH");
			return null;
		} else {
			LogUtils.log("findByBusinessId returns: " + providerId + ":"
					+ providers.get(0).getFacilityName(), "KH");
			// No sort order is set, so which of several providers sharing a facilityId comes back
			// is not fixed by this query.
			return providers.get(0);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Provider> retrieveByQuery(IQuery query) {
		Collection<Provider> c = null;
		try {
			ProviderDAO dao = new ProviderDAO();
			c = dao.find(query);
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, true);
		}
		return c;
	}

	public List<Provider> retrieveAll() {
		try {
			ProviderDAO dao = new ProviderDAO();
			CriteriaQuery q = new CriteriaQuery();
			// Rows are sorted by facilityId, with ties broken by facilityStateCode.
			q.add(Order.asc("facilityId")).add(Order.asc("facilityStateCode"));
			return dao.find(q);
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, true);
		}
		return null;
	}

	public List<Object[]> retrieveProviderMedicareIDandName() {

		ProviderDAO cpd = new ProviderDAO();
		CriteriaQuery q = new CriteriaQuery();
		q.add(Order.asc("facilityId")).add(Order.asc("facilityStateCode"));
		try {
			// Each row is an Object[] in projection order: index 0 is facilityName, index 1 is
			// facilityId.
			return cpd
					.find(q, new String[] { "facilityName", "facilityId" });
		} catch (Throwable t) {
			ExceptionHandler.handleException(t, false);
			return new ArrayList<Object[]>();
		}

	}

	public List<Object[]> retrieveProviderLabelInfo() {

		ProviderDAO cpd = new ProviderDAO();
		CriteriaQuery q = new CriteriaQuery();
		q.add(Order.asc("facilityId")).add(Order.asc("facilityStateCode"));
		try {
			// Row indexes: 0 facilityName, 1 facilityId, 2 facilityStateCode, 3 id.
			return cpd.find(q, new String[] { "facilityName",
					"facilityId", "facilityStateCode", "id" });
		} catch (Throwable t) {
			ExceptionHandler.handleException(t, false);
			return new ArrayList<Object[]>();
		}

	}

	/** Create and return a new shopping cart provider. */
	public Provider createCartProvider() {
		// Returns a blank, unsaved instance; nothing is stored until save is called with it.
		return new Provider();
	}
}
