package com.eldano.jhaven.dao.dt;

/**
 * The lightweight user that callers hand in: only its id, to look the full
 * User up by.
 */
public class UserLT {
	/**
	 * Only the id is kept; role checks load the full User by it.
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
