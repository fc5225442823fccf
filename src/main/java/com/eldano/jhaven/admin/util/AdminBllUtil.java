/*
 * Static helpers for admin screens. Some find Gender, Race or Ethnicity records by description,
 * and some build lists of security role names. Others turn providers and branches into "name -
 * id(state)" display strings and parse such strings back. getDisplayProviderName produces the
 * format that getProviderFacId and getProviderName take apart, so both sides must change together.
 * Database failures go to ExceptionHandler and the method returns null; getAllDisplayProviderNames
 * returns an empty list instead.
 */
package com.eldano.jhaven.admin.util;

import com.eldano.jhaven.dao.EthnicityDAO;
import com.eldano.jhaven.dao.GenderDAO;
import com.eldano.jhaven.dao.ProviderDAO;
import com.eldano.jhaven.dao.RaceDAO;
import com.eldano.jhaven.dao.SecurityRoleDAO;
import com.eldano.jhaven.dao.UserDAO;
import com.eldano.jhaven.dao.dt.Branch;
import com.eldano.jhaven.dao.dt.Ethnicity;
import com.eldano.jhaven.dao.dt.Gender;
import com.eldano.jhaven.dao.dt.Provider;
import com.eldano.jhaven.dao.dt.Race;
import com.eldano.jhaven.dao.dt.SecurityRole;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.ifmc.qms.exception.ExceptionHandler;
import org.ifmc.qms.hibernate.HibernateException;
import org.ifmc.qms.hibernate.SearchException;
import org.ifmc.qms.hibernate.dao.CriteriaQuery;
import org.ifmc.qms.hibernate.dao.Order;

public class AdminBllUtil {
	public static Gender getSelectedGender(String description) {
		try {
			GenderDAO genderDao = new GenderDAO();
			// Loads every gender and scans them in memory. The first case-insensitive description
			// match wins. A null description never matches, so it yields null.
			List<Gender> genders = genderDao.find();
			for (Gender gender : genders) {
				if (gender.getDescription().equalsIgnoreCase(description)) {
					return gender;
				}
			}
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, false);
		}
		return null;
	}

	public static Race getSelectedRace(String description) {
		try {
			RaceDAO raceDao = new RaceDAO();
			List<Race> races = raceDao.find();
			for (Race race : races) {
				if (race.getDescription().equalsIgnoreCase(description)) {
					return race;
				}
			}
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, false);
		}
		return null;
	}

	public static Ethnicity getSelectedEthnicity(String description) {
		try {
			EthnicityDAO ethnicityDao = new EthnicityDAO();
			List<Ethnicity> ethnicities = ethnicityDao.find();
			for (Ethnicity ethnicity : ethnicities) {
				if (ethnicity.getDescription().equalsIgnoreCase(description)) {
					return ethnicity;
				}
			}
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, false);
		}
		return null;
	}

	public static String[] getUserTypeList(String userRole) {
		try {
			UserDAO userDao = new UserDAO();
			CriteriaQuery q = new CriteriaQuery();
			// Counts users whose securityRole id is "7"; the count decides below whether a role-7
			// caller sees every role.
			q.add(Restrictions.eq("securityRole.id", "7"));
			Integer sysAdmins = userDao.count(q);
			SecurityRoleDAO securityRoleDao = new SecurityRoleDAO();
			q = new CriteriaQuery();
			q.add(Restrictions.ne("description", "Application"));
			q.add(Order.asc("id"));
			List<SecurityRole> roles = securityRoleDao.find(q);
			List<String> items = new ArrayList<String>(roles.size());
			for (SecurityRole securityRole : roles) {
				// When the caller's role is "7" and fewer than two users hold role "7", only role
				// 7's description is offered. For example, with one such user the array has a
				// single entry. Otherwise every role except "Application" is listed in id order.
				if ("7".equals(userRole)) {
					if (sysAdmins < 2) {
						if ("7".equals(securityRole.getId())) {
							items.add(securityRole.getDescription());
						}
					} else {
						items.add(securityRole.getDescription());
					}
				} else {
					items.add(securityRole.getDescription());
				}
			}
			return items.toArray(new String[items.size()]);
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, false);
		}
		return null;
	}

	public static String[] getAllUserTypeList() {
		try {
			SecurityRoleDAO securityRoleDao = new SecurityRoleDAO();
			CriteriaQuery query = new CriteriaQuery();
			// Same role list as getUserTypeList, without the role-7 restriction.
			query.add(Restrictions.ne("description", "Application"));
			query.add(Order.asc("id"));
			List<SecurityRole> roles = securityRoleDao.find(query);
			List<String> items = new ArrayList<String>(roles.size());
			for (SecurityRole securityRole : roles) {
				items.add(securityRole.getDescription());
			}
			return items.toArray(new String[items.size()]);
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, false);
		}
		return null;
	}

	public static List<String> getDisplayProviderNames(
			Collection<Provider> providers) {
		List<String> providerNamesList = new ArrayList<String>();
		for (Provider provider : providers) {
			providerNamesList.add(getDisplayProviderName(provider));
		}
		return providerNamesList;
	}

	public static List<String> getDisplayBranchNames(
			Collection<Branch> branches) {
		List<String> branchNamesList = new ArrayList<String>();
		for (Branch branch : branches) {
			branchNamesList.add(getDisplayBranchName(branch));
		}
		return branchNamesList;
	}

	public static String getDisplayProviderName(Provider provider) {
		// Example: name "Acme", facilityId "123", state "IA" gives "Acme - 123(IA)".
		return provider.getFacilityName() + " - " + provider.getFacilityId()
				+ "(" + provider.getFacilityStateCode() + ")";
	}

	public static String getDisplayBranchName(Branch branch) {
		return branch.getName() + " - " + branch.getBranchId() + "("
				+ branch.getStateCode() + ")";
	}

	public static List<String> getAllDisplayProviderNames() {
		CriteriaQuery q = new CriteriaQuery();
		// Sorted by facilityId, then facilityName.
		q.getOrders().add(Order.asc("facilityId"));
		q.getOrders().add(Order.asc("facilityName"));
		List<String> providers = null;
		try {
			ProviderDAO pd = new ProviderDAO();
			// Only the three projected columns are fetched, in the index order the Object[]
			// overload below expects.
			List<Object[]> values = pd.find(q, new String[] { "facilityName",
					"facilityId", "facilityStateCode" });
			providers = getDisplayProviderNames(values);
		} catch (Throwable e) {
			providers = new ArrayList<String>();
		}
		return providers;
	}
	public static List<String> getDisplayProviderNames(
			List<Object[]> providers) {
		List<String> providerNamesList = new ArrayList<String>(providers.size());
		for (Object[] provider : providers) {
			providerNamesList.add(
					getDisplayProviderName(String.valueOf(provider[0]),
							String.valueOf(provider[1]),
							String.valueOf(provider[2]))
					);
		}
		return providerNamesList;
	}

	public static String getDisplayProviderName(String name, String facId,
			String stateCode) {
		return name + " - " + facId + "("
		+ stateCode + ")";
	}
	
	public static String getProviderFacId(String selectedProviderName){
		// Without a " - " separator the string cannot be one of the display names built above, so
		// null is returned.
		if (selectedProviderName == null || !selectedProviderName.contains(" - ")) {
			return null;
		}
		// the facility ID follows the last " - ", as the name may hold one too
		String facAndState = selectedProviderName.split(" - (?!.* - )")[1];
		// Example: "Acme - North - 123(IA)" splits to "123(IA)", then to "123".
		String justFac = facAndState.split("\\(")[0];
		System.out.println("getProviderFacId from AdminBllUtil "+ justFac);
		return justFac;
	}

	public static String getProviderName(String selectedProviderName) {
		// Returns everything before the last " - ", e.g. "Acme - North" from "Acme - North -
		// 123(IA)". With no separator the whole string comes back, and a null argument throws
		// NullPointerException.
		return selectedProviderName.split(" - (?!.* - )")[0];
	}

	/*
	 *		provides a Provider bean for the id passed in
	 */
	public static Provider getProviderFromID(String selectedProviderID){
		try {
			// A SearchException from the lookup is swallowed and reported to the caller as null.
			return new ProviderDAO().find(selectedProviderID);
		} catch (SearchException e) {
			return null;
		}
	}
}
