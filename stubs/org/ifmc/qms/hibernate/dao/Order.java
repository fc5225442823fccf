package org.ifmc.qms.hibernate.dao;

/**
 * Stand-in for the QMS framework (outside code that can't be had): an ordering
 * of a query's results, a Hibernate Criteria order.
 */
public class Order extends org.hibernate.criterion.Order {
	private static final long serialVersionUID = 1L;

	protected Order(String propertyName, boolean ascending) {
		super(propertyName, ascending);
	}

	public static Order asc(String propertyName) {
		return new Order(propertyName, true);
	}
}
