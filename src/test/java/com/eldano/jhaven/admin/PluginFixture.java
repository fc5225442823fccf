/*
 * Shared base for the plug-in tests. One OSGi framework is kept in a static field and reused by
 * every test class in the run. Each class gets its own AdminPlugin, started in BeforeClass and
 * stopped in AfterClass. The helpers build users and save providers and branches through
 * AdminManager.
 */
package com.eldano.jhaven.admin;

import com.eldano.jhaven.dao.SecurityRoleDAO;
import com.eldano.jhaven.dao.dt.Branch;
import com.eldano.jhaven.dao.dt.Provider;
import com.eldano.jhaven.dao.dt.User;
import com.eldano.jhaven.dao.util.CommonManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.ifmc.qms.hibernate.HibernateException;
import org.ifmc.qms.hibernate.SearchException;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.osgi.framework.launch.Framework;

/**
 * Starts the plug-in for each test class as its host does, against the one embedded
 * database of the test run, and logs the default user in before each test.
 */
public abstract class PluginFixture {
	protected static Framework framework;
	protected static AdminPlugin plugin;

	@BeforeClass
	public static void startPlugin() throws Exception {
		// The framework is started only once per JVM; later test classes reuse it.
		if (framework == null) {
			framework = AdminExample.startFramework();
		}
		// A new plug-in per class, so each class starts from a freshly started AdminPlugin.
		plugin = new AdminPlugin();
		plugin.start(framework.getBundleContext());
	}

	@AfterClass
	public static void stopPlugin() throws Exception {
		plugin.stop(framework.getBundleContext());
	}

	/**
	 * Runs before every test, resetting the session user that tests replace with logIn.
	 */
	@Before
	public void logInDefaultUser() throws SearchException {
		AdminExample.logIn(CommonManager.newInstance().findUserByUserId("default"));
	}

	protected static void logIn(User user) {
		AdminExample.logIn(user);
	}

	/** A user of the provider whose security role is roleId and who holds heldRoleIds. */
	protected static User newUser(Provider provider, String roleId, String... heldRoleIds) throws SearchException {
		// The user is not saved; tests that need it stored save it themselves. Each role id is
		// read with a new SecurityRoleDAO, and a held role may repeat the primary one, as in
		// newUser(null, "1", "1", "3").
		User user = new User();
		user.setProvider(provider);
		user.setSecurityRole(new SecurityRoleDAO().find(roleId));
		for (String heldRoleId : heldRoleIds) {
			user.getSecurityRoles().add(new SecurityRoleDAO().find(heldRoleId));
		}
		return user;
	}

	protected static Provider saveProvider(String facilityId, String facilityName, String stateCode) throws HibernateException {
		Provider provider = AdminManager.getInstance().createNewProvider();
		provider.setFacilityId(facilityId);
		provider.setFacilityName(facilityName);
		provider.setFacilityStateCode(stateCode);
		// Saves with a null old key and returns the saved provider, whose generated id tests then
		// use.
		return AdminManager.getInstance().saveProvider(provider, null);
	}

	/** Saves a branch named "branchId office" with the provider's facility ID. */
	protected static Branch saveBranch(Provider provider, String branchId, String stateCode) throws HibernateException {
		Branch branch = AdminManager.getInstance().createNewBranch();
		branch.setBranchId(branchId);
		// The name is the branch ID plus " office", e.g. "AU-B3 office", which the report-name
		// tests expect.
		branch.setName(branchId + " office");
		branch.setFacilityId(provider.getFacilityId());
		branch.setFacilityStateCode(stateCode);
		branch.setProvider(provider);
		return AdminManager.getInstance().saveBranch(branch, null);
	}

	protected static List<String> branchIds(Collection<Branch> branches) {
		List<String> ids = new ArrayList<String>();
		for (Branch branch : branches) {
			ids.add(branch.getBranchId());
		}
		return ids;
	}

	/**
	 * Collects the value at index from each row; for retrieveBranchData rows, index 1 is the
	 * branch ID. A row shorter than index + 1 throws ArrayIndexOutOfBoundsException.
	 */
	protected static List<Object> column(List<Object[]> rows, int index) {
		List<Object> values = new ArrayList<Object>();
		for (Object[] row : rows) {
			values.add(row[index]);
		}
		return values;
	}
}
