/*
 * Persistent branch of a provider: its own branch ID, name, facility ID and state code, plus a
 * many-to-one link to the owning Provider. The inherited id is annotated on its field, so JPA maps
 * fields directly and getters add no columns.
 */
package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class Branch extends AbstractEntity {
	/**
	 * Business key shown in lists and reports; the tests save two branches with the same branchId
	 * that differ only in state code.
	 */
	private String branchId;
	private String name;
	private String facilityId;
	private String facilityStateCode;
	/**
	 * Foreign key to the owning Provider; nothing here keeps the provider's facilityId in step
	 * with this branch's own facilityId.
	 */
	@ManyToOne
	private Provider provider;

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFacilityId() {
		return facilityId;
	}

	public void setFacilityId(String facilityId) {
		this.facilityId = facilityId;
	}

	public String getFacilityStateCode() {
		return facilityStateCode;
	}

	public void setFacilityStateCode(String facilityStateCode) {
		this.facilityStateCode = facilityStateCode;
	}

	/** The state under the name the admin utilities read it by. */
	public String getStateCode() {
		// Reads the same field as getFacilityStateCode; with no setter or field of its own it adds
		// nothing to the mapping.
		return facilityStateCode;
	}

	public Provider getProvider() {
		return provider;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}
}
