package org.ifmc.qms.hibernate;

/**
 * Stand-in for the QMS framework (outside code that can't be had): the checked
 * exception of a failed database call.
 */
public class HibernateException extends Exception {
	private static final long serialVersionUID = 1L;

	public HibernateException(Throwable cause) {
		super(cause);
	}
}
