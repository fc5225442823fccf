package com.eldano.jhaven.dao.dt;

import javax.persistence.MappedSuperclass;

/**
 * A reference row: an id and its description.
 */
@MappedSuperclass
public abstract class DescribedEntity extends AbstractEntity {
	/**
	 * Reference rows are matched by this text, with case ignored, in the admin lookups.
	 */
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
