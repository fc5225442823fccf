/*
 * Hibernate data access for Patient entities, typed by Patient.class.
 */
package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.Patient;

import org.ifmc.qms.hibernate.dao.HibernateDAO;

public class PatientDAO extends HibernateDAO<Patient> {
	public PatientDAO() {
		super(Patient.class);
	}
}
