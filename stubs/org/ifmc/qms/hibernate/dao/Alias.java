package org.ifmc.qms.hibernate.dao;

/**
 * Stand-in for the QMS framework (outside code that can't be had): joins the
 * association at path under an alias that restrictions can name.
 */
public class Alias {
	final String path;
	final String alias;

	public Alias(String path, String alias) {
		this.path = path;
		this.alias = alias;
	}
}
