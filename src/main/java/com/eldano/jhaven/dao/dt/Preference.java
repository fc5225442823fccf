/*
 * Stores one provider's chosen measure codes for a topic and version. The codes are kept as child
 * SelectedMeasure rows, which are saved, loaded and deleted along with the preference.
 */
package com.eldano.jhaven.dao.dt;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

@Entity
public class Preference extends AbstractEntity {
	/**
	 * providerId, version and topicName are plain strings, not associations; the tests look a
	 * preference up by these three values.
	 */
	private String providerId;
	private String version;
	private String topicName;
	/**
	 * Cascade ALL saves new measures with the preference, orphanRemoval deletes rows dropped from
	 * the set, and EAGER fills the set when the preference is read. preference_id is the foreign
	 * key column on the SelectedMeasure table. SelectedMeasure defines no equals or hashCode, so
	 * the set compares by identity and can hold two measures with the same code.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	@JoinColumn(name = "preference_id")
	private Set<SelectedMeasure> selectedMeasures = new HashSet<SelectedMeasure>();

	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public Set<SelectedMeasure> getSelectedMeasures() {
		return selectedMeasures;
	}

	public void setSelectedMeasures(Set<SelectedMeasure> selectedMeasures) {
		this.selectedMeasures = selectedMeasures;
	}
}
