/*
 * Static helpers that turn Provider and Branch records into display strings for dropdowns and
 * reports, map those strings back to records or IDs, and answer role questions about users. The
 * map builders fetch through AdminManager, print any lookup failure and then return whatever map
 * they have built so far. They key each map by the display text the list builders later sort, so a
 * UI selection can be looked up again in the same map. getProviderFacId and getCARTProvider
 * reverse the "name - facId(state)" text made by getSingleDisplayProviderName. The parameterless
 * role checks read the User stored in the session of the current perspective.
 */
package com.eldano.jhaven.admin.util;

import com.eldano.jhaven.admin.AdminManager;
import com.eldano.jhaven.admin.AdminPlugin;
import com.eldano.jhaven.admin.impl.BranchManager;
import com.eldano.jhaven.admin.impl.ProviderManager;
import org.ifmc.qms.exception.ExceptionHandler;
import com.eldano.jhaven.dao.ProviderDAO;
import com.eldano.jhaven.dao.dt.Branch;
import com.eldano.jhaven.dao.dt.Provider;
import com.eldano.jhaven.dao.dt.SecurityRole;
import com.eldano.jhaven.dao.dt.User;
import com.eldano.jhaven.dao.dt.UserLT;
import com.eldano.jhaven.dao.util.BranchMap;
import com.eldano.jhaven.dao.util.CommonManager;
import com.eldano.jhaven.dao.util.ISecurityRoleProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.hibernate.criterion.Restrictions;
import org.ifmc.qms.database.DatabasePlugin;
import org.ifmc.qms.hibernate.HibernateException;
import org.ifmc.qms.hibernate.SearchException;
import org.ifmc.qms.hibernate.dao.CriteriaQuery;
import org.ifmc.qms.module.TopicManager;
import org.ifmc.qms.security.dao.ISecurityRole;
import org.ifmc.qms.session.ISession;
import org.ifmc.qms.session.SessionManager;
import org.ifmc.qms.util.EncryptionUtil;
import org.ifmc.qms.util.PerspectiveUtils;

public class AdminUtil {

	/**
	 * Role names are compared against SecurityRole descriptions; userHasRole uses exact,
	 * case-sensitive equals, so these must match stored descriptions character for character.
	 */
	private static final String CDAC_ABSTRACTOR_ROLE = "CDAC Abstractor";
	private static final String ADMIN_ROLE = "System Administrator";
	private static final String APPLICATION_ROLE = "Application";
	/**
	 * Both the abstractor and manager constants hold the same description, so checks made with
	 * either one give the same answer.
	 */
	public static final String ABSTRACTOR_ROLE = "Data Entry";
	public static final String MANAGER_ROLE = "Data Entry";
	public static final String VIEW_ONLY_ROLE = "View Only";
	
	/**
	 * The TreeSet sorts the names and drops duplicates, so two providers with identical name,
	 * facility ID and state appear once.
	 */
	public static Set<String> getDisplayProviderNames(Collection<Provider> cartProviders) {
		Set<String> providerNamesList = new TreeSet<String>();
		for(Provider p:cartProviders) {
			providerNamesList.add(getSingleDisplayProviderName(p));
		}
		return providerNamesList;
	}
	
	/**
	 * Java picks this overload over the Collection one whenever the argument's static type is a
	 * Set; the result is the same.
	 */
	public static Set<String> getDisplayProviderNames(Set<Provider> providers) {
		Set<String> providerNamesList = new TreeSet<String>();
		for(Provider provider:providers) {
			providerNamesList.add(getSingleDisplayProviderName(provider));
		}
		return providerNamesList;
	}
	
	/**
	 * The session is looked up by the current perspective ID and the user is read from its "USER"
	 * attribute; the is* checks below all start here.
	 */
	public static User getLoggedInUser() {
		ISession session = SessionManager.newInstance().getSession(PerspectiveUtils.getCurrentPerspectiveId());
		return (User)session.getAttribute("USER");
	}
	
	public static boolean isViewOnly () {
		return isTheUserViewOnly(getLoggedInUser());
		
	}
	
	public static boolean isAdmin () {
		return isUserSystemAdmin(getLoggedInUser());
		
	}
	
	public static boolean isDataEntry () {
		return isTheUserDataEntry(getLoggedInUser());
		
	}
	
	public static boolean isDefaultUser() {
		return isUserApplicationRole(getLoggedInUser());
	}	
	
	/**
	 * Returns a one-entry map from display text to provider ID, matching the shape of the dropdown
	 * maps below.
	 */
	public static HashMap<String,String> getDisplayProviderNamesHashMap(Provider p) {
		HashMap<String,String> providerMap = new HashMap<String,String>();

			String displayName = getSingleDisplayProviderName(p);
			String realKey = p.getId();

			providerMap.put(displayName, realKey);
		
		return providerMap;
	}
		
	/**
	 * If the lookup throws HibernateException the trace is printed and an empty map is returned;
	 * providers with equal display text collapse to one key, and the last one iterated wins.
	 */
	public static HashMap<String,String> getAllDisplayProviderNamesForDropdown(Provider p) throws SearchException {	
		Collection<Provider> providers = null;
		try {
			 providers = AdminManager.getInstance().getProviders(p);
		} catch (HibernateException e) {
			e.printStackTrace();
		}
		HashMap<String,String> providerMap = new HashMap<String,String>();
		if(providers != null) {
			for(Provider provider:providers) {		
				String displayName = getSingleDisplayProviderName(provider);
				String realKey = provider.getId();
				providerMap.put(displayName, realKey);
			}
			return providerMap;
		} else {
			return providerMap;
		}
	}
	
	/**
	 * Null fields become empty strings, so a provider with name "North", facility ID "123" and
	 * state "IA" gives "North - 123(IA)", and one with only the ID gives " - 123()". The final
	 * replace strips any "null - " text, for example from a name stored as the word null.
	 */
	public static String getSingleDisplayProviderName(Provider p) {
		if(p != null) { 
			String name = "";
			if(p.getFacilityName() != null) {
				name = p.getFacilityName();
			}
			
			String facId = "";
			if(p.getFacilityId() != null) {
				facId = p.getFacilityId();
			}
		
			String state = "";
			if(p.getFacilityStateCode() != null) {
				state = p.getFacilityStateCode();
			}
			return new StringBuilder(name).append(" - ").append(facId).append("(").append(state).append(")").toString().replace("null - ", "");
		} else {
			return "";
		}
	}
	
	/**
	 * Runs an ID-equality criteria query and keeps the last provider the loop sees, then formats
	 * it the same way as getSingleDisplayProviderName; with no match it returns "".
	 */
	public static String getSingleDisplayProviderNameFromID(String pID) {
		
		Provider p = null;
		ProviderDAO pDAO = new ProviderDAO();
		CriteriaQuery pCQ = new CriteriaQuery();
		pCQ.add(Restrictions.eq("id",pID));
		Collection<Provider> provCol = null;
		try{
			provCol = pDAO.find(pCQ);			
		} catch (SearchException e){
			e.printStackTrace();
		}
		for (Provider prov : provCol){
			p = prov;
		}
		if(p != null) { 
			String name = "";
			if(p.getFacilityName() != null) {
				name = p.getFacilityName();
			}
			
			String facId = "";
			if(p.getFacilityId() != null) {
				facId = p.getFacilityId();
			}
		
			String state = "";
			if(p.getFacilityStateCode() != null) {
				state = p.getFacilityStateCode();
			}
			return new StringBuilder(name).append(" - ").append(facId).append("(").append(state).append(")").toString().replace("null - ", "");
		} else {
			return "";
		}
	}
	
	/**
	 * String.valueOf turns a null branch ID into the text "null"; a null branch gives an empty
	 * map.
	 */
	public static HashMap<String,Branch> getDisplayBranchNameForDropdown(Branch iBranch) {
		HashMap<String,Branch> branchMap = new HashMap<String,Branch>();
			if(iBranch != null) {
			String branchState = iBranch.getStateCode();
			String branchID = iBranch.getBranchId();
			String displayName = new StringBuilder(String.valueOf(branchID)).append(" - ").append(branchState).toString();
 
			branchMap.put(displayName, iBranch);
		}
		return branchMap;
	}
	
	
	public static String getSingleDisplayBranchNameForDropdown(Branch iBranch) {
		// N and P are shown in brackets
		if(!iBranch.getBranchId().equalsIgnoreCase("N") && !iBranch.getBranchId().equalsIgnoreCase("P")) {
			String branchState = iBranch.getStateCode();
			String branchID = iBranch.getBranchId();
			return new StringBuilder(branchID).append(" - ").append(branchState).toString();
		} else {
			return new StringBuilder("[").append(iBranch.getBranchId()).append("]").toString();
		}
	}
	
	/**
	 * Compares each provider's facility ID with the ID parsed from the selected display text and
	 * returns the first match, or null when nothing matches.
	 */
	public static Provider getCARTProvider(String selCartProvider, Collection<Provider> cartProviders) {
		for(Provider cartProvider:cartProviders){
			if(cartProvider.getFacilityId().equals(getProviderFacId(selCartProvider))) {
				return cartProvider;
			}
		}
		
		return null;
	}
	
	/**
	 * Same as the provider-filtered overload but over every provider; keys are display text and
	 * values are provider IDs.
	 */
	public static HashMap<String,String> getAllDisplayProviderNamesForDropdown() throws SearchException {	
		Collection<Provider> providers = null;
		try {
			 providers = AdminManager.getInstance().getProviders();
		} catch (HibernateException e) {
			e.printStackTrace();
		}
		HashMap<String,String> providerMap = new HashMap<String,String>();
		if(providers != null) {
			for(Provider provider:providers) {		
				String displayName = getSingleDisplayProviderName(provider);
				String realKey = provider.getId();
				providerMap.put(displayName, realKey);
			}
			return providerMap;
		} else {
			return providerMap;
		}
	}
	
	/**
	 * Keys use getSingleDisplayBranchName, so branches N and P appear as plain "N" and "P" rather
	 * than in brackets.
	 */
	public static HashMap<String,String> getAllDisplayBranchNamesForDropdown() throws SearchException {	
		Collection<Branch> branches = null;
		try {
			branches = AdminManager.getInstance().getBranches();
		} catch (HibernateException e) {
			e.printStackTrace();
		}
		HashMap<String,String> branchMap = new HashMap<String,String>();
		if(branches != null) {
			for(Branch branch:branches) {		
				String displayName = getSingleDisplayBranchName(branch);
				String realKey = branch.getId();
				branchMap.put(displayName, realKey);
			}
			return branchMap;
		} else {
			return branchMap;
		}
	}
	
	/**
	 * Keys are "branchId - stateCode"; branches that share both collapse to one entry, the last
	 * one iterated wins.
	 */
	public static HashMap<String,Branch> getAllDisplayBranchNames() throws SearchException {	
		Collection<Branch> branches = null;
		try {
			// return all branches regardless of provider
			branches = AdminManager.getInstance().getBranches();
		} catch (HibernateException e) {
			e.printStackTrace();
		}
		HashMap<String,Branch> branchMap = new HashMap<String,Branch>();
		if(branches != null) {
			//get the items
			for(Branch iBranch:branches) {
				String branchState = iBranch.getStateCode();
				String branchID = iBranch.getBranchId();
				String displayName = new StringBuilder(String.valueOf(branchID)).append(" - ").append(branchState).toString();
	
				
				branchMap.put(displayName, iBranch);
			}
			
			return branchMap;
		} else {
			return branchMap;
		}
	}
	
	
	/**
	 * Adds entries to the caller's branchList as well as filling the map, in this order: "[P]",
	 * "All", then each branch of the provider in collection order. The list keeps duplicate
	 * display names while the map keeps only the last branch for each.
	 */
	public static HashMap<String,Branch> getAllDisplayBranchNamesForDropdown_Report(Provider p, List<String> branchList) throws SearchException {	
		HashMap<String,Branch> branchMap = new HashMap<String,Branch>();
		Branch P = BranchMap.getP();
		branchMap.put("[P]", P);
		branchList.add("[P]");
		
		// The "All" entry is a new Branch with ID "All", which getReportBranchName(String) turns
		// back into "All".
		Branch all = new Branch();
		all.setBranchId("All");
		all.setId("All");
		
		branchMap.put("All", all);
		branchList.add("All");
		Collection<Branch> branchCollection = null;
		try {
			branchCollection = AdminManager.getInstance().getBranches(p);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		if(branchCollection != null) {
			for(Branch iBranch:branchCollection){
				String branchState = iBranch.getStateCode();
				String branchID = iBranch.getBranchId();
				String displayName = new StringBuilder(String.valueOf(branchID)).append(" - ").append(branchState).toString();
	
				branchMap.put(displayName, iBranch);
				branchList.add(displayName);
			}
			return branchMap;
		} else {
			return branchMap;
		}
	}
	
	/**
	 * Defaults to including the N and P entries.
	 */
	public static HashMap<String,Branch> getAllDisplayBranchNamesForDropdown(Provider p) throws SearchException {
		return getAllDisplayBranchNamesForDropdown(p,true);
	}
	
	public static HashMap<String,Branch> getAllDisplayBranchNamesForDropdown(Provider p, boolean withNandP) throws SearchException {	
		Collection<Branch> branchCollection = null;

		try {
			branchCollection = AdminManager.getInstance().getBranches(p);
		} catch(Exception e) {
			e.printStackTrace();
		}
		HashMap<String,Branch> branchMap = new HashMap<String,Branch>();
		if(branchCollection != null ) {
			for(Branch iBranch:branchCollection){
					String branchState = iBranch.getStateCode();
					String branchID = iBranch.getBranchId();
					String displayName = new StringBuilder(String.valueOf(branchID)).append(" - ").append(branchState).toString();
	
					
					branchMap.put(displayName, iBranch);
			}
			// The "[N]" and "[P]" entries are added only when the branch lookup returned a
			// collection; after a failed lookup the map is empty.
			if(withNandP) {
				Branch N = BranchMap.getN();
				branchMap.put("[N]", N);
				Branch P = BranchMap.getP();
				branchMap.put("[P]", P);
			}
			return branchMap;
		} else {
			return branchMap;
		}
	}
		
	/**
	 * Sorts the map keys case-insensitively by sorting uppercase copies, then, for each sorted
	 * entry, emits the original keys that equal it ignoring case, so the returned names keep their
	 * original case.
	 */
	public static List<String> createProviderList(HashMap<String, String> providerMap){
		List<String> providerReturn = new ArrayList<String>();
		
		List<String> providerList = new ArrayList<String>();
		List<String> providerListUpper = new ArrayList<String>();
		
		Set<String> keys = providerMap.keySet();
		Iterator<String> iterator = keys.iterator();
		while(iterator.hasNext()){
			String providerName = iterator.next();
			providerList.add(providerName);
			providerListUpper.add(providerName.toUpperCase());
		}
		// Sort
		Collections.sort(providerListUpper);
		
		for (String upperName : providerListUpper) {
		    for (String nameOriginal : providerList) {
		        if (nameOriginal.equalsIgnoreCase(upperName)) {
		            providerReturn.add(nameOriginal);
		        }
		    }
		}
		
		
		return providerReturn;
	}
	
	/**
	 * Unlike the map builders, this iterates the lookup result directly and keeps the providers'
	 * order without sorting.
	 */
	public static List<String> createProviderList() {
		Collection<Provider> providers = null;
		try {
			 providers = AdminManager.getInstance().getProviders();
		} catch (HibernateException e) {
			e.printStackTrace();
		}
		List<String> providerList = new ArrayList<String>();
		for (Provider prov: providers){
			providerList.add(getSingleDisplayProviderName(prov));
		}
		
		return providerList;
	}
	
	/**
	 * Sorts on the uppercase text before the first " (" in each key and then restores the original
	 * keys in that order; a null or empty map gives an empty list.
	 */
	public static List<String> createBranchList(HashMap<String, Branch> branchMap){
		List<String> branchReturn = new ArrayList<String>();
		if(branchMap != null && branchMap.size() > 0){
			List<String> branchList = new ArrayList<String>();
			List<String> branchListUpper = new ArrayList<String>();
			
			Set<String> keys = branchMap.keySet();
			Iterator<String> iterator = keys.iterator();
			while(iterator.hasNext()){
				String branchName = iterator.next();
				branchList.add(branchName);
				branchListUpper.add(branchName.split(" \\(")[0].toUpperCase());
			}
			// Sort
			Collections.sort(branchListUpper);
			
			for (String upperName : branchListUpper) {
			    for (String nameOriginal : branchList) {
			        if (nameOriginal.split(" \\(")[0].toUpperCase().equals(upperName)) {
			            branchReturn.add(nameOriginal);
			        }
			    }
			}
			
			
			return branchReturn;
		} else {
			return branchReturn;
		}
	}
	
	/**
	 * Compares the role description ignoring case, unlike userHasRole, and adds the role's
	 * toString once for each matching user.
	 */
	public static List<String> getSystemAdminProviderList(){
		List<String> providerSystemAdminList = new ArrayList<String>();
		Collection<User> users = null;
		try {
			users = AdminManager.getInstance().getUsers();
		} catch (HibernateException e) {
			e.printStackTrace();
		}
		for(User u:users) {
			if(u.getSecurityRole() != null && StringUtils.equalsIgnoreCase(u.getSecurityRole().getDescription(), ADMIN_ROLE)) {
				providerSystemAdminList.add(u.getSecurityRole().toString());
			}
			
		}
		return providerSystemAdminList;
	}
	
	/**
	 * Splits at the last " - " in the text, because a facility name may hold one too, then keeps
	 * what precedes "(". For example, "A - B - 123(IA)" gives "123". Text with no " - " makes the
	 * index step throw, and the input is returned unchanged.
	 */
	public static String getProviderFacId(String selectedProviderName){
		String justFac = "";
		if(selectedProviderName != null){
			if(selectedProviderName.length() > 0){
				try {
					// the facility ID follows the last " - ", as the name may hold one too
					String facAndState = selectedProviderName.split(" - (?!.* - )")[1];
					justFac = facAndState.split("\\(")[0];
				} catch (Exception e) {
					return selectedProviderName;
				}
			} else {
				return "";
			}
		} else {
			return "";
		}
		
		return justFac;
	}

	/**
	 * Checked by searching the dialect name, lowercased, for "oracle"; no user data is consulted.
	 */
	public static boolean isTheUserCDAC() {
		// Decided by the dialect of the embedded database
		String dialect = DatabasePlugin.getDefault().getEmbeddedDatabase(PerspectiveUtils.getCurrentPerspectiveId()).getConfiguration().getDialect().toLowerCase();
		
		if(dialect.indexOf("oracle") > -1) {
			return true;
		}
		
		return false;		
	}

	
	public static boolean isTheUserCDACAbstractor(UserLT userLT) {
		return userHasRole(userLT,CDAC_ABSTRACTOR_ROLE);
	}
	
	public static boolean isTheUserDataEntry(User user) {
		return userHasRole(user,ABSTRACTOR_ROLE);
	}
	
	public static boolean isTheUserCDACAbstractor(User user) {
		return userHasRole(user,CDAC_ABSTRACTOR_ROLE);
	}
	
	public static boolean isTheUserViewOnly(UserLT userLT) {
		return userHasRole(userLT,VIEW_ONLY_ROLE);
	}
	
	public static boolean isTheUserViewOnly(User user) {
		return userHasRole(user,VIEW_ONLY_ROLE);
	}
	
	public static boolean isTheUserAbstractor(User user) {
		return userHasRole(user,ABSTRACTOR_ROLE);
	}
	
	public static boolean isUserSystemAdmin(UserLT user) {
		return userHasRole(user,ADMIN_ROLE);
	}
	
	public static boolean isUserSystemAdmin(User user) {
		return userHasRole(user,ADMIN_ROLE);
	}
	
	public static boolean isUserApplicationRole(User user) {
		return userHasRole(user,APPLICATION_ROLE);
	}
	
	/**
	 * Checks only the single role returned by getSecurityRole, with exact, case-sensitive equals;
	 * a user with no role is false.
	 */
	public static boolean userHasRole(ISecurityRoleProvider user, String role) {
		SecurityRole securityRole = user.getSecurityRole();		
		if(securityRole == null) {
			return false;
		}
		
		return securityRole.getDescription().equals(role);
	}
	
	// Looks up the full User for the lightweight UserLT and checks all of its roles
	public static boolean userHasRole(UserLT userLT, String role) {
		
		try
		{
			// Reloads the full user by ID so every role in getSecurityRoles is checked; any
			// description equal to role gives true.
			User user = CommonManager.newInstance().findUserByUserId(userLT.getId());
			Collection<ISecurityRole> securityRoles = user.getSecurityRoles();
			
			for (ISecurityRole securityRole : securityRoles)
			{
				if (securityRole.getDescription().equals(role))
					return true;
			}
		}
		catch(SearchException e)
		{
			// A failed lookup is handed to ExceptionHandler with a new Throwable rather than the
			// caught exception, and the method falls through to false.
			ExceptionHandler.handleException(new Throwable(), false);
		}

		return false;
	}
	
	/**
	 * Returns the trimmed text after the first hyphen, so "North - 123(IA)" gives "123(IA)"; text
	 * with no hyphen is returned whole, trimmed.
	 */
	public static String getProviderId(String selectedProviderName) {
		
		if(selectedProviderName == null) {
			return null;
		}
		
		int index = selectedProviderName.indexOf("-") + 1;

		return selectedProviderName.substring(index).trim();
	}
	
	/**
	 * Each manager getter asks AdminPlugin's adapter for the requested class and casts the result.
	 */
	public static ProviderManager getProviderManager() {
		return (ProviderManager)AdminPlugin.getDefault().getAdapter(ProviderManager.class);
	}
	
	public static BranchManager getBranchManager() {
		return (BranchManager)AdminPlugin.getDefault().getAdapter(BranchManager.class);
	}
	
	public static TopicManager getTopicManager() {
		return (TopicManager)AdminPlugin.getDefault().getAdapter(TopicManager.class);
	}

	
	/**
	 * Unlike the Provider overload, null arguments are not replaced and appear as the text "null".
	 */
	public static String getSingleDisplayProviderName(String name, String facId,
			String stateCode) {
		return new StringBuilder(String.valueOf(name)).append(" - ").append(facId).append("(").append(stateCode).append(")").toString();
	}
	
	/**
	 * Builds the same "id - state" text used as keys in the branch dropdown maps, so its result
	 * can look up those maps.
	 */
	public static String getSingleDropDownBranch(String facId,
			String stateCode) {
		return new StringBuilder(String.valueOf(facId)).append(" - ").append(stateCode).toString();
	}
	
	
	/**
	 * N and P come back bare; every other branch is "branchId - stateCode". A null branch gives
	 * "".
	 */
	public static String getSingleDisplayBranchName(Branch b) {
		if(b == null){
			return "";
		}
		if(b.getBranchId().equalsIgnoreCase("N")){
			return "N";
		}
		if(b.getBranchId().equalsIgnoreCase("P")){
			return "P";
		}
		return new StringBuilder(b.getBranchId()).append(" - ").append(b.getStateCode()).toString();
	}
	
	/**
	 * Resolves the ID through BranchMap, so an unknown ID falls through the null check below and
	 * gives "".
	 */
	public static String getBranchReportName(String bID){
		return getSingleDisplayBranchName(BranchMap.getBranchFromId(bID));
	}
	
	/**
	 * Each non-empty part is decrypted first. With first F, middle M and last L the result is "L,
	 * F M". Without a first name only the last name is returned and the middle name is dropped.
	 */
	public static String getPatientReportName(String firstname, String middlename, String lastname){
		String first = "";
		if(firstname != null && firstname.length() > 0){
			firstname = EncryptionUtil.de(firstname);
			first = firstname + " ";
		}
		String middle = "";
		if(middlename != null && middlename.length() > 0){
			middlename = EncryptionUtil.de(middlename);
			middle = " " + middlename;
		}
		String last = "";
		if(lastname != null && lastname.length() > 0){
			lastname = EncryptionUtil.de(lastname);
			last = lastname;
		}
		if(first.length() > 0){
			return last + ", " + first + middle;
		} else {
			return last;
		}
		
	}
	
	/**
	 * Only a decrypted "1" or "2" is mapped; any other value, null or empty gives "".
	 */
	public static String getPatientGender(String gender){
		if(gender != null && gender.length() > 0){
			gender = EncryptionUtil.de(gender);
			if(gender.equalsIgnoreCase("1")){
				return "Male";
			}
			if(gender.equalsIgnoreCase("2")){
				return "Female";
			}
		}
		return "";
	}
	
	/**
	 * Returns the report name for the Branch
	 */
	public static String getReportBranchName(String id){
		if(id.equalsIgnoreCase("All")){
			return "All";
		}
		Branch branch = BranchMap.getBranchFromId(id);
		if(branch != null){
			String branchName = "";
			if(branch.getName() != null){
				branchName = branch.getName();
			}
			if(branch.getBranchId().equalsIgnoreCase("P")){
				return "P";
			}
			if(branch.getBranchId().equalsIgnoreCase("N")){
				return "N";
			}
			return branch.getBranchId() + " - " + branchName;
		}
		return null;
	}
	
	/**
	 * Uses the state code where the String overload uses the branch name, so the two can label the
	 * same branch differently.
	 */
	public static String getReportBranchName(Branch branch){
		if(branch != null){
			String branchState = "";
			if(branch.getStateCode() != null){
				branchState = branch.getStateCode();
			}
			if(branch.getBranchId().equalsIgnoreCase("P")){
				return "P";
			}
			if(branch.getBranchId().equalsIgnoreCase("N")){
				return "N";
			}
			return branch.getBranchId() + " - " + branchState;
		}
		return null;
	}
	
	/**
	 * String concatenation prints null fields as "null"; a failed or empty lookup gives null.
	 */
	public static String getReportProviderName(String id){
		Provider provider = null;
		try {
			provider = new ProviderDAO().find(id);
		} catch (SearchException e) {
			e.printStackTrace();
		}
		if(provider != null){
			return provider.getFacilityName() + " - " + provider.getFacilityId();
		}
		return null;
	}
	
	public static String getReportMaskedSSN(String ssn) {
		return ssn;
	}
	
	/**
	 * Builds the screen-reader text for one row: the table name, then each column header followed
	 * by the cell text or "Blank", each part ending in a period and two spaces. The final replace
	 * drops a space left before a period by text that ends in a space.
	 */
	public static String getTable508Message(String tableName, Table table, TableItem ti){
		String ret508msg = tableName + ".  "; 
		for(int i = 0; i < table.getColumnCount(); i++){
			ret508msg += table.getColumn(i).getText() + ".  " + (ti.getText(i).length() == 0 ? "Blank" : ti.getText(i)) + ".  ";
		}
		return ret508msg.replace(" .", ".");
	}
	
	/**
	 * Text that fails to parse with oldFormat, or a pattern that the SimpleDateFormat constructor
	 * rejects, is returned as given; otherwise it is rewritten as zero-padded month/day/year.
	 */
	public static String formatDateForReport(String date, String oldFormat){
		SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
	
		try {
			Date incomingDate = sdf.parse(date);
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
			return sdf2.format(incomingDate);
		} catch(Exception e) {
			return date;
		}
	}
	
	/**
	 * A null date makes format throw, which is turned into "".
	 */
	public static String formatDateForReport(Date incomingDate){
		try {
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
			return sdf2.format(incomingDate);
		} catch (Exception e) {
			return "";
		}
	}
	
	public static String appendPfizer(String input) {
		if (input.startsWith("M1730")) {
			return input + '\n' + "Copyright\u00A9 Pfizer Inc. All rights reserved. Reproduced with permission.";
		} else {
			return input;
		}
	}
	
	/**
	 * Returns the first provider found by the ID query, or null when the search fails or finds
	 * nothing.
	 */
	public static Provider getProviderByID(String id){
		ProviderDAO pDAO = new ProviderDAO();
		CriteriaQuery pCQ = new CriteriaQuery();
		pCQ.add(Restrictions.eq("id",id));
		Collection<Provider> pCol = null;
		try{
			pCol = pDAO.find(pCQ);			
		} catch (SearchException e){
			return null;
		}
		for (Provider prov : pCol){
			return prov;	
		}
		return null;
	}
	
}
