package org.ifmc.qms.hibernate.dao;

import org.hibernate.Criteria;

/**
 * Stand-in for the QMS framework (outside code that can't be had): a query that
 * the DAO base runs by handing it a Hibernate Criteria to fill.
 */
public interface IQuery {
	Criteria populate(Criteria criteria);
}
