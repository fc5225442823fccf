package org.ifmc.qms.session;

/**
 * Stand-in for the QMS framework (outside code that can't be had): the
 * attributes of one perspective's session, such as the logged-in "USER".
 */
public interface ISession {
	Object getAttribute(String name);

	void setAttribute(String name, Object value);
}
