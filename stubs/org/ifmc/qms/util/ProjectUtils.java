package org.ifmc.qms.util;

import org.ifmc.qms.project.Project;

/**
 * Stand-in for the QMS framework (outside code that can't be had): the one
 * current project, which the host fills.
 */
public class ProjectUtils {
	private static final Project project = new Project();

	public static Project getCurrentProject() {
		return project;
	}
}
