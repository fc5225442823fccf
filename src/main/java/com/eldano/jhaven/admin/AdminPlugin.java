/*
 * Keeps the running plugin reachable through a static field. It caches one Disposable adapter per
 * class, built on first request with that class's no-argument constructor, and dispose disposes
 * all cached adapters together.
 */
package com.eldano.jhaven.admin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.edit.provider.Disposable;
import org.ifmc.qms.exception.ExceptionHandler;
import org.osgi.framework.BundleContext;

public class AdminPlugin extends Plugin {
	private static AdminPlugin plugin;
	private Map<Class, Disposable> adapters;
	
	
	/**
	 * The constructor
	 */
	public AdminPlugin() {
		plugin = this;
		adapters = new HashMap<Class, Disposable>();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Clears the static reference so getDefault returns null after the bundle stops.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static AdminPlugin getDefault() {
		return plugin;
	}
	
	public Object getAdapter(Class clazz) {
		Disposable object = adapters.get(clazz);
		if(object==null) {
			try {
				// Any failure here goes to the exception handler; the result is still stored, so
				// later calls with the same class return it without another attempt.
				object = (Disposable) clazz.newInstance();
			}
			catch(Throwable t) {
				ExceptionHandler.handleException(t, false);
			}
			adapters.put(clazz, object);
		}
		return object;
	}
	
	public void dispose() {
		if(adapters!=null) {
			for(Disposable d : adapters.values()) {
				d.dispose();
			}
			adapters.clear();
		}
	}
}
