/*
 * Mapped ethnicity reference row; id and description come from DescribedEntity.
 */
package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;

@Entity
public class Ethnicity extends DescribedEntity {
}
