/*
 * Mapped gender reference row; id and description come from DescribedEntity.
 */
package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;

@Entity
public class Gender extends DescribedEntity {
}
