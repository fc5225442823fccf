/*
 * Patient entity with only the inherited generated string id mapped.
 */
package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;

@Entity
public class Patient extends AbstractEntity {
}
