/*
 * Runs the admin plug-in outside its usual host as a console walk-through. The OSGi framework
 * starts first because the plug-in's start needs its bundle context. The session user and time
 * periods are set before any viewer provider is queried, and shutdown runs in reverse: plug-in,
 * then framework.
 */
package com.eldano.jhaven.admin;

import com.eldano.jhaven.admin.util.BranchContentAndLabelProvider;
import com.eldano.jhaven.admin.util.ProviderContentAndLabelProvider;
import com.eldano.jhaven.admin.util.VersionContentAndLabelProvider;
import com.eldano.jhaven.dao.dt.User;
import com.eldano.jhaven.dao.util.CommonManager;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.ifmc.qms.project.TimePeriod;
import org.ifmc.qms.session.SessionManager;
import org.ifmc.qms.util.PerspectiveUtils;
import org.ifmc.qms.util.ProjectUtils;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Does the host's part and no more: starts the OSGi framework and the plug-in,
 * logs the default user in, loads the project's time periods, prints what the
 * plug-in's viewer providers show and stops the plug-in again.
 */
public class AdminExample {
	public static void main(String[] args) throws Exception {
		Framework framework = startFramework();
		AdminPlugin plugin = new AdminPlugin();
		plugin.start(framework.getBundleContext());

		logIn(CommonManager.newInstance().findUserByUserId("default"));
		List<TimePeriod> timePeriods = ProjectUtils.getCurrentProject().getTimePeriod();
		// Both periods are added to the list getTimePeriod returns before any provider reads it.
		timePeriods.add(new TimePeriod("10.6"));
		timePeriods.add(new TimePeriod("0.0"));

		print("Branches", new BranchContentAndLabelProvider(true));
		print("Providers", new ProviderContentAndLabelProvider());
		print("Versions", new VersionContentAndLabelProvider());

		plugin.stop(framework.getBundleContext());
		framework.stop();
		// A timeout of 0 waits until the framework has fully stopped.
		framework.waitForStop(0);
	}

	static Framework startFramework() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		// Each run gets a fresh temp directory as bundle storage, which the clean-on-first-init
		// setting wipes when the framework is first initialised.
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("jhaven-osgi").toString());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		// Takes the first FrameworkFactory that ServiceLoader finds; with none on the classpath,
		// next() throws NoSuchElementException.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		return framework;
	}

	static void logIn(User user) {
		// The tests switch users by overwriting the "USER" attribute of the current perspective's
		// session.
		SessionManager.newInstance().getSession(PerspectiveUtils.getCurrentPerspectiveId()).setAttribute("USER", user);
	}

	private static void print(String title, IStructuredContentProvider provider) {
		System.out.println(title + ":");
		// Passes null as the viewer input and casts the same object to ILabelProvider, so each
		// provider given here has to implement both interfaces or the cast fails.
		for (Object element : provider.getElements(null)) {
			System.out.println("  " + ((ILabelProvider) provider).getText(element));
		}
	}
}
