/*
 * Hibernate data access for Branch rows, typed by the Branch class.
 */
package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.Branch;

import org.ifmc.qms.hibernate.dao.HibernateDAO;

public class BranchDAO extends HibernateDAO<Branch> {
	public BranchDAO() {
		super(Branch.class);
	}
}
