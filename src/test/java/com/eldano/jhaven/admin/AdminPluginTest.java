/*
 * Checks the plug-in's lifecycle. It registers itself as the default instance, and AdminUtil hands
 * out one cached manager of each kind. dispose drops listeners and the cached managers, and stop
 * clears the default.
 */
package com.eldano.jhaven.admin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.eldano.jhaven.admin.impl.ProviderManager;
import com.eldano.jhaven.admin.util.AdminUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdminPluginTest extends PluginFixture {
	@Test
	public void pluginKeepsOneManagerOfEachKindDisposesThemAndStops() throws Exception {
		assertSame(plugin, AdminPlugin.getDefault());
		ProviderManager providerManager = AdminUtil.getProviderManager();
		assertSame(providerManager, AdminUtil.getProviderManager());
		assertSame(AdminUtil.getBranchManager(), AdminUtil.getBranchManager());
		assertNotNull(AdminUtil.getTopicManager());

		List<Object> events = new ArrayList<Object>();
		// Records the new value of each event, so an empty list after dispose shows the listener
		// was dropped.
		providerManager.addListener(event -> events.add(event.getNewValue()));
		plugin.dispose();
		providerManager.firePropertyChange("old", "new");
		assertTrue("a disposed manager keeps no listeners", events.isEmpty());
		// After dispose, AdminUtil creates a new ProviderManager instead of returning the old one.
		assertNotSame(providerManager, AdminUtil.getProviderManager());

		// Stops the plug-in inside the test, after which getDefault returns null.
		plugin.stop(framework.getBundleContext());
		assertNull(AdminPlugin.getDefault());
	}
}
