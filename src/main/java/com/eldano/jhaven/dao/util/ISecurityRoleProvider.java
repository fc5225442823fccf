/*
 * Implemented by User to expose its single primary SecurityRole.
 */
package com.eldano.jhaven.dao.util;

import com.eldano.jhaven.dao.dt.SecurityRole;

public interface ISecurityRoleProvider {
	SecurityRole getSecurityRole();
}
