package org.ifmc.qms.database;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;

/**
 * Stand-in for the QMS framework (outside code that can't be had): the embedded
 * database, configured from the hibernate.cfg.xml on the class path.
 */
public class EmbeddedDatabase {
	private final DatabaseConfiguration configuration = new DatabaseConfiguration();
	private SessionFactory sessionFactory;

	public DatabaseConfiguration getConfiguration() {
		return configuration;
	}

	public synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			sessionFactory = configuration.buildSessionFactory();
		}
		return sessionFactory;
	}

	public static class DatabaseConfiguration extends Configuration {
		DatabaseConfiguration() {
			configure();
		}

		public String getDialect() {
			return getProperty(AvailableSettings.DIALECT);
		}
	}
}
