/*
 * Holds the OpenTDAccount service's reply describing the opened term deposit: twenty string fields
 * plus a Boolean transStatus. fromJSON copies each field from the reply under the key of the same
 * name, the getters expose the values, and toJSONObject writes the same keys back out. The request
 * model registers this class as the response class of its ServiceRequest. Nothing here checks or
 * converts amounts, dates or rates beyond turning them into text.
 */
package com.brivibex.kmb.model.bankingopentdaccount;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The response model for the OpenTDAccount service.
 *
 */
public class BankingOpenTDAccountResponse implements MSFReqModel, MSFResModel {

    /**
     * Amounts, dates, rates and tenure are kept as text as received, so a caller that needs
     * arithmetic must parse them itself.
     */
    private String depositAmt;
    private String interestPayout;
    private String startDate;
    private String linkedAccount;
    private String apac;
    private String TDNo;
    private String shortName;
    private String currentValue;
    private String outStandingPrincipal;
    private String principalPayout;
    private String schemeName;
    private String depositTenure;
    private String maturityAmt;
    private String principalPayoutAccNo;
    /**
     * Boxed, so setTransStatus can store null, but fromJSON always stores true or false.
     */
    private Boolean transStatus;
    private String nomineeName;
    private String maturityDate;
    private String interestPayoutAccNo;
    private String repaymentAmt;
    private String interestRate;
    private String refNo;

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // optString returns "" for a missing key and converts other values to text; for example, a
        // numeric depositAmt of 10000 is stored as "10000".
        depositAmt = json.optString("depositAmt");
        interestPayout = json.optString("interestPayout");
        startDate = json.optString("startDate");
        linkedAccount = json.optString("linkedAccount");
        apac = json.optString("apac");
        TDNo = json.optString("TDNo");
        shortName = json.optString("shortName");
        currentValue = json.optString("currentValue");
        outStandingPrincipal = json.optString("outStandingPrincipal");
        principalPayout = json.optString("principalPayout");
        schemeName = json.optString("schemeName");
        depositTenure = json.optString("depositTenure");
        maturityAmt = json.optString("maturityAmt");
        principalPayoutAccNo = json.optString("principalPayoutAccNo");
        // optBoolean returns false when the key is missing or the value cannot be read as a
        // boolean. A reply without transStatus therefore looks the same as one reporting false.
        // The strings "true" and "false" are also accepted.
        transStatus = json.optBoolean("transStatus");
        nomineeName = json.optString("nomineeName");
        maturityDate = json.optString("maturityDate");
        interestPayoutAccNo = json.optString("interestPayoutAccNo");
        repaymentAmt = json.optString("repaymentAmt");
        interestRate = json.optString("interestRate");
        refNo = json.optString("refNo");
        // Returns this same instance, filled in place, rather than a new object.
        return this;
    }

    /**
     * Getters return stored values unchanged; after fromJSON, an absent key reads as "" and not
     * null.
     */
    public String getApac() {
        return apac;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getDepositAmt() {
        return depositAmt;
    }

    public String getDepositTenure() {
        return depositTenure;
    }

    public String getInterestPayout() {
        return interestPayout;
    }

    public String getInterestPayoutAccNo() {
        return interestPayoutAccNo;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getLinkedAccount() {
        return linkedAccount;
    }

    public String getMaturityAmt() {
        return maturityAmt;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public String getOutStandingPrincipal() {
        return outStandingPrincipal;
    }

    public String getPrincipalPayout() {
        return principalPayout;
    }

    public String getPrincipalPayoutAccNo() {
        return principalPayoutAccNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getRepaymentAmt() {
        return repaymentAmt;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTDNo() {
        return TDNo;
    }

    /**
     * Null only before any fromJSON or setter call, or after setTransStatus(null).
     */
    public Boolean getTransStatus() {
        return transStatus;
    }

    /**
     * Setters only store their value, with no checks, and null is allowed.
     */
    public void setApac(String apac) {
        this.apac = apac;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setDepositAmt(String depositAmt) {
        this.depositAmt = depositAmt;
    }

    public void setDepositTenure(String depositTenure) {
        this.depositTenure = depositTenure;
    }

    public void setInterestPayout(String interestPayout) {
        this.interestPayout = interestPayout;
    }

    public void setInterestPayoutAccNo(String interestPayoutAccNo) {
        this.interestPayoutAccNo = interestPayoutAccNo;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setLinkedAccount(String linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public void setMaturityAmt(String maturityAmt) {
        this.maturityAmt = maturityAmt;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public void setOutStandingPrincipal(String outStandingPrincipal) {
        this.outStandingPrincipal = outStandingPrincipal;
    }

    public void setPrincipalPayout(String principalPayout) {
        this.principalPayout = principalPayout;
    }

    public void setPrincipalPayoutAccNo(String principalPayoutAccNo) {
        this.principalPayoutAccNo = principalPayoutAccNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setRepaymentAmt(String repaymentAmt) {
        this.repaymentAmt = repaymentAmt;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTDNo(String TDNo) {
        this.TDNo = TDNo;
    }

    /**
     * Passing null here makes toJSONObject omit the transStatus key.
     */
    public void setTransStatus(Boolean transStatus) {
        this.transStatus = transStatus;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // JSONObject.put removes the key for a null value, so null fields are dropped. Fields
        // filled by fromJSON are never null, so an object that was just parsed writes all
        // twenty-one keys.
        JSONObject json = new JSONObject();
        json.put("depositAmt", depositAmt);
        json.put("interestPayout", interestPayout);
        json.put("startDate", startDate);
        json.put("linkedAccount", linkedAccount);
        json.put("apac", apac);
        json.put("TDNo", TDNo);
        json.put("shortName", shortName);
        json.put("currentValue", currentValue);
        json.put("outStandingPrincipal", outStandingPrincipal);
        json.put("principalPayout", principalPayout);
        json.put("schemeName", schemeName);
        json.put("depositTenure", depositTenure);
        json.put("maturityAmt", maturityAmt);
        json.put("principalPayoutAccNo", principalPayoutAccNo);
        json.put("transStatus", transStatus);
        json.put("nomineeName", nomineeName);
        json.put("maturityDate", maturityDate);
        json.put("interestPayoutAccNo", interestPayoutAccNo);
        json.put("repaymentAmt", repaymentAmt);
        json.put("interestRate", interestRate);
        json.put("refNo", refNo);
        return json;
    }

}
