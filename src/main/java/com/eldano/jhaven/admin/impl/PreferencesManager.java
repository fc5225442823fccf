/*
 * Stores each provider's selected measures as one Preference per provider, version and topic.
 * savePreferences looks up the matching preference and deletes it when the new selection is empty.
 * Otherwise it creates the preference if absent, reconciles its measure set with the selection and
 * saves it.
 */
package com.eldano.jhaven.admin.impl;

import com.eldano.jhaven.dao.PreferenceDAO;
import com.eldano.jhaven.dao.dt.Preference;
import com.eldano.jhaven.dao.dt.SelectedMeasure;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.criterion.Restrictions;
import org.ifmc.qms.hibernate.HibernateException;
import org.ifmc.qms.hibernate.SearchException;
import org.ifmc.qms.hibernate.dao.CriteriaQuery;

public class PreferencesManager {
	/**
	 * Keeps existing SelectedMeasure objects for names that are still selected, adds new ones and
	 * removes the rest. Example: with current {A, B} and selection [B, C], B is found and taken
	 * out of the removal set, C is created and added, then A, the only entry left in the removal
	 * set, is removed, giving {B, C}.
	 */
	private static void updateSelectedMeasures(Preference pref, List<String> selMeasureList) {
		Set<SelectedMeasure> remove = new HashSet<SelectedMeasure>(pref.getSelectedMeasures());
		for(String measure : selMeasureList) {
			// Because the lookup searches the live set, a name repeated in the list finds the
			// object added for its first occurrence.
			SelectedMeasure sm = getSelectedMeasure(pref.getSelectedMeasures(), measure);
			remove.remove(sm);
			pref.getSelectedMeasures().add(sm);
		}
		pref.getSelectedMeasures().removeAll(remove);
	}
	
	private static SelectedMeasure getSelectedMeasure(Set<SelectedMeasure> measures, String name) {
		for(SelectedMeasure sm : measures) {
			if(sm.getCode().equals(name)) {
				return sm;
			}
		}
		SelectedMeasure selMeasure = new SelectedMeasure();
		selMeasure.setCode(name);
		return selMeasure;
	}
	
	public static Preference getPreferences(String providerDbId, String version,
            String topicName) throws SearchException {
        PreferenceDAO dao = new PreferenceDAO();
        CriteriaQuery query = new CriteriaQuery();
        query.add(Restrictions.eq("providerId", providerDbId));
        query.add(Restrictions.eq("version", version));
        query.add(Restrictions.eq("topicName", topicName));
        List<Preference> preferences = dao.find(query);
        // Only the first matching preference is returned; null means none exists for that
        // provider, version and topic.
        if(!preferences.isEmpty()) {
            return preferences.iterator().next();
        }
        return null;
    }
    
    public static List<Preference> getPreferences(String providerDbId) throws SearchException {
        PreferenceDAO dao = new PreferenceDAO();
        CriteriaQuery query = new CriteriaQuery();
        query.add(Restrictions.eq("providerId", providerDbId));
        return dao.find(query);
	}
    
    public static void savePreferences(List<String> selMeasureList, String topicName, String providerId,
            String version) throws HibernateException {
        Preference pref = PreferencesManager.getPreferences(providerId, version, topicName);
        PreferenceDAO dao = new PreferenceDAO();
        // A null or empty selection removes the stored preference instead of saving one with no
        // measures.
        if(selMeasureList==null || selMeasureList.isEmpty()) {
            if(pref!=null) dao.delete(pref);
        } else {
            if(pref==null) pref = createProviderPreference(providerId,topicName,version);
            updateSelectedMeasures(pref, selMeasureList);
            dao.save(pref);
        }

    }
    
    public static Preference getPreference(Collection<Preference> prefs, String topic) {
        for(Preference p : prefs) {
            if(p.getTopicName().equals(topic)) {
                return p;
            }
        }
        return null;
    }

    private static Preference createProviderPreference(String providerId, String topic, String version) {
        Preference pref = new Preference();
        pref.setProviderId(providerId);
        pref.setTopicName(topic);
        pref.setVersion(version);
        return pref;
    }
}
