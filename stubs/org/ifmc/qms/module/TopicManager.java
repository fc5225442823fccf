package org.ifmc.qms.module;

import org.eclipse.emf.edit.provider.Disposable;

/**
 * Stand-in for the QMS framework (outside code that can't be had): the topic
 * manager that the admin plug-in makes and disposes; nothing of it is called.
 */
public class TopicManager extends Disposable {
	private static final long serialVersionUID = 1L;
}
