/*
 * One element of the TDAccountList array: twenty-three string fields, each mapped one to one onto
 * a JSON key of the same name. Amounts, rates, dates and account numbers are all kept as text
 * exactly as received. Nothing here parses, validates or formats them, so callers that do
 * arithmetic or date handling must convert the values and deal with empty strings themselves.
 * fromJSON fills every field and toJSONObject writes every field back. The getters and setters
 * read or replace one field each, with no side effects.
 */
package com.brivibex.kmb.model.bankingtdaccountoverview;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TDAccountList implements MSFReqModel, MSFResModel {
    /**
     * Adding a field takes three matching edits: this declaration, an optString line in fromJSON
     * and a put in toJSONObject. A key missed in either method silently loses that value in one
     * direction.
     */
    private String balance;
    private String depositAmt;
    private String interestPayout;
    private String startDate;
    private String type;
    private String linkedAccount;
    private String apac;
    private String shortName;
    /**
     * Kept as a string. A caller needing a number must parse it, and Long.parseLong throws
     * NumberFormatException on the empty string stored for a missing key.
     */
    private String maturityDateInMillis;
    private String productType;
    private String outStandingPrincipal;
    private String principalPayout;
    private String schemeName;
    private String depositTenure;
    private String maturityAmt;
    private String billDateInMillis;
    private String principalPayoutAccNo;
    private String nomineeName;
    /**
     * Read from its own key, separately from maturityDateInMillis; nothing here keeps the two
     * consistent.
     */
    private String maturityDate;
    private String interestPayoutAccNo;
    private String repaymentAmt;
    private String interestRate;
    private String accCurr;

    public TDAccountList() {
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObj) {
        balance = jsonObj.optString("balance");
        depositAmt = jsonObj.optString("depositAmt");
        interestPayout = jsonObj.optString("interestPayout");
        startDate = jsonObj.optString("startDate");
        type = jsonObj.optString("type");
        linkedAccount = jsonObj.optString("linkedAccount");
        apac = jsonObj.optString("apac");
        shortName = jsonObj.optString("shortName");
        maturityDateInMillis = jsonObj.optString("maturityDateInMillis");
        productType = jsonObj.optString("productType");
        outStandingPrincipal = jsonObj.optString("outStandingPrincipal");
        principalPayout = jsonObj.optString("principalPayout");
        schemeName = jsonObj.optString("schemeName");
        depositTenure = jsonObj.optString("depositTenure");
        maturityAmt = jsonObj.optString("maturityAmt");
        billDateInMillis = jsonObj.optString("billDateInMillis");
        principalPayoutAccNo = jsonObj.optString("principalPayoutAccNo");
        nomineeName = jsonObj.optString("nomineeName");
        maturityDate = jsonObj.optString("maturityDate");
        interestPayoutAccNo = jsonObj.optString("interestPayoutAccNo");
        repaymentAmt = jsonObj.optString("repaymentAmt");
        interestRate = jsonObj.optString("interestRate");
        accCurr = jsonObj.optString("accCurr");
        // Returns the same instance so the result serves where an MSFResModel is expected.
        return this;
    }


    /**
     * The getters hand back the stored strings unchanged. A field is empty after parsing a missing
     * key and is null only on an instance that was neither parsed nor set.
     */
    public String getAccCurr() {
        return accCurr;
    }

    public String getApac() {
        return apac;
    }

    public String getBalance() {
        return balance;
    }

    public String getBillDateInMillis() {
        return billDateInMillis;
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

    public String getMaturityDateInMillis() {
        return maturityDateInMillis;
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

    public String getProductType() {
        return productType;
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

    public String getType() {
        return type;
    }

    /**
     * The setters accept any string, including null or text in another format; no check is made,
     * and a null later disappears from toJSONObject's output.
     */
    public void setAccCurr(String accCurr) {
        this.accCurr = accCurr;
    }

    public void setApac(String apac) {
        this.apac = apac;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBillDateInMillis(String billDateInMillis) {
        this.billDateInMillis = billDateInMillis;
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

    public void setMaturityDateInMillis(String maturityDateInMillis) {
        this.maturityDateInMillis = maturityDateInMillis;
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

    public void setProductType(String productType) {
        this.productType = productType;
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

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Keys match those read in fromJSON, so serialising a parsed instance writes every
        // received key back, each now as a string. Any field still null is dropped, because
        // Android's JSONObject.put removes the key for a null value.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("balance", balance);
        jsonObj.put("depositAmt", depositAmt);
        jsonObj.put("interestPayout", interestPayout);
        jsonObj.put("startDate", startDate);
        jsonObj.put("type", type);
        jsonObj.put("linkedAccount", linkedAccount);
        jsonObj.put("apac", apac);
        jsonObj.put("shortName", shortName);
        jsonObj.put("maturityDateInMillis", maturityDateInMillis);
        jsonObj.put("productType", productType);
        jsonObj.put("outStandingPrincipal", outStandingPrincipal);
        jsonObj.put("principalPayout", principalPayout);
        jsonObj.put("schemeName", schemeName);
        jsonObj.put("depositTenure", depositTenure);
        jsonObj.put("maturityAmt", maturityAmt);
        jsonObj.put("billDateInMillis", billDateInMillis);
        jsonObj.put("principalPayoutAccNo", principalPayoutAccNo);
        jsonObj.put("nomineeName", nomineeName);
        jsonObj.put("maturityDate", maturityDate);
        jsonObj.put("interestPayoutAccNo", interestPayoutAccNo);
        jsonObj.put("repaymentAmt", repaymentAmt);
        jsonObj.put("interestRate", interestRate);
        jsonObj.put("accCurr", accCurr);

        return jsonObj;
    }
}
