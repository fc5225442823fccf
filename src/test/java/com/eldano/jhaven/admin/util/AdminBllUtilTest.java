/*
 * Checks AdminBllUtil's lookups and name formatting: reference rows by description, offered user
 * types by role, and provider and branch display names. Display names are parsed back by splitting
 * at the last " - ".
 */
package com.eldano.jhaven.admin.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldano.jhaven.admin.PluginFixture;
import com.eldano.jhaven.dao.UserDAO;
import com.eldano.jhaven.dao.dt.Provider;
import com.eldano.jhaven.dao.dt.User;

import org.junit.Test;

public class AdminBllUtilTest extends PluginFixture {
	/**
	 * The user types expected, in this order; Application is never among them.
	 */
	private static final String[] ALL_BUT_APPLICATION = { "Data Entry", "View Only", "CDAC Abstractor", "System Administrator" };

	@Test
	public void referenceRowsAreFoundByDescriptionIgnoringCase() {
		// Descriptions are matched ignoring case, and an unknown description gives null.
		assertEquals("2", AdminBllUtil.getSelectedGender("female").getId());
		assertEquals("Asian", AdminBllUtil.getSelectedRace("ASIAN").getDescription());
		assertEquals("1", AdminBllUtil.getSelectedEthnicity("hispanic or latino").getId());
		assertNull(AdminBllUtil.getSelectedGender("Unknown"));
	}

	@Test
	public void userTypesNeverOfferApplication() {
		assertArrayEquals(ALL_BUT_APPLICATION, AdminBllUtil.getAllUserTypeList());
		assertArrayEquals(ALL_BUT_APPLICATION, AdminBllUtil.getUserTypeList("1"));
	}

	@Test
	public void theOnlySystemAdministratorIsOfferedOnlyThatRole() throws Exception {
		UserDAO users = new UserDAO();
		User first = newUser(null, "7");
		User second = newUser(null, "7");
		users.save(first);
		try {
			// With only one such user saved, that role's list offers System Administrator alone;
			// once a second is saved, it offers all four.
			assertArrayEquals(new String[] { "System Administrator" }, AdminBllUtil.getUserTypeList("7"));
			users.save(second);
			assertArrayEquals(ALL_BUT_APPLICATION, AdminBllUtil.getUserTypeList("7"));
		} finally {
			// Both users are deleted so that other tests, such as the admin-count one, see the
			// original set.
			users.delete(first);
			users.delete(second);
		}
	}

	@Test
	public void providerAndBranchDisplayNames() throws Exception {
		Provider provider = saveProvider("BU-1", "Bluff Care", "MO");
		String name = "Bluff Care - BU-1(MO)";
		assertEquals(asList(name), AdminBllUtil.getDisplayProviderNames(asList(provider)));
		assertTrue(AdminBllUtil.getAllDisplayProviderNames().contains(name));
		assertEquals("BU-1", AdminBllUtil.getProviderFacId(name));
		assertEquals("Bluff Care", AdminBllUtil.getProviderName(name));
		// A name containing " - " is split at its last occurrence, so "North - South Care" stays
		// whole and BU-2 loses its "(MO)" suffix.
		assertEquals("BU-2", AdminBllUtil.getProviderFacId("North - South Care - BU-2(MO)"));
		assertEquals("North - South Care", AdminBllUtil.getProviderName("North - South Care - BU-2(MO)"));
		// Without the separator, this util returns null, where AdminUtil returns the text itself.
		assertNull(AdminBllUtil.getProviderFacId("Bluff Care"));
		assertEquals(provider.getId(), AdminBllUtil.getProviderFromID(provider.getId()).getId());
		assertNull(AdminBllUtil.getProviderFromID("missing"));
		// The branch display name is "name - branchId(state)", with the name coming from
		// saveBranch as "BU-B1 office".
		assertEquals(asList("BU-B1 office - BU-B1(MO)"), AdminBllUtil.getDisplayBranchNames(asList(saveBranch(provider, "BU-B1", "MO"))));
	}
}
