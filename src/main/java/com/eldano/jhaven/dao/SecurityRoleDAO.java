/*
 * Hibernate data access for SecurityRole rows, which the tests fetch by their fixed string ids.
 */
package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.SecurityRole;

import org.ifmc.qms.hibernate.dao.HibernateDAO;

public class SecurityRoleDAO extends HibernateDAO<SecurityRole> {
	public SecurityRoleDAO() {
		super(SecurityRole.class);
	}
}
