/*
 * Hibernate data access for Gender reference rows, typed by Gender.class.
 */
package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.Gender;

import org.ifmc.qms.hibernate.dao.HibernateDAO;

public class GenderDAO extends HibernateDAO<Gender> {
	public GenderDAO() {
		super(Gender.class);
	}
}
