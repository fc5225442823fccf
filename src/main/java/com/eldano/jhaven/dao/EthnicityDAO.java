/*
 * Hibernate data access for Ethnicity reference rows, typed by the Ethnicity class.
 */
package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.Ethnicity;

import org.ifmc.qms.hibernate.dao.HibernateDAO;

public class EthnicityDAO extends HibernateDAO<Ethnicity> {
	public EthnicityDAO() {
		super(Ethnicity.class);
	}
}
