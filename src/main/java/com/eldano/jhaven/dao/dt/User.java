/*
 * Application user mapped to table APP_USER, linked to a Provider, to one primary SecurityRole and
 * to an eagerly loaded collection of held roles. ISecurityRoleProvider exposes the primary role,
 * while the held roles form a separate many-to-many set.
 */
package com.eldano.jhaven.dao.dt;

import com.eldano.jhaven.dao.util.ISecurityRoleProvider;

import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.ifmc.qms.security.dao.ISecurityRole;

@Entity
@Table(name = "APP_USER")
public class User extends AbstractEntity implements ISecurityRoleProvider {
	@ManyToOne
	private Provider provider;
	/**
	 * The single role returned through ISecurityRoleProvider; the tests' admin, view-only and
	 * data-entry checks follow it.
	 */
	@ManyToOne
	private SecurityRole securityRole;
	/**
	 * targetEntity is needed because the element type is the ISecurityRole interface, which
	 * Hibernate cannot map by itself. Each element is a SecurityRole row linked through a join
	 * table. The collection starts empty, so newUser can add to it without a null check.
	 */
	@ManyToMany(targetEntity = SecurityRole.class, fetch = FetchType.EAGER)
	private Collection<ISecurityRole> securityRoles = new ArrayList<ISecurityRole>();

	public Provider getProvider() {
		return provider;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	public SecurityRole getSecurityRole() {
		return securityRole;
	}

	public void setSecurityRole(SecurityRole securityRole) {
		this.securityRole = securityRole;
	}

	public Collection<ISecurityRole> getSecurityRoles() {
		return securityRoles;
	}

	public void setSecurityRoles(Collection<ISecurityRole> securityRoles) {
		this.securityRoles = securityRoles;
	}
}
