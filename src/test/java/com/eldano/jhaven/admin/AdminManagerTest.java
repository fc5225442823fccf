/*
 * Checks AdminManager against the test database. Providers and branches saved through the fixture
 * come back ordered and filtered, patients are stored, users are listed, and save events reach
 * listeners. Rows saved here stay in the shared database, so assertions compare relative positions
 * instead of whole lists.
 */
package com.eldano.jhaven.admin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.eldano.jhaven.dao.PatientDAO;
import com.eldano.jhaven.dao.dt.Branch;
import com.eldano.jhaven.dao.dt.Patient;
import com.eldano.jhaven.dao.dt.Provider;
import com.eldano.jhaven.dao.dt.User;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdminManagerTest extends PluginFixture {
	private final AdminManager manager = AdminManager.getInstance();

	@Test
	public void savedProvidersComeBackOrderedByFacilityId() throws Exception {
		// AM-2 is saved before AM-1, so the order check proves sorting by facility ID rather than
		// insertion order.
		saveProvider("AM-2", "Second", "IL");
		Provider first = saveProvider("AM-1", "First", "IA");

		List<String> facilityIds = new ArrayList<String>();
		for (Provider provider : manager.getProviders()) {
			facilityIds.add(provider.getFacilityId());
		}
		// Relative indexes are compared because providers saved by other tests share the list.
		assertTrue(facilityIds.indexOf("AM-1") < facilityIds.indexOf("AM-2"));
		assertEquals("First", manager.getProviders(first).iterator().next().getFacilityName());
		// getProviders(provider) narrows the list to that one provider.
		assertEquals(1, manager.getProviders(first).size());
		assertEquals(first.getId(), manager.getProvidersWithId(first.getId()).iterator().next().getId());
	}

	@Test
	public void savedBranchesComeBackByProviderAndId() throws Exception {
		Provider provider = saveProvider("AM-3", "Third", "IL");
		// Branches are saved out of order, and AM-B3 belongs to another provider, so both the
		// provider filter and the branchId sort are tested.
		saveBranch(provider, "AM-B2", "IL");
		Branch first = saveBranch(provider, "AM-B1", "IL");
		saveBranch(saveProvider("AM-4", "Fourth", "WI"), "AM-B3", "WI");

		assertEquals(asList("AM-B1", "AM-B2"), branchIds(manager.getBranches(provider)));
		assertEquals(asList("AM-B1", "AM-B2"), branchIds(manager.getBranches(provider.getId())));
		List<String> all = branchIds(manager.getBranches());
		// The all-branches list is checked only for the relative order of the three new branch
		// IDs.
		assertTrue(all.indexOf("AM-B1") < all.indexOf("AM-B2") && all.indexOf("AM-B2") < all.indexOf("AM-B3"));
		assertEquals(asList("AM-B1"), branchIds(manager.getBranchesWithId(first.getId())));
	}

	@Test
	public void savedPatientIsStoredAndUsersAreListed() throws Exception {
		// savePatient is called with a null old key.
		Patient patient = manager.savePatient(manager.createNewPatient(), null);
		assertNotNull(new PatientDAO().find(patient.getId()));
		List<String> userIds = new ArrayList<String>();
		for (User user : manager.getUsers()) {
			userIds.add(user.getId());
		}
		// The test database is expected to hold the "default" user.
		assertTrue(userIds.contains("default"));
	}

	@Test
	public void listenersGetEachSaveWithItsOldKeyUntilRemoved() throws Exception {
		List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		PropertyChangeListener listener = events::add;
		Provider provider = manager.createNewProvider();
		provider.setFacilityId("AM-5");
		Branch branch = manager.createNewBranch();
		branch.setBranchId("AM-B5");
		// The listener is added only after the objects are created, so only the saves can be
		// counted.
		manager.addListener(listener);
		manager.saveProvider(provider, "provider key");
		manager.saveBranch(branch, "branch key");
		Patient patient = manager.savePatient(manager.createNewPatient(), "patient key");
		manager.removeListener(listener);
		// This save comes after removal, so a count of three shows the listener no longer hears
		// saves.
		manager.saveProvider(provider, "not heard");

		assertEquals(3, events.size());
		assertEvent(events.get(0), AdminManager.PROVIDER_PROPERTY, "provider key", provider);
		assertEvent(events.get(1), AdminManager.BRANCH_PROPERTY, "branch key", branch);
		assertEvent(events.get(2), AdminManager.PATIENT_PROPERTY, "patient key", patient);
	}

	/**
	 * Each event carries the property constant as its name, the key passed to the save as old
	 * value and the saved object as new value.
	 */
	private static void assertEvent(PropertyChangeEvent event, String property, String oldKey, Object saved) {
		assertEquals(property, event.getPropertyName());
		assertEquals(oldKey, event.getOldValue());
		assertEquals(saved, event.getNewValue());
	}
}
