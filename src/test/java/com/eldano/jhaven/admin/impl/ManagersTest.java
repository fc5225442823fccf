/*
 * Exercises the provider, branch and preferences managers directly, as AdminUtil hands them out,
 * against the shared test database. Each test saves its own rows with distinct IDs. It then checks
 * the save events and every lookup, including null for an unknown key. Branch visibility is tested
 * by logging in users of different roles between calls.
 */
package com.eldano.jhaven.admin.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldano.jhaven.admin.IProviderManager;
import com.eldano.jhaven.admin.PluginFixture;
import com.eldano.jhaven.admin.util.AdminUtil;
import com.eldano.jhaven.dao.dt.Branch;
import com.eldano.jhaven.dao.dt.Preference;
import com.eldano.jhaven.dao.dt.Provider;
import com.eldano.jhaven.dao.dt.SelectedMeasure;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.criterion.Restrictions;
import org.ifmc.qms.hibernate.dao.CriteriaQuery;
import org.junit.Test;

public class ManagersTest extends PluginFixture {
	@Test
	public void providerManagerSavesAndFindsProviders() throws Exception {
		IProviderManager manager = AdminUtil.getProviderManager();
		// Collects each event's old value, so the test can check the key passed to save.
		List<Object> oldKeys = new ArrayList<Object>();
		PropertyChangeListener listener = event -> oldKeys.add(event.getOldValue());
		manager.addListener(listener);
		Provider provider = manager.createCartProvider();
		provider.setFacilityId("PM-1");
		provider.setFacilityName("Prairie Care");
		provider.setFacilityStateCode("IA");
		manager.save(provider, "old key");
		// This save comes after removal and must not add to oldKeys.
		manager.removeListener(listener);
		manager.save(provider, "not heard");
		assertEquals(asList("old key"), oldKeys);

		assertEquals("Prairie Care", manager.loadByProviderId(provider.getId()).getFacilityName());
		assertNull(manager.loadByProviderId("missing"));
		// retrieveCartProviderByMedicareId matches the provider's facility ID, here PM-1.
		assertEquals(provider.getId(), manager.retrieveCartProviderByMedicareId("PM-1").getId());
		assertNull(manager.retrieveCartProviderByMedicareId("missing"));
		assertEquals(provider.getId(), AdminUtil.getProviderManager().findByBusinessId("PM-1").getId());
		assertNull(AdminUtil.getProviderManager().findByBusinessId("missing"));
		// retrieveByQuery runs any Hibernate criterion; only one provider is named Prairie Care in
		// the test data.
		assertEquals(1, manager.retrieveByQuery(new CriteriaQuery().add(Restrictions.eq("facilityName", "Prairie Care"))).size());
		// Column 1 of each ID-and-name row holds the facility ID.
		assertTrue(column(manager.retrieveProviderMedicareIDandName(), 1).contains("PM-1"));
		List<Object[]> labels = AdminUtil.getProviderManager().retrieveProviderLabelInfo();
		// Column 3 of each label row holds the provider's generated id.
		assertTrue(column(labels, 3).contains(provider.getId()));
		int all = manager.retrieveAll().size();
		// The label list is the same size as retrieveAll, so there is one label row per provider.
		assertEquals(all, labels.size());
	}

	@Test
	public void branchManagerSavesAndFindsBranches() throws Exception {
		BranchManager manager = AdminUtil.getBranchManager();
		Branch branch = manager.createCartBranch();
		branch.setBranchId("BM-1");
		// The facility ID BMF-1 differs from the branch ID BM-1, showing that the Medicare-id and
		// business-id lookups match facilityId, not branchId.
		branch.setFacilityId("BMF-1");
		branch.setName("Lakeside");
		branch.setProvider(saveProvider("BMP-1", "Lake Care", "MN"));
		List<Object> oldKeys = new ArrayList<Object>();
		manager.addListener(event -> oldKeys.add(event.getOldValue()));
		manager.save(branch, "old key");
		assertEquals(asList("old key"), oldKeys);

		// loadByBranchId is given the generated id here.
		assertEquals("BM-1", manager.loadByBranchId(branch.getId()).getBranchId());
		assertNull(manager.loadByBranchId("missing"));
		assertEquals(branch.getId(), manager.retrieveCartBranchByMedicareId("BMF-1").getId());
		assertNull(manager.retrieveCartBranchByMedicareId("missing"));
		assertEquals(branch.getId(), manager.findByBusinessId("BMF-1").getId());
		assertNull(manager.findByBusinessId("missing"));
		// The branch from the query still reaches its Provider, so the provider's name can be read
		// through it.
		assertEquals("Lake Care", manager.retrieveByQuery(new CriteriaQuery().add(Restrictions.eq("name", "Lakeside"))).iterator().next().getProvider().getFacilityName());
	}

	@Test
	public void branchDataShowsEveryBranchToAdministratorsAndApplicationButOnlyTheirOwnToOthers() throws Exception {
		Provider own = saveProvider("BMP-2", "Own Care", "IL");
		Provider other = saveProvider("BMP-3", "Other Care", "WI");
		saveBranch(own, "BM-A", "IL");
		// Two BM-B branches of the other provider differ only in state, so per-row listings and
		// distinct-ID listings can be told apart.
		saveBranch(other, "BM-B", "WI");
		saveBranch(other, "BM-B", "IA");
		BranchManager manager = AdminUtil.getBranchManager();

		// With role id "1", the test expects only the own provider's branch.
		logIn(newUser(own, "1"));
		assertEquals(asList("BM-A"), column(manager.retrieveBranchData(false), 1));
		// Passing true appends the P and N rows, in that order, after the provider's branches.
		assertEquals(asList("BM-A", "P", "N"), column(manager.retrieveBranchData(true), 1));
		// retrieveBranchIDs returns the same single ID here.
		assertEquals(asList("BM-A"), column(manager.retrieveBranchIDs(), 1));

		// Users with roles "7" and "9" are expected to see branches of every provider. contains
		// and frequency are used because branches from other tests are also present.
		for (String roleId : new String[] { "7", "9" }) {
			logIn(newUser(own, roleId));
			List<Object> ids = column(manager.retrieveBranchData(false), 1);
			assertTrue(ids.contains("BM-A"));
			// retrieveBranchData keeps one row per branch, so BM-B appears twice, while
			// retrieveBranchIDs lists it once.
			assertEquals(2, Collections.frequency(ids, "BM-B"));
			// With false, the P and N rows are left out for these roles too.
			assertFalse(ids.contains("P") || ids.contains("N"));
			ids = column(manager.retrieveBranchIDs(), 1);
			assertTrue(ids.contains("BM-A"));
			assertEquals(1, Collections.frequency(ids, "BM-B"));
		}
	}

	@Test
	public void savePreferencesCreatesUpdatesAndDeletesAPreference() throws Exception {
		// savePreferences takes codes, topic, provider ID and version, while getPreferences takes
		// provider ID, version and topic.
		PreferencesManager.savePreferences(asList("M1", "M2"), "Heart", "PF-1", "10.6");
		assertEquals(codes("M1", "M2"), measures(PreferencesManager.getPreferences("PF-1", "10.6", "Heart")));
		// A second save for the same provider, version and topic replaces the codes rather than
		// adding to them: M1 is gone.
		PreferencesManager.savePreferences(asList("M2", "M3"), "Heart", "PF-1", "10.6");
		assertEquals(codes("M2", "M3"), measures(PreferencesManager.getPreferences("PF-1", "10.6", "Heart")));
		// A different topic creates a second preference for PF-1.
		PreferencesManager.savePreferences(asList("M4"), "Lung", "PF-1", "10.6");

		List<Preference> preferences = PreferencesManager.getPreferences("PF-1");
		assertEquals(2, preferences.size());
		assertEquals(codes("M4"), measures(PreferencesManager.getPreference(preferences, "Lung")));
		// getPreference picks from the given list by topic and gives null when none matches.
		assertNull(PreferencesManager.getPreference(preferences, "Kidney"));

		// Saving an empty code list deletes that preference, so the lookup returns null and PF-1
		// keeps only the Lung one.
		PreferencesManager.savePreferences(new ArrayList<String>(), "Heart", "PF-1", "10.6");
		assertNull(PreferencesManager.getPreferences("PF-1", "10.6", "Heart"));
		assertEquals(1, PreferencesManager.getPreferences("PF-1").size());
	}

	private static Set<String> codes(String... codes) {
		return new HashSet<String>(asList(codes));
	}

	/**
	 * Reduces a preference to its set of codes, so the comparison ignores order and
	 * SelectedMeasure identity.
	 */
	private static Set<String> measures(Preference preference) {
		Set<String> codes = new HashSet<String>();
		for (SelectedMeasure measure : preference.getSelectedMeasures()) {
			codes.add(measure.getCode());
		}
		return codes;
	}
}
