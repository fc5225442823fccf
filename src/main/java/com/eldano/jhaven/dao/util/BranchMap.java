/*
 * Static lookups of single branches. Each lookup builds one Hibernate restriction and passes it to
 * a shared helper, which queries through a new BranchDAO and keeps only the first match.
 */
package com.eldano.jhaven.dao.util;

import com.eldano.jhaven.dao.BranchDAO;
import com.eldano.jhaven.dao.dt.Branch;

import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.ifmc.qms.exception.ExceptionHandler;
import org.ifmc.qms.hibernate.SearchException;
import org.ifmc.qms.hibernate.dao.CriteriaQuery;

/**
 * Looks branches up by their database id, and the N and P branches by their branch ID.
 */
public class BranchMap {
	public static Branch getBranchFromId(String id) {
		return find(Restrictions.eq("id", id));
	}

	public static Branch getN() {
		return find(Restrictions.eq("branchId", "N"));
	}

	public static Branch getP() {
		return find(Restrictions.eq("branchId", "P"));
	}

	/**
	 * Returns the first row in whatever order the database gives, since no ordering is applied. An
	 * empty result gives null. A SearchException is passed to ExceptionHandler and also gives
	 * null, so callers cannot tell failure from absence.
	 */
	private static Branch find(Criterion criterion) {
		try {
			List<Branch> branches = new BranchDAO().find(new CriteriaQuery().add(criterion));
			return branches.isEmpty() ? null : branches.get(0);
		} catch (SearchException e) {
			ExceptionHandler.handleException(e, false);
			return null;
		}
	}
}
