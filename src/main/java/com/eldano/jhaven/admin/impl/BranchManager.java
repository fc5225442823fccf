/*
 * Reads and saves branch records through BranchDAO and, except in findByBusinessId, hands
 * Hibernate failures to the exception handler instead of throwing them. Single-branch lookups run
 * a criteria query and return the first match or null. The two list methods read the logged-in
 * user from the current perspective's session. System administrators and application-role users
 * see every branch that has a provider, while other users see only their own provider's branches.
 * Rows come back as arrays of name, branchId, facilityStateCode and id.
 */
package com.eldano.jhaven.admin.impl;

import com.eldano.jhaven.admin.util.AdminUtil;
import org.ifmc.qms.exception.ExceptionHandler;
import com.eldano.jhaven.dao.BranchDAO;
import com.eldano.jhaven.dao.dt.Branch;
import com.eldano.jhaven.dao.dt.Provider;
import com.eldano.jhaven.dao.dt.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.ifmc.qms.hibernate.HibernateException;
import org.ifmc.qms.hibernate.SearchException;
import org.ifmc.qms.hibernate.dao.CriteriaQuery;
import org.ifmc.qms.hibernate.dao.IQuery;
import org.ifmc.qms.hibernate.dao.Order;
import org.ifmc.qms.session.ISession;
import org.ifmc.qms.session.SessionManager;
import org.ifmc.qms.util.LogUtils;
import org.ifmc.qms.util.PerspectiveUtils;

/**
 * BranchManager.java
 * 
 * This class is responsible for interactions with branch data.  Retrieving, 
 * saving, listeners.
 */
public class BranchManager extends AbstractAdminManager {
	private static final long serialVersionUID = 1L;
	private BranchDAO dao = new BranchDAO();

	/**
	 * Save a branch to the database.  Uses the oldKey to fire a property change
	 * listener event with the branch so that the UI can update itself if necessary. 
	 * @param branch
	 * @param oldKey
	 */
	public Branch save(Branch branch, String oldKey) {
		try {
			dao.save(branch);
			// This call sits inside the try, so listeners hear of the branch only when the save
			// did not throw; the branch is returned either way.
			firePropertyChange(oldKey, branch);
		
		}catch(HibernateException he) {
			ExceptionHandler.handleException(he, true);
		}
		return branch;
	}
	
	public Branch loadByBranchId(String dbid) {
		BranchDAO dao = new BranchDAO();
		CriteriaQuery q = new CriteriaQuery();
		// Matches the database id, unlike the lookups below that match facilityId.
		q.add(Restrictions.eq("id",dbid));
		List<Branch> branches = null;
		try
		{
			branches = dao.find(q);
		}
		catch(HibernateException he)
		{
			ExceptionHandler.handleException(he, true);
		}
		if(branches == null || branches.isEmpty())
		{
			return null;
		}
		return branches.iterator().next();
	}
	
	/**
	 * Retrieves a branch entity from the database based on the medicare ID.
	 * @param medicareId
	 */
	public Branch retrieveCartBranchByMedicareId(String medicareId) {
		CriteriaQuery q = new CriteriaQuery();
		LogUtils.log("retrieveCartProviderByMedicareId: "+medicareId, "KH");
		q.add(Restrictions.eq("facilityId", medicareId));
		
		// retrieveByQuery returns null after a handled failure, and this check turns that into a
		// null result.
		Collection<Branch> cartBranches = retrieveByQuery(q);
		
		if(cartBranches!=null && !cartBranches.isEmpty()) {
			return cartBranches.iterator().next();
		}
		return null;
	}
	
	/**
	 * Retrieves a branch whose facility ID matches the given branch ID.
	 * @param branchId
	 */
	public Branch findByBusinessId(String branchId) throws SearchException{
		LogUtils.log("findByBusinessId: "+branchId, "KH");
		CriteriaQuery query = new CriteriaQuery();
		query.add(Restrictions.eq("facilityId",branchId));
		BranchDAO branchDAO = new BranchDAO();
		// Unlike the other lookups, a search failure here is thrown to the caller rather than
		// handled.
		List<Branch> branches = branchDAO.find(query);
		if (branches!=null && !branches.isEmpty()) {
			LogUtils.log("findByBusinessId returns: "+branchId+":"+branches.get(0).getName(), "KH");
			return branches.get(0);
		}
		LogUtils.log("findByBusinessId returns: "+branchId+":null", "KH");
		return null;
	}
	
	/**
	 * Retrieves a collection of branches based on the query.
	 * @param query a hibernate query used for searching for branch data.
	 * @return a collection of branches that meet the parameters set by the query.
	 */
	public Collection<Branch> retrieveByQuery(IQuery query) {
		
		try {
			BranchDAO dao = new BranchDAO();
			// Each call builds its own DAO rather than using the dao field.
			return dao.find(query);
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, true);
		}
		return null;
	}
	
	/**
	 * Retrieves a list of just the branch name, branch ID, facility state code and id.
	 * 
	 * withNandP is true if the N and P branches should be included in the return 
	 * list.
	 */
	public List<Object[]> retrieveBranchData(boolean withNandP) {
		ISession session = SessionManager.newInstance().getSession(PerspectiveUtils.getCurrentPerspectiveId());
		// The user stored under the session key USER decides which branches are listed.
		User loggedInUser = (User)session.getAttribute("USER");
		
		List<Object[]> returnList = null;
		if(AdminUtil.isUserSystemAdmin(loggedInUser) || AdminUtil.isUserApplicationRole(loggedInUser)) {
			BranchDAO branchDAO = new BranchDAO();
			CriteriaQuery q = new CriteriaQuery();
			q.add(Order.asc("name"));
			q.add(Restrictions.isNotNull("provider"));
			try {
				returnList = branchDAO.find(q, new String[]{"name","branchId","facilityStateCode","id"});
			} catch(Throwable t) {
				ExceptionHandler.handleException(t, false);
			}
			
		} else {

			Provider userProv = loggedInUser.getProvider();
			BranchDAO branchDAO = new BranchDAO();
			CriteriaQuery q = new CriteriaQuery();
			q.add(Restrictions.eq("provider",userProv));
			q.add(Order.asc("name"));
			try {
				returnList = branchDAO.find(q, new String[]{"name","branchId","facilityStateCode","id"});
			} catch(Throwable t) {
				ExceptionHandler.handleException(t, false);
			}
		}
		if(returnList==null) {
			// A failed query leaves the list null; replacing it with an empty list gives callers a
			// non-null result and lets the P and N rows below still be appended.
			returnList = new ArrayList<Object[]>();
		}

		// Rows with branchId P and then N are added after the name-sorted rows, not merged into
		// that order. Each lookup has its own try, so a failure in one does not stop the other.
		if (withNandP) {
		try {
			BranchDAO branchDAO = new BranchDAO();
			CriteriaQuery q = new CriteriaQuery();
			q.add(Restrictions.eq("branchId","P"));
			
			returnList.addAll(branchDAO.find(q, new String[]{"name","branchId","facilityStateCode","id"}));
			
		}catch(Throwable t) {
			ExceptionHandler.handleException(t, false);
		}
		
		try {
			BranchDAO branchDAO = new BranchDAO();
			CriteriaQuery q = new CriteriaQuery();
			q.add(Restrictions.eq("branchId","N"));
			returnList.addAll(branchDAO.find(q, new String[]{"name","branchId","facilityStateCode","id"}));
			
		}catch(Throwable t) {
			ExceptionHandler.handleException(t, false);
		}
		}
		return returnList;
	}
	
	public List<Object[]> retrieveBranchIDs() {
		ISession session = SessionManager.newInstance().getSession(PerspectiveUtils.getCurrentPerspectiveId());
		User loggedInUser = (User)session.getAttribute("USER");
		
		List<Object[]> returnList = null;
		List<Object[]> list = null;
		if(AdminUtil.isUserSystemAdmin(loggedInUser) || AdminUtil.isUserApplicationRole(loggedInUser)) {
			BranchDAO branchDAO = new BranchDAO();
			CriteriaQuery q = new CriteriaQuery();
			q.add(Order.asc("branchId"));
			q.add(Restrictions.isNotNull("provider"));
			try {
				list = branchDAO.find(q, new String[]{"name","branchId","facilityStateCode","id"});
			} catch(Throwable t) {
				ExceptionHandler.handleException(t, false);
			}
			List<Object[]> distinctBranches = new ArrayList<Object[]>();
			// Used only as a set of the branch IDs already kept.
			HashMap<String, String> branchIDs = new HashMap<String, String>();
			// Keeps only the first row for each branch ID at index 1; because rows are sorted by
			// branchId, duplicates sit together. For example, rows (North, 01), (South, 01),
			// (East, 02) give (North, 01) and (East, 02).
			for (Object[] obj : list) {
				String bID = obj[1].toString();
				System.out.println(bID);
				
				if (!branchIDs.containsKey(bID)) {
					distinctBranches.add(obj);
					branchIDs.put(bID, bID);
				}
			}
			returnList = distinctBranches;
		} else {

			Provider userProv = loggedInUser.getProvider();
			BranchDAO branchDAO = new BranchDAO();
			CriteriaQuery q = new CriteriaQuery();
			q.add(Restrictions.eq("provider",userProv));
			q.add(Order.asc("branchId"));
			try {
				list = branchDAO.find(q, new String[]{"name","branchId","facilityStateCode","id"});
			} catch(Throwable t) {
				ExceptionHandler.handleException(t, false);
			}
			List<Object[]> distinctBranches = new ArrayList<Object[]>();
			HashMap<String, String> branchIDs = new HashMap<String, String>();
			// Applies the same first-row-per-branch-ID filter to the user's own provider's
			// branches.
			for (Object[] obj : list) {
				String bID = obj[1].toString();
				System.out.println(bID);
				
				if (!branchIDs.containsKey(bID)) {
					distinctBranches.add(obj);
					branchIDs.put(bID, bID);
				}
			}
			returnList = distinctBranches;
		}
		return returnList;
	}


	/**
	 * Returns a new, unsaved Branch; nothing is written until save is called.
	 */
	public Branch createCartBranch() {
		
		return new Branch();
	}
}
