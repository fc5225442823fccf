package org.ifmc.qms.project;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QMS framework (outside code that can't be had): a project
 * and its time periods.
 */
public class Project {
	private final List<TimePeriod> timePeriod = new ArrayList<TimePeriod>();

	public List<TimePeriod> getTimePeriod() {
		return timePeriod;
	}
}
