/*
 * Persistent care provider holding a facility ID, name and state code; branches and users point to
 * it through many-to-one links.
 */
package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;

@Entity
public class Provider extends AbstractEntity {
	/**
	 * Business key: the tests find providers by it and display them as "facilityName -
	 * facilityId(stateCode)", e.g. "Alpha Care - AU-1(IL)".
	 */
	private String facilityId;
	private String facilityName;
	private String facilityStateCode;

	public String getFacilityId() {
		return facilityId;
	}

	public void setFacilityId(String facilityId) {
		this.facilityId = facilityId;
	}

	public String getFacilityName() {
		return facilityName;
	}

	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}

	public String getFacilityStateCode() {
		return facilityStateCode;
	}

	public void setFacilityStateCode(String facilityStateCode) {
		this.facilityStateCode = facilityStateCode;
	}
}
