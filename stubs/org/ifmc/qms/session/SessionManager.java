package org.ifmc.qms.session;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the QMS framework (outside code that can't be had): gives the
 * same session for the same id.
 */
public class SessionManager {
	private static final Map<String, ISession> sessions = new ConcurrentHashMap<String, ISession>();

	public static SessionManager newInstance() {
		return new SessionManager();
	}

	public ISession getSession(String id) {
		return sessions.computeIfAbsent(id, key -> new Session());
	}

	private static class Session extends HashMap<String, Object> implements ISession {
		private static final long serialVersionUID = 1L;

		public Object getAttribute(String name) {
			return get(name);
		}

		public void setAttribute(String name, Object value) {
			put(name, value);
		}
	}
}
