/*
 * Hibernate data access for Preference entities, whose selected measures load and save with them.
 */
package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.Preference;

import org.ifmc.qms.hibernate.dao.HibernateDAO;

public class PreferenceDAO extends HibernateDAO<Preference> {
	public PreferenceDAO() {
		super(Preference.class);
	}
}
