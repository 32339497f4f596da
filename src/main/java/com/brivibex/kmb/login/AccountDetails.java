/*
 * Keeps one process-wide AccountDetails that holds login-session values in a string-keyed table,
 * plus two account-overview cache flags. Each mutator marks the object dirty. persist writes the
 * shared instance through CacheManager under "AccountDetails" only when dirty, then clears the
 * mark. getInstance must run first, because it sets the static context that persist and clearCache
 * pass on. clearCache empties the table, drops the shared instance, clears four other operator and
 * overview caches, and then persists.
 */
package com.brivibex.kmb.login;

import android.content.Context;

import com.brivibex.data.CacheManager;
import com.brivibex.kmb.banking.accountoverview.AccountOverViewCaching;
import com.brivibex.kmb.banking.billpay.DTHOperatorCaching;
import com.brivibex.kmb.banking.billpay.MobileOperatorCaching;
import com.brivibex.kmb.cc.accountsummary.CCOverviewCaching;
import com.brivibex.util.logging.Logger;

import java.io.Serializable;
import java.util.Hashtable;

public class AccountDetails implements Serializable {

	/**
	 * The single shared object. persist saves this reference, not necessarily the object it was
	 * called on.
	 */
	private static AccountDetails instance;
	/**
	 * Being a Hashtable, passing a null key or a null value to put or to any setter throws
	 * NullPointerException instead of storing an empty entry.
	 */
	private Hashtable storage;
	/**
	 * Overwritten on every getInstance call, so persist and clearCache use the context from the
	 * most recent call.
	 */
	private static Context context;
	/**
	 * Set by every mutator and reset only by persist after a save, which lets persist skip the
	 * write when nothing changed.
	 */
	private boolean hasDirtyData;
	private final String LOGIN_STATUS = "LOGIN_STATUS";
	private final String aliasName = "aliasname";
	private final String mobileNo = "mobileNo";
	private final String emailId = "emailId";
	private final String MENU_ACTIVVE_LIST = "MENU_ACTIVVE_LIST";
	private final String lastLogin = "LastLogin";
	
	private boolean bankingAccOvrCache = false;
	private boolean ccAccOvrCache = false;

	private AccountDetails() {
		hasDirtyData = false;
		storage = new Hashtable();
	}

	public boolean isBankingAccOvrCache() {
		return bankingAccOvrCache;
	}

	public void setBankingAccOvrCache(boolean bankingAccOvrCache) {
		this.bankingAccOvrCache = bankingAccOvrCache;
		hasDirtyData = true;
	}

	public boolean isCcAccOvrCache() {
		return ccAccOvrCache;
	}

	public void setCcAccOvrCache(boolean ccAccOvrCache) {
		this.ccAccOvrCache = ccAccOvrCache;
		hasDirtyData = true;
	}

	// Loads the persisted instance if one exists, otherwise creates a new one
	public static AccountDetails getInstance(Context ctx) {
		// Assigned before the null check, so a later caller's context replaces the one used when
		// the instance was created.
		context = ctx;
		if (null == instance) {
			Logger.debug("AccountDetails Created");
			AccountDetails randomDetails = (AccountDetails) CacheManager.loadObject(context,
					"AccountDetails");
			if (null != randomDetails) {
				instance = randomDetails;
			} else {
				instance = new AccountDetails();

			}

		}
		return instance;
	}

	public void put(String key, Object obj) {
		storage.put(key, obj);
		hasDirtyData = true;
	}

	
	
	public void setLoginStatus(boolean loginStatus) {
		storage.put(LOGIN_STATUS, loginStatus);
		hasDirtyData = true;
	}

	public void setCrnAlias(String aliasName) {
		storage.put(this.aliasName, aliasName);
		hasDirtyData = true;
	}

	
	public void setMobileNo(String mobileNo) {
		storage.put(this.mobileNo, mobileNo);
		hasDirtyData = true;
	}

	
	public void setEmailId(String emailId) {
		storage.put(this.emailId, emailId);
		hasDirtyData = true;
		
	}
	
	
	public void setLastLogin(String lastLogin) {
		storage.put(this.lastLogin, lastLogin);
		hasDirtyData = true;
		
	}

	public String getAliasName() {
		return  (String) storage.get(aliasName);
	}

	public String getMobileNo() {
		return  (String) storage.get(mobileNo);
	}
	
	
	public String getLastLogin() {
		return  (String) storage.get(lastLogin);
		
	}
	public String getEmailId() {
		return  (String) storage.get(emailId);
		
	}


	public boolean getLoginStatus() {
		// Returns false when login status was never set; otherwise the stored Boolean is cast and
		// unboxed.
		return storage.containsKey(LOGIN_STATUS) ? (Boolean) storage
				.get(LOGIN_STATUS) : false;
	}

	public Object get(String key) {

		return (storage.containsKey(key)) ? storage.get(key) : null;
	}

	public boolean contains(String key) {
		return storage.containsKey(key);
	}

	public void clearKeyValuepair(String key) {
		storage.remove(key);
		hasDirtyData = true;
	}

	public void clearCache() {
		// Because instance is set to null before persist runs, persist saves null under
		// "AccountDetails". The next getInstance call then repeats its load-or-create path.
		instance = null;
		storage.clear();
		AccountOverViewCaching.getInstance(context).clearCache();
		CCOverviewCaching.getInstance(context).clearCache();
		MobileOperatorCaching.getInstance(context).clearCache();
		DTHOperatorCaching.getInstance(context).clearCache();
		hasDirtyData = true;
		persist();

	}

	public void persist() {

		// Only the receiver's dirty flag is checked, but the object written is the static
		// instance.
		if (hasDirtyData) {
			CacheManager.saveObject(context, "AccountDetails", instance);
			Logger.debug("Persist==== AccountDetails saved!.");
			hasDirtyData = false;
		} else {
			Logger.debug("Persist==== AccountDetails does not hold any dirty data...");
		}

	}

	

}
