package org.ifmc.qms.exception;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the QMS framework (outside code that can't be had): logs the
 * exception; there is no workbench to show a dialog in.
 */
public class ExceptionHandler {
	public static void handleException(Throwable t, boolean showDialog) {
		Logger.getLogger(ExceptionHandler.class.getName()).log(Level.SEVERE, String.valueOf(t.getMessage()), t);
	}
}
