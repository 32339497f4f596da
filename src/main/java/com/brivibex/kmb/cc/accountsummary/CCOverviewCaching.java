/*
 * Keeps one shared, serializable copy of the last credit card account summary: the raw response
 * text, the primary, payment and go-green flag objects, and four account lists (all accounts plus
 * three flagged subsets). getInstance builds the singleton lazily, first trying CacheManager under
 * the key CCOverviewCaching and otherwise starting empty. persist writes it back under the same
 * key only while hasDirtyData is true, then clears the flag. None of the setters or add methods
 * set the flag, so after one persist, later changes are saved only if a caller sets it to true
 * again.
 */
package com.brivibex.kmb.cc.accountsummary;

import android.content.Context;

import com.brivibex.data.CacheManager;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.IsGoGreen;
import com.brivibex.kmb.model.creditcardccaccountsummary.IsPayment;
import com.brivibex.kmb.model.creditcardccaccountsummary.IsPrimary;
import com.brivibex.util.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CCOverviewCaching implements Serializable {
	private static final long serialVersionUID = 1L;

	private static CCOverviewCaching instance;
	/**
	 * Replaced on every getInstance call and used by persist, so persist saves through whichever
	 * context called last.
	 */
	private static Context context;
	IsGoGreen goGreen;
	IsPayment payment; 
	IsPrimary primary; 
	String fullResponse; 
	/**
	 * Dirty data is data that is not yet cached. 
	 */
	private boolean hasDirtyData = true;
	
	List<CcAccountList> ccPaymentAccounts = new ArrayList<CcAccountList>();
	List<CcAccountList> ccAllAccounts = new ArrayList<CcAccountList>();
	List<CcAccountList> ccPrimaryAccounts = new ArrayList<CcAccountList>();
	List<CcAccountList> ccGoGreenAccounts = new ArrayList<CcAccountList>();
	
	private CCOverviewCaching() {
	}
	
	/**
	 * @return 	<b>true</b> if this object has dirty data and requires persist.
	 * 			<b>false</b> if this object does not hold any dirty data.
	 */
	public boolean isHasDirtyData() {
		return hasDirtyData;
	}

	/**
	 * @param hasDirtyData 	Set to <b>true</b> if this object has dirty data and requires persist.
	 * 						Set to <b>false</b> if this object does not hold any dirty data.
	 */
	public void setHasDirtyData(boolean hasDirtyData) {
		this.hasDirtyData = hasDirtyData;
	}
	
	public String getFullResponse() {
		return fullResponse;
	}

	public void setFullResponse(String fullResponse) {
		this.fullResponse = fullResponse;
	}

	public static CCOverviewCaching getInstance(Context context) {
		// The context is stored even when the instance already exists.
		CCOverviewCaching.context = context;

		if (instance == null) {
			Logger.debug("AccountDetails Created");
			// A non-null stored object becomes the singleton; otherwise an empty one is created.
			CCOverviewCaching objectOnCache = (CCOverviewCaching) CacheManager.loadObject(
					context, "CCOverviewCaching");

			if (objectOnCache != null) {
				instance = objectOnCache;
			} else {
				instance = new CCOverviewCaching();
			}
		}

		return instance;
	}

	public IsPrimary getPrimary() {
		return primary;
	}

	public void setPrimary(IsPrimary primary) {
		this.primary = primary;
	}
	public IsGoGreen getGoGreen() {
		return goGreen;
	}

	public void setGoGreen(IsGoGreen goGreen) {
		this.goGreen = goGreen;
	}

	public void setPayment(IsPayment isPayment) {
		this.payment = isPayment;
		
	}
	
	public IsPayment getPayment() {
		return payment;
	}
	
	
	/**
	 * Appends to the existing list, unlike the plural payment, primary and go-green methods below,
	 * which replace their list with the one passed in.
	 */
	public void addCCAllAccounts(List<CcAccountList> ccAccountList) {
		
		ccAllAccounts.addAll(ccAccountList);
	}

	public void addToCCAllAccountList(CcAccountList cc) {
		ccAllAccounts.add(cc);
	}

	public void addCCPaymentAccounts(List<CcAccountList> ccAccountList) {
		this.ccPaymentAccounts = ccAccountList;
	}
	
	public void addToCCPaymentAccountList(CcAccountList cc) {
		
		this.ccPaymentAccounts.add(cc);
	}

	public void addCCPrimaryAccounts(List<CcAccountList> ccAccountList) {
		
		this.ccPrimaryAccounts = ccAccountList;
	}
	
	public void addToCCPrimaryAccountList(CcAccountList cc) {
		
		this.ccPrimaryAccounts.add(cc);
	}
	public void addCCGoGreenAccounts(List<CcAccountList> ccAccountList) {
		
		this.ccGoGreenAccounts = ccAccountList;
	}
	
	public void addToCCGoGreenAccountList(CcAccountList cc) {
		
		this.ccGoGreenAccounts.add(cc);
	}
	
	public List<CcAccountList> getCCAllAccounts(){
		return ccAllAccounts;
	}
	
	public List<CcAccountList> getCCPaymentAccounts(){
		return ccPaymentAccounts;
	}
	
	public List<CcAccountList> getCCPrimaryAccounts(){
		return ccPrimaryAccounts;
	}
	
	public List<CcAccountList> getCCGoGreenAccounts(){
		return ccGoGreenAccounts;
	}
	

	
	/**
	 * Drops the singleton so the next getInstance reloads from CacheManager, empties the response
	 * text and all lists, and forces the following persist to write.
	 */
	public void clearCache(){
		instance = null;
		fullResponse = null;
		
		ccAllAccounts.clear();
		ccPaymentAccounts.clear();
		ccPrimaryAccounts.clear();
		ccGoGreenAccounts.clear();
		
		hasDirtyData = true;
		
		persist();
		
	}

	

	public void persist() {
		// Without the dirty flag this does nothing except log a debug line.
		if(hasDirtyData) {
			CacheManager.saveObject(context, "CCOverviewCaching", instance);
			Logger.debug("Persist====" + " CCOverviewCaching saved!.");
			
			hasDirtyData = false;
		} else {
			Logger.debug("Persist====" + " CCOverviewCaching does not hold any dirty data...");
		}
		
	}
	
}
