/*
 * Hibernate data access for User entities, stored in the APP_USER table.
 */
package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.User;

import org.ifmc.qms.hibernate.dao.HibernateDAO;

public class UserDAO extends HibernateDAO<User> {
	public UserDAO() {
		super(User.class);
	}
}
