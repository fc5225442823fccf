package com.eldano.jhaven.dao.dt;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

/**
 * The String id that every entity has; new objects get a generated one.
 */
@MappedSuperclass
public abstract class AbstractEntity {
	/**
	 * The generator name "uuid" ties GeneratedValue to the uuid2 strategy, so renaming one without
	 * the other breaks id generation.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
