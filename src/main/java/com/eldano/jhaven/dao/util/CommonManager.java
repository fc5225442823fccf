/*
 * Stateless helper that reads a User by primary key through a new UserDAO, letting SearchException
 * propagate to the caller.
 */
package com.eldano.jhaven.dao.util;

import com.eldano.jhaven.dao.UserDAO;
import com.eldano.jhaven.dao.dt.User;

import org.ifmc.qms.hibernate.SearchException;

public class CommonManager {
	public static CommonManager newInstance() {
		return new CommonManager();
	}

	public User findUserByUserId(String id) throws SearchException {
		return new UserDAO().find(id);
	}
}
