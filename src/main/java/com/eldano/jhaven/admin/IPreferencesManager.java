/*
 * Declares one operation that saves a provider's preferences from a map of topics to measure
 * lists.
 */
package com.eldano.jhaven.admin;

import com.eldano.jhaven.dao.dt.Provider;

import java.util.List;
import java.util.Map;

import org.ifmc.qms.hibernate.HibernateException;

public interface IPreferencesManager {

    void saveProviderPref(Map<String, List<String>> topicMeasures, Provider selProvider, String caller)
            throws HibernateException;

}
