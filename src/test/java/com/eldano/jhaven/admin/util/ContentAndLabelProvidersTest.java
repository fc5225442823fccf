/*
 * Checks the label text that the branch, provider and version providers give each element, after
 * saving a provider and a branch through the fixture; it adds time periods to the shared current
 * project and clears them afterwards.
 */
package com.eldano.jhaven.admin.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldano.jhaven.admin.PluginFixture;
import com.eldano.jhaven.dao.dt.Provider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.ifmc.qms.project.TimePeriod;
import org.ifmc.qms.util.ProjectUtils;
import org.junit.Test;

public class ContentAndLabelProvidersTest extends PluginFixture {
	@Test
	public void viewersShowBranchesProvidersAndVersions() throws Exception {
		Provider provider = saveProvider("VP-1", "Valley Care", "KS");
		saveBranch(provider, "VP-B1", "KS");
		// With true, the list must hold "[P]" and "[N]" besides "VP-B1 - KS"; with false, the bare
		// id "VP-B1" and no "[P]".
		List<String> branches = labels(new BranchContentAndLabelProvider(true));
		assertTrue(branches.containsAll(asList("VP-B1 - KS", "[P]", "[N]")));
		List<String> branchIds = labels(new BranchContentAndLabelProvider(false));
		assertTrue(branchIds.contains("VP-B1"));
		assertFalse(branchIds.contains("[P]"));
		assertTrue(labels(new ProviderContentAndLabelProvider()).contains("Valley Care - VP-1(KS)"));

		// The current project is shared static state, so the finally block must clear these
		// periods before later tests run.
		List<TimePeriod> timePeriods = ProjectUtils.getCurrentProject().getTimePeriod();
		timePeriods.addAll(asList(new TimePeriod("10.6"), new TimePeriod("0.0"), new TimePeriod("3.1")));
		try {
			assertEquals(asList("2.10", "2.11", "3.1"), labels(new VersionContentAndLabelProvider()));
		} finally {
			// clear() empties the whole list, including any periods that were there before this
			// test.
			timePeriods.clear();
		}
	}

	private static List<String> labels(IStructuredContentProvider provider) {
		List<String> labels = new ArrayList<String>();
		// Passes null as the input, so each provider must find its elements without it; the cast
		// assumes one object is both content and label provider.
		for (Object element : provider.getElements(null)) {
			labels.add(((ILabelProvider) provider).getText(element));
		}
		return labels;
	}
}
