package org.ifmc.qms.security.dao;

/**
 * Stand-in for the QMS framework (outside code that can't be had): a security
 * role a user can hold.
 */
public interface ISecurityRole {
	String getDescription();
}
