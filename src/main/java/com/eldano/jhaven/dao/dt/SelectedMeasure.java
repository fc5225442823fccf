/*
 * One chosen measure code, stored as a child row of a Preference.
 */
package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;

@Entity
public class SelectedMeasure extends AbstractEntity {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
