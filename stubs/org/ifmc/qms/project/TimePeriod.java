package org.ifmc.qms.project;

/**
 * Stand-in for the QMS framework (outside code that can't be had): a time
 * period of a project and its measure version.
 */
public class TimePeriod {
	private final String version;

	public TimePeriod(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}
}
