package org.ifmc.qms.hibernate;

/**
 * Stand-in for the QMS framework (outside code that can't be had): the checked
 * exception of a failed database read.
 */
public class SearchException extends HibernateException {
	private static final long serialVersionUID = 1L;

	public SearchException(Throwable cause) {
		super(cause);
	}
}
