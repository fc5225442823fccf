/*
 * Hibernate data access for Race reference rows, typed by Race.class.
 */
package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.Race;

import org.ifmc.qms.hibernate.dao.HibernateDAO;

public class RaceDAO extends HibernateDAO<Race> {
	public RaceDAO() {
		super(Race.class);
	}
}
