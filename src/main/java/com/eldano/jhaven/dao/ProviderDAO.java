/*
 * Hibernate data access for Provider entities, which the tests look up by generated id.
 */
package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.Provider;

import org.ifmc.qms.hibernate.dao.HibernateDAO;

public class ProviderDAO extends HibernateDAO<Provider> {
	public ProviderDAO() {
		super(Provider.class);
	}
}
