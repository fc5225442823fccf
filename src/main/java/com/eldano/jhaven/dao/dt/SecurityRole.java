/*
 * Mapped security role whose description serves as both its display text and its toString value.
 */
package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;

import org.ifmc.qms.security.dao.ISecurityRole;

@Entity
public class SecurityRole extends DescribedEntity implements ISecurityRole {
	public String toString() {
		return getDescription();
	}
}
