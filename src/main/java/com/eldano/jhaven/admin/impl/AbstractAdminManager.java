/*
 * Gives admin managers a lazily created change support, with methods to fire events and to add or
 * remove listeners.
 */
package com.eldano.jhaven.admin.impl;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.emf.edit.provider.Disposable;

public abstract class AbstractAdminManager extends Disposable {
	private PropertyChangeSupport pcs;

	public void firePropertyChange(String oldKey, Object obj) {
		// A null property name means listeners added through addListener receive every event.
		getPropertyChangeSupport().firePropertyChange(null, oldKey, obj);
	}
	
	public void addListener(PropertyChangeListener listener) {
		getPropertyChangeSupport().addPropertyChangeListener(listener);
	}
	
	public void removeListener(PropertyChangeListener listener) {
		getPropertyChangeSupport().removePropertyChangeListener(listener);
	}
	
	protected PropertyChangeSupport getPropertyChangeSupport() {
		if(pcs == null) {
			pcs = new PropertyChangeSupport(this);
		}
		return pcs;
	}

	public void dispose() {
		// Dropping the support discards all listeners; the next call builds a new, empty one.
		pcs = null;
	}
	
}
