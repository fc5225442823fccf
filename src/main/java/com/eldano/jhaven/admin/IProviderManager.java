/*
 * Declares the provider operations: saving, lookups by Medicare ID, provider ID or query, listing
 * all providers or just ID-and-name rows, creating a new provider, and registering listeners for
 * change events.
 */
package com.eldano.jhaven.admin;

import com.eldano.jhaven.dao.dt.Provider;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import org.ifmc.qms.hibernate.dao.IQuery;

public interface IProviderManager {

    public Provider save(Provider provider, String caller);

    public Provider retrieveCartProviderByMedicareId(String medicareId);
    
    public Provider loadByProviderId(String providerID);

    public Collection<Provider> retrieveByQuery(IQuery query);
    
    public List<Provider> retrieveAll();
    
    public Provider createCartProvider();
    
    public List<Object[]> retrieveProviderMedicareIDandName();

    public void firePropertyChange(String oldKey, Object obj);
	
	public void addListener(PropertyChangeListener listener);
	
	public void removeListener(PropertyChangeListener listener);
    
}
