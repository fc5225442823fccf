package org.ifmc.qms.hibernate.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;

/**
 * Stand-in for the QMS framework (outside code that can't be had): a query built
 * of restrictions, aliases and orders, run through Hibernate's Criteria API.
 */
public class CriteriaQuery implements IQuery {
	private final List<Criterion> criteria = new ArrayList<Criterion>();
	private final List<Alias> aliases = new ArrayList<Alias>();
	private final List<Order> orders = new ArrayList<Order>();

	public CriteriaQuery add(Criterion criterion) {
		criteria.add(criterion);
		return this;
	}

	public CriteriaQuery add(Order order) {
		orders.add(order);
		return this;
	}

	public CriteriaQuery add(Alias alias) {
		aliases.add(alias);
		return this;
	}

	public List<Order> getOrders() {
		return orders;
	}

	public Criteria populate(Criteria criteria) {
		for (Alias alias : aliases) {
			criteria.createAlias(alias.path, alias.alias);
		}
		for (Criterion criterion : this.criteria) {
			criteria.add(criterion);
		}
		for (Order order : orders) {
			criteria.addOrder(order);
		}
		return criteria;
	}
}
