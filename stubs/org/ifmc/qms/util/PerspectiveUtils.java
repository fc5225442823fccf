package org.ifmc.qms.util;

/**
 * Stand-in for the QMS framework (outside code that can't be had): there is no
 * workbench here, so the current perspective is always the same one.
 */
public class PerspectiveUtils {
	public static String getCurrentPerspectiveId() {
		return "org.ifmc.qms.perspective";
	}
}
