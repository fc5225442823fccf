/*
 * Serves as one shared access point for administrative data. It reads providers, branches and
 * users through its DAOs with Hibernate criteria queries, and it saves patients, branches and
 * providers. Every save method writes the entity first and then calls firePropertyChange with the
 * caller's old key, which maps the entity's type to one of three property names. The change
 * support object is created lazily and held by the single instance that getInstance hands out.
 */
package com.eldano.jhaven.admin;

import com.eldano.jhaven.dao.BranchDAO;
import com.eldano.jhaven.dao.PatientDAO;
import com.eldano.jhaven.dao.ProviderDAO;
import com.eldano.jhaven.dao.UserDAO;
import com.eldano.jhaven.dao.dt.Branch;
import com.eldano.jhaven.dao.dt.Patient;
import com.eldano.jhaven.dao.dt.Provider;
import com.eldano.jhaven.dao.dt.User;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;

import org.hibernate.criterion.Restrictions;
import org.ifmc.qms.hibernate.HibernateException;
import org.ifmc.qms.hibernate.dao.Alias;
import org.ifmc.qms.hibernate.dao.CriteriaQuery;
import org.ifmc.qms.hibernate.dao.Order;

public class AdminManager {
	/**
	 * Created lazily by getInstance; once set, it is returned to every caller.
	 */
	private static AdminManager adminManager = null;
	private PatientDAO patientDAO = new PatientDAO();
	private BranchDAO branchDAO = new BranchDAO();

	private ProviderDAO providerDAO = new ProviderDAO();
	/**
	 * Created on first use by getPropertyChangeSupport, so code reads it through that method
	 * rather than directly.
	 */
	private PropertyChangeSupport pcs;
	
	private UserDAO userDao = new UserDAO();
	
	public static final String PROVIDER_PROPERTY = "PROVIDER";
	public static final String PATIENT_PROPERTY = "PATIENT";
	public static final String BRANCH_PROPERTY = "BRANCH";
	
	private AdminManager() {
	}
	
	/**
	 * Synchronized so that two threads calling at once cannot each create their own instance.
	 */
	public static synchronized AdminManager getInstance() {
		if(adminManager == null) {
			adminManager = new AdminManager();
		}
		return adminManager;
	}
	
	public Patient createNewPatient() {
		return new Patient();
	}
	
	/**
	 * The event is fired only after the DAO call returns; if save throws, no listener is told.
	 */
	public Patient savePatient(Patient patient, String oldKey) throws HibernateException {
	    patientDAO.save(patient);
	    
	    firePropertyChange(oldKey, patient);
	    return patient;
	}

	public Branch saveBranch(Branch branch, String oldKey) throws HibernateException {
	    branchDAO.save(branch);
	    firePropertyChange(oldKey, branch);
	    return branch;
	}
	
	/**
	 * Creates a new Provider object.
	 */
	public Provider createNewProvider() {
		return new Provider();
	}
	
	/**
	 * Creates a new Branch object.
	 */
	public Branch createNewBranch() {
		return new Branch();
	}
	
	public Collection<Provider> getProviders() throws HibernateException {
		CriteriaQuery  q = new CriteriaQuery();
		q.add(Order.asc("facilityId"));
		
		return providerDAO.find(q);
	}
	
	public Collection<Provider> getProviders(Provider p) throws HibernateException {
		CriteriaQuery  q = new CriteriaQuery();
		// Narrows the query to the provider whose id matches p's id, keeping the same facilityId
		// ordering as the unfiltered method.
		q.add(Restrictions.eq("id",p.getId()));
		q.add(Order.asc("facilityId"));
		
		return providerDAO.find(q);
	}
	
	public Collection<Branch> getBranches() throws HibernateException {
		CriteriaQuery  q = new CriteriaQuery();
		q.add(Order.asc("branchId"));
		
		return branchDAO.find(q);
	}
	
	/**
	 * Gets the branches for the selected provider
	 * @param p
	 * @throws HibernateException
	 */
	public Collection<Branch> getBranches(Provider p) throws HibernateException {
		CriteriaQuery  q = new CriteriaQuery();
		
		// Joins the branch's provider association under the alias prov, so the next restriction
		// can filter on the provider's id.
		q.add(new Alias("provider","prov"));
		
		q.add(Restrictions.eq("prov.id",p.getId()));
		q.add(Order.asc("branchId"));
		
		return branchDAO.find(q);
	}
	public Collection<Branch> getBranches(String pID) throws HibernateException {
		CriteriaQuery  q = new CriteriaQuery();
		q.add(new Alias("provider","prov"));
		q.add(Restrictions.eq("prov.id",pID));
		q.add(Order.asc("branchId"));
		
		return branchDAO.find(q);
	}
	/**
	 * No restriction or ordering is added, so every user is returned in whatever order the DAO
	 * yields.
	 */
	public Collection<User> getUsers() throws HibernateException {
		CriteriaQuery q = new CriteriaQuery();
		
		return userDao.find(q);
	}

	public Collection<Provider> getProvidersWithId(String id) throws HibernateException {
		CriteriaQuery  q = new CriteriaQuery();
		q.add(Restrictions.eq("id",id));
		q.add(Order.asc("facilityId"));
		
		return providerDAO.find(q);
	}

	public Collection<Branch> getBranchesWithId(String id) throws HibernateException {
		CriteriaQuery  q = new CriteriaQuery();
		q.add(Restrictions.eq("id",id));
		q.add(Order.asc("branchId"));
		
		return branchDAO.find(q);
	}

	public Provider saveProvider(Provider provider, String oldKey) throws HibernateException{
	    providerDAO.save(provider);
	    
	    
	    firePropertyChange(oldKey, provider);
	    
	    return provider;
	}
	
	public void addListener(PropertyChangeListener listener) {
		getPropertyChangeSupport().addPropertyChangeListener(listener);
	}
	
	public void removeListener(PropertyChangeListener listener) {
		getPropertyChangeSupport().removePropertyChangeListener(listener);
	}
	
	/**
	 * Chooses the property name from the object's type; an object that is not a Patient, Provider
	 * or Branch fires nothing. For example, saving a Branch with old key "B1" sends BRANCH with
	 * old value "B1" and the branch as the new value.
	 */
	public void firePropertyChange(String oldKey, Object obj) {
		if(obj instanceof Patient) {
			getPropertyChangeSupport().firePropertyChange(PATIENT_PROPERTY, oldKey, obj);
		}
		else if(obj instanceof Provider) {
			getPropertyChangeSupport().firePropertyChange(PROVIDER_PROPERTY, oldKey, obj);
		}
		else if(obj instanceof Branch) {
			getPropertyChangeSupport().firePropertyChange(BRANCH_PROPERTY, oldKey, obj);
		}
	}

	private PropertyChangeSupport getPropertyChangeSupport() {
		if(pcs == null) {
			pcs = new PropertyChangeSupport(this);
		}
		return pcs;
	}
}
