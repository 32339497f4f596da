/*
 * Holds the last account-overview result in memory as a process-wide singleton: the full response
 * text, the IMPS, payment and INR status objects, and four account lists. getInstance first tries
 * CacheManager under the key "AccountOverViewCaching" and creates an empty object only if that
 * returns null. persist writes the singleton back under the same key, but only while the dirty
 * flag is set. Callers fill it through the setters and add methods, then call persist.
 */
package com.brivibex.kmb.banking.accountoverview;

import android.content.Context;

import com.brivibex.data.CacheManager;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.Imps;
import com.brivibex.kmb.model.bankingaccountoverview.IsINR;
import com.brivibex.kmb.model.bankingaccountoverview.IsPayment;
import com.brivibex.util.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountOverViewCaching implements Serializable{

    /**
     * Java serialization checks this value when reading back a serialized copy, so changing it
     * makes earlier copies unreadable.
     */
    private static final long serialVersionUID = 2780597906271947731L;
    /**
     * Static and replaced on every getInstance call, so persist uses whichever context was passed
     * last.
     */
    private static Context appContext;
    String fullResponse;
    
    /**
     * Starts true so the first persist writes. persist clears it, and only setHasDirtyData or
     * clearCache set it again.
     */
    private boolean hasDirtyData = true;

    /**
     * Data caching
     */
    Imps imps = new Imps();

    IsPayment payment = new IsPayment();

    IsINR inr = new IsINR();

    List<AccountList> paymentAccounts = new ArrayList<AccountList>();

    List<AccountList> allAccounts = new ArrayList<AccountList>();

    List<AccountList> impsAccounts = new ArrayList<AccountList>();

    List<AccountList> inrAccounts = new ArrayList<AccountList>();

    private AccountOverViewCaching() {
    }

    public boolean isHasDirtyData() {
        return hasDirtyData;
    }

    public void setHasDirtyData(boolean value) {
        hasDirtyData = value;
    }

    public String getFullResponse() {
        return fullResponse;
    }

    public void setFullResponse(String response) {
        fullResponse = response;
    }

    private static AccountOverViewCaching instance;

    /**
     * Loads at most once while instance is non-null. clearCache nulls it, so the next call goes
     * back to CacheManager or starts empty.
     */
    public static AccountOverViewCaching getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            Logger.debug("AccountDetails Created");
            AccountOverViewCaching cachedInstance = (AccountOverViewCaching) CacheManager.loadObject(
                    context, "AccountOverViewCaching");
            if (cachedInstance != null) {
                instance = cachedInstance;
            } else {
                instance = new AccountOverViewCaching();
            }
        }
        return instance;
    }

    public Imps getImps() {
        return imps;
    }

    public void setImps(Imps imps) {
        this.imps = imps;
    }

    public IsPayment getPayment() {
        return payment;
    }

    public void setPayment(IsPayment payment) {
        this.payment = payment;
    }

    public IsINR getInr() {
        return inr;
    }

    public void setInr(IsINR inr) {
        this.inr = inr;
    }

    /**
     * Appends to the existing list rather than replacing it, so calling it twice keeps both sets
     * of accounts.
     */
    public void addAllAccounts(List<AccountList> allAccounts) {
        this.allAccounts.addAll(allAccounts);
    }

    public void addToAllAccountList(AccountList accountList) {
        this.allAccounts.add(accountList);
    }

    /**
     * Unlike addAllAccounts, this and the other add methods that take a list replace the field
     * with the caller's list, so later addTo calls change that same list object.
     */
    public void addPaymentAccounts(List<AccountList> paymentAccounts) {
        this.paymentAccounts = paymentAccounts;
    }

    public void addToPaymentAccountList(AccountList accountList) {
        this.paymentAccounts.add(accountList);
    }

    public void addImpsAccounts(List<AccountList> impsAccounts) {
        this.impsAccounts = impsAccounts;
    }

    public void addToImpsAccountList(AccountList accountList) {
        this.impsAccounts.add(accountList);
    }

    public void addInrAccounts(List<AccountList> inrAccounts) {
        this.inrAccounts = inrAccounts;
    }

    public void addToInrAccountList(AccountList accountList) {
        this.inrAccounts.add(accountList);
    }

    public List<AccountList> getAllAccounts() {
        return this.allAccounts;
    }

    public List<AccountList> getPaymentAccounts() {
        return this.paymentAccounts;
    }

    public List<AccountList> getImpsAccounts() {
        return this.impsAccounts;
    }

    public List<AccountList> getInrAccounts() {
        return this.inrAccounts;
    }

    /**
     * Drops the singleton reference, empties this object's data and marks it dirty so the closing
     * persist writes.
     */
    public void clearCache() {
        this.instance = null;
        this.imps = null;
        this.inr = null;
        this.fullResponse = null;
        this.payment = null;
        this.allAccounts.clear();
        this.paymentAccounts.clear();
        this.impsAccounts.clear();
        this.inrAccounts.clear();
        this.hasDirtyData = true;
        persist();
    }

    public void persist() {
        if (hasDirtyData) {
            CacheManager.saveObject(appContext, "AccountOverViewCaching", instance);
            Logger.debug("Persist==== AccountOverViewCaching saved!.");
            hasDirtyData = false;
        } else {
            Logger.debug("Persist==== AccountOverViewCaching does not hold any dirty data...");
        }
    }
}
