/*
 * Checks AdminUtil's static helpers against the shared test database and the current perspective's
 * session. Covered are role checks of the logged-in user and of users given by id, and provider
 * and branch display names with the maps and sorted lists built from them. Also covered are report
 * formatting, the accessibility table message and the CDAC check on the embedded database's
 * dialect. Tests switch users through logIn and restore shared state, such as saved admins or the
 * dialect, in finally blocks.
 */
package com.eldano.jhaven.admin.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldano.jhaven.admin.AdminManager;
import com.eldano.jhaven.admin.PluginFixture;
import com.eldano.jhaven.dao.UserDAO;
import com.eldano.jhaven.dao.dt.Branch;
import com.eldano.jhaven.dao.dt.Provider;
import com.eldano.jhaven.dao.dt.User;
import com.eldano.jhaven.dao.dt.UserLT;
import com.eldano.jhaven.dao.util.BranchMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.hibernate.cfg.AvailableSettings;
import org.ifmc.qms.database.DatabasePlugin;
import org.ifmc.qms.database.EmbeddedDatabase.DatabaseConfiguration;
import org.ifmc.qms.util.EncryptionUtil;
import org.ifmc.qms.util.PerspectiveUtils;
import org.junit.Test;

public class AdminUtilTest extends PluginFixture {
	@Test
	public void roleChecksReadTheSecurityRoleOfTheLoggedInUser() throws Exception {
		// The fixture has logged in "default", who counts as the default user and holds none of
		// the three checked roles.
		assertEquals("default", AdminUtil.getLoggedInUser().getId());
		assertTrue(AdminUtil.isDefaultUser());
		assertFalse(AdminUtil.isAdmin() || AdminUtil.isViewOnly() || AdminUtil.isDataEntry());
		// Each logIn replaces the session user. These users are never saved, so the checks work
		// from the session object alone.
		logIn(newUser(null, "7"));
		assertTrue(AdminUtil.isAdmin());
		assertFalse(AdminUtil.isDefaultUser());
		logIn(newUser(null, "2"));
		assertTrue(AdminUtil.isViewOnly());
		logIn(newUser(null, "1"));
		assertTrue(AdminUtil.isDataEntry());
		// A User with no security role is not a system admin.
		assertFalse(AdminUtil.isUserSystemAdmin(new User()));
	}

	@Test
	public void userLTRoleChecksLookTheUserUpAndCheckAllItsRoles() throws Exception {
		// Primary role "1" plus held roles "1" and "3", saved so the UserLT overloads can look the
		// user up by id.
		User user = newUser(null, "1", "1", "3");
		new UserDAO().save(user);
		UserLT userLT = new UserLT();
		userLT.setId(user.getId());
		assertTrue(AdminUtil.isTheUserCDACAbstractor(userLT));
		// The User overload gives false where the UserLT one gives true, so the two overloads
		// decide differently for the same stored user.
		assertFalse(AdminUtil.isTheUserCDACAbstractor(user));
		assertFalse(AdminUtil.isTheUserViewOnly(userLT));
		assertFalse(AdminUtil.isUserSystemAdmin(userLT));
	}

	@Test
	public void providerNamesAndDropdowns() throws Exception {
		Provider provider = saveProvider("AU-1", "Alpha Care", "IL");
		// The display format is "facilityName - facilityId(stateCode)".
		String name = "Alpha Care - AU-1(IL)";
		assertEquals(name, AdminUtil.getSingleDisplayProviderName(provider));
		assertEquals(name, AdminUtil.getSingleDisplayProviderNameFromID(provider.getId()));
		// A null provider gives an empty string.
		assertEquals("", AdminUtil.getSingleDisplayProviderName((Provider) null));
		assertEquals(Collections.singleton(name), AdminUtil.getDisplayProviderNames(asList(provider)));
		// The map keys each display name to the provider's generated id.
		assertEquals(Collections.singletonMap(name, provider.getId()), AdminUtil.getDisplayProviderNamesHashMap(provider));
		assertEquals(Collections.singletonMap(name, provider.getId()), AdminUtil.getAllDisplayProviderNamesForDropdown(provider));
		assertEquals(provider.getId(), AdminUtil.getAllDisplayProviderNamesForDropdown().get(name));
		assertTrue(AdminUtil.createProviderList().contains(name));
		assertEquals(provider.getId(), AdminUtil.getCARTProvider(name, AdminManager.getInstance().getProviders()).getId());
		assertEquals("AU-1", AdminUtil.getProviderFacId(name));
		assertEquals("AU-9", AdminUtil.getProviderFacId("North - South Care - AU-9(IL)"));
		// getProviderId returns everything after the last separator, state suffix included, while
		// getProviderFacId drops "(IL)".
		assertEquals("AU-1(IL)", AdminUtil.getProviderId(name));
		assertEquals(provider.getId(), AdminUtil.getProviderByID(provider.getId()).getId());
		assertNull(AdminUtil.getProviderByID("missing"));
	}

	@Test
	public void providerListIsSortedIgnoringCase() {
		HashMap<String, String> providers = new HashMap<String, String>();
		for (String name : new String[] { "beta - 2(IL)", "Alpha - 1(IL)", "Gamma - 3(IL)" }) {
			providers.put(name, name);
		}
		// Sorting ignores case: plain String order would put "beta" last, since lowercase letters
		// sort after uppercase ones.
		assertEquals(asList("Alpha - 1(IL)", "beta - 2(IL)", "Gamma - 3(IL)"), AdminUtil.createProviderList(providers));
	}

	@Test
	public void providerFacIdOfAnEmptyNullOrUnsplittableName() {
		assertEquals("", AdminUtil.getProviderFacId(""));
		assertEquals("", AdminUtil.getProviderFacId(null));
		// A name without the separator comes back whole, and empty or null input gives "".
		assertEquals("Plain", AdminUtil.getProviderFacId("Plain"));
		assertNull(AdminBllUtil.getProviderFacId(""));
		assertNull(AdminBllUtil.getProviderFacId(null));
	}

	@Test
	public void systemAdminListHasOneEntryForEachAdministrator() throws Exception {
		// Admins are counted before saving, since the shared database may already hold some.
		int before = AdminUtil.getSystemAdminProviderList().size();
		User admin = newUser(null, "7");
		new UserDAO().save(admin);
		try {
			List<String> admins = AdminUtil.getSystemAdminProviderList();
			assertEquals(before + 1, admins.size());
			// Each admin contributes one "System Administrator" entry, so the list's set holds
			// only that value.
			assertEquals(Collections.singleton("System Administrator"), new HashSet<String>(admins));
		} finally {
			new UserDAO().delete(admin);
		}
	}

	@Test
	public void branchNamesAndDropdowns() throws Exception {
		Provider provider = saveProvider("AU-2", "Branch Care", "IA");
		Branch branch = saveBranch(provider, "AU-B1", "IA");
		// The branch display format is "branchId - stateCode".
		String name = "AU-B1 - IA";
		assertEquals(name, AdminUtil.getSingleDisplayBranchName(branch));
		// The N branch displays as a bare "N", while in dropdowns the P branch shows as "[P]".
		assertEquals("N", AdminUtil.getSingleDisplayBranchName(BranchMap.getN()));
		assertEquals(name, AdminUtil.getSingleDisplayBranchNameForDropdown(branch));
		assertEquals("[P]", AdminUtil.getSingleDisplayBranchNameForDropdown(BranchMap.getP()));
		assertEquals(name, AdminUtil.getSingleDropDownBranch("AU-B1", "IA"));
		assertEquals(Collections.singletonMap(name, branch), AdminUtil.getDisplayBranchNameForDropdown(branch));
		assertEquals(branch.getId(), AdminUtil.getAllDisplayBranchNamesForDropdown().get(name));
		// The P entry maps "P" to "P", while ordinary entries map to the branch's generated id.
		assertEquals("P", AdminUtil.getAllDisplayBranchNamesForDropdown().get("P"));
		assertEquals(branch.getId(), AdminUtil.getAllDisplayBranchNames().get(name).getId());
		// The provider's dropdown holds its branches plus "[N]" and "[P]", which end up after the
		// branch names.
		assertEquals(asList(name, "[N]", "[P]"), AdminUtil.createBranchList(AdminUtil.getAllDisplayBranchNamesForDropdown(provider)));
		// Passing false leaves out the N and P entries.
		assertEquals(Collections.singleton(name), AdminUtil.getAllDisplayBranchNamesForDropdown(provider, false).keySet());

		List<String> report = new ArrayList<String>();
		// The report variant also fills the given list in insertion order: "[P]", then "All", then
		// the branches.
		HashMap<String, Branch> reportBranches = AdminUtil.getAllDisplayBranchNamesForDropdown_Report(provider, report);
		assertEquals(asList("[P]", "All", name), report);
		// The "All" entry is a Branch whose id is "All".
		assertEquals("All", reportBranches.get("All").getId());
		assertEquals("P", reportBranches.get("[P]").getBranchId());
		// Sorted, "All" comes before "AU-B1 - IA", which plain String order would reverse because
		// 'U' sorts before 'l'.
		assertEquals(asList("All", name, "[P]"), AdminUtil.createBranchList(reportBranches));
		saveBranch(provider, "B1", "IA");
		// A second branch of the same provider adds one more entry ahead of the bracketed ones.
		assertEquals(asList(name, "B1 - IA", "[N]", "[P]"), AdminUtil.createBranchList(AdminUtil.getAllDisplayBranchNamesForDropdown(provider)));
	}

	@Test
	public void reportHelpers() throws Exception {
		Provider provider = saveProvider("AU-3", "Report Care", "WI");
		Branch branch = saveBranch(provider, "AU-B3", "WI");
		assertEquals("AU-B3 - WI", AdminUtil.getBranchReportName(branch.getId()));
		// By id, the report name is "branchId - name", while the Branch overload below gives
		// "branchId - stateCode".
		assertEquals("AU-B3 - AU-B3 office", AdminUtil.getReportBranchName(branch.getId()));
		assertEquals("All", AdminUtil.getReportBranchName("All"));
		// The special keys "All" and "P" come back unchanged, and an unknown id gives null.
		assertEquals("P", AdminUtil.getReportBranchName("P"));
		assertNull(AdminUtil.getReportBranchName("missing"));
		assertEquals("AU-B3 - WI", AdminUtil.getReportBranchName(branch));
		// The provider report name is "facilityName - facilityId", without the state.
		assertEquals("Report Care - AU-3", AdminUtil.getReportProviderName(provider.getId()));
		assertNull(AdminUtil.getReportProviderName("missing"));

		String doe = EncryptionUtil.en("Doe");
		// Name parts go in encrypted with EncryptionUtil.en; the output is last name, a comma,
		// first name, two spaces, then middle.
		assertEquals("Doe, John  Q", AdminUtil.getPatientReportName(EncryptionUtil.en("John"), EncryptionUtil.en("Q"), doe));
		// With the first name empty and the middle null, only the last name remains, with no
		// comma.
		assertEquals("Doe", AdminUtil.getPatientReportName("", null, doe));
		// The gender code is also passed encrypted, and null gives "".
		assertEquals("Female", AdminUtil.getPatientGender(EncryptionUtil.en("2")));
		assertEquals("", AdminUtil.getPatientGender(null));
		// The test expects the SSN text back as given.
		assertEquals("123-45-6789", AdminUtil.getReportMaskedSSN("123-45-6789"));

		// A string matching the input pattern is rewritten as MM/dd/yyyy; one that fails to parse
		// comes back unchanged.
		assertEquals("12/31/2025", AdminUtil.formatDateForReport("2025-12-31", "yyyy-MM-dd"));
		assertEquals("31.12.2025", AdminUtil.formatDateForReport("31.12.2025", "yyyy-MM-dd"));
		// GregorianCalendar months count from 0, so month 0 is January, and the Date overload pads
		// month and day to two digits.
		assertEquals("01/02/2026", AdminUtil.formatDateForReport(new GregorianCalendar(2026, 0, 2).getTime()));
		assertEquals("M1730 Pain\nCopyright\u00A9 Pfizer Inc. All rights reserved. Reproduced with permission.", AdminUtil.appendPfizer("M1730 Pain"));
		assertEquals("M0100 Reason", AdminUtil.appendPfizer("M0100 Reason"));
	}

	@Test
	public void table508MessageNamesEachColumnAndSaysBlankForAnEmptyCell() {
		// The Table needs a real SWT Display and Shell, and the shell is disposed in finally to
		// free native resources.
		Shell shell = new Shell(Display.getDefault());
		try {
			Table table = new Table(shell, SWT.NONE);
			new TableColumn(table, SWT.NONE).setText("Name");
			new TableColumn(table, SWT.NONE).setText("State");
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(new String[] { "Alpha", "" });
			// Each header and value is followed by a period and two spaces, and an empty cell is
			// read as "Blank".
			assertEquals("Providers.  Name.  Alpha.  State.  Blank.  ", AdminUtil.getTable508Message("Providers", table, item));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void cdacIsTheEmbeddedDatabaseOnAnOracleDialect() {
		// Takes the embedded database configuration of the current perspective, whose dialect this
		// test swaps.
		DatabaseConfiguration configuration = DatabasePlugin.getDefault().getEmbeddedDatabase(PerspectiveUtils.getCurrentPerspectiveId()).getConfiguration();
		assertFalse(AdminUtil.isTheUserCDAC());
		String dialect = configuration.getDialect();
		// Swapping in another Hibernate dialect class makes the check true; finally restores the
		// original so later tests see the embedded dialect.
		configuration.setProperty(AvailableSettings.DIALECT, "org.hibernate.dialect.Oracle12cDialect");
		try {
			assertTrue(AdminUtil.isTheUserCDAC());
		} finally {
			configuration.setProperty(AvailableSettings.DIALECT, dialect);
		}
	}
}
