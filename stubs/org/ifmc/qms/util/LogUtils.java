package org.ifmc.qms.util;

import java.util.logging.Logger;

/**
 * Stand-in for the QMS framework (outside code that can't be had): logs a
 * message under its category at debug level.
 */
public class LogUtils {
	public static void log(String message, String category) {
		Logger.getLogger(category).fine(message);
	}
}
