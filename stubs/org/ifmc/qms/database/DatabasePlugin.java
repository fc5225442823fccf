package org.ifmc.qms.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the QMS framework (outside code that can't be had): keeps one
 * embedded database a perspective.
 */
public class DatabasePlugin {
	private static final DatabasePlugin plugin = new DatabasePlugin();
	private final Map<String, EmbeddedDatabase> databases = new ConcurrentHashMap<String, EmbeddedDatabase>();

	public static DatabasePlugin getDefault() {
		return plugin;
	}

	public EmbeddedDatabase getEmbeddedDatabase(String perspectiveId) {
		return databases.computeIfAbsent(perspectiveId, id -> new EmbeddedDatabase());
	}
}
