package com.brivibex.kmb.model.bankingtdaccountdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents {@code BankingTDAccountDetailsResponse} entity.
 *
 */
public class BankingTDAccountDetailsResponse implements MSFReqModel, MSFResModel {

    /** The depositAmt of this response. */
    private String depositAmt;

    /** The interestPayout of this response. */
    private String interestPayout;

    /** The startDate of this response. */
    private String startDate;

    /** The currency of this response. */
    private String currency;

    /** The linkedAccount of this response. */
    private String linkedAccount;

    /** The apac of this response. */
    private String apac;

    /** The shortName of this response. */
    private String shortName;

    /** The currentValue of this response. */
    private String currentValue;

    /** The outStandingPrincipal of this response. */
    private String outStandingPrincipal;

    /** The principalPayout of this response. */
    private String principalPayout;

    /** The depositTenure of this response. */
    private String depositTenure;

    /** The schemeName of this response. */
    private String schemeName;

    /** The maturityAmt of this response. */
    private String maturityAmt;

    /** The principalPayoutAccNo of this response. */
    private String principalPayoutAccNo;

    /** The nomineeName of this response. */
    private String nomineeName;

    /** The maturityDate of this response. */
    private String maturityDate;

    /** The interestPayoutAccNo of this response. */
    private String interestPayoutAccNo;

    /** The repaymentAmt of this response. */
    private String repaymentAmt;

    /** The interestRate of this response. */
    private String interestRate;

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObj) {
        // All nineteen fields are replaced on every call. Any key missing from the reply becomes
        // an empty string, never null, so getters need no null check after parsing.
        depositAmt = jsonObj.optString("depositAmt");
        interestPayout = jsonObj.optString("interestPayout");
        // Dates are stored exactly as received. Nothing here parses them or checks that startDate
        // comes before maturityDate.
        startDate = jsonObj.optString("startDate");
        currency = jsonObj.optString("currency");
        linkedAccount = jsonObj.optString("linkedAccount");
        // The key is read exactly as "apac".
        apac = jsonObj.optString("apac");
        shortName = jsonObj.optString("shortName");
        currentValue = jsonObj.optString("currentValue");
        // The key keeps its capital S as "outStandingPrincipal". Renaming it here without matching
        // toJSONObject would break a round trip.
        outStandingPrincipal = jsonObj.optString("outStandingPrincipal");
        principalPayout = jsonObj.optString("principalPayout");
        // The tenure stays as received, with no unit conversion.
        depositTenure = jsonObj.optString("depositTenure");
        schemeName = jsonObj.optString("schemeName");
        // maturityAmt is taken straight from the reply. It is not derived from depositAmt,
        // interestRate or depositTenure here.
        maturityAmt = jsonObj.optString("maturityAmt");
        // Account numbers are kept as strings. If one arrived as a JSON number it would already
        // have no leading zeros.
        principalPayoutAccNo = jsonObj.optString("principalPayoutAccNo");
        nomineeName = jsonObj.optString("nomineeName");
        maturityDate = jsonObj.optString("maturityDate");
        interestPayoutAccNo = jsonObj.optString("interestPayoutAccNo");
        repaymentAmt = jsonObj.optString("repaymentAmt");
        // A numeric rate is converted to its string form, so 7.25 reads as "7.25". It is not
        // parsed or range-checked.
        interestRate = jsonObj.optString("interestRate");
        // The result is typed as MSFResModel, so a cast is needed to reach these getters.
        return this;
    }

    /**
     * Gets the apac of this response.
     * 
     * @return the apac
     */
    public String getApac() {
        return apac;
    }

    /**
     * Gets the currency of this response.
     * 
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Gets the currentValue of this response.
     * 
     * @return the currentValue
     */
    public String getCurrentValue() {
        return currentValue;
    }

    /**
     * Gets the depositAmt of this response.
     * 
     * @return the depositAmt
     */
    public String getDepositAmt() {
        return depositAmt;
    }

    /**
     * Gets the depositTenure of this response.
     * 
     * @return the depositTenure
     */
    public String getDepositTenure() {
        return depositTenure;
    }

    /**
     * Gets the interestPayout of this response.
     * 
     * @return the interestPayout
     */
    public String getInterestPayout() {
        return interestPayout;
    }

    /**
     * Gets the interestPayoutAccNo of this response.
     * 
     * @return the interestPayoutAccNo
     */
    public String getInterestPayoutAccNo() {
        return interestPayoutAccNo;
    }

    /**
     * Gets the interestRate of this response.
     * 
     * @return the interestRate
     */
    public String getInterestRate() {
        return interestRate;
    }

    /**
     * Gets the linkedAccount of this response.
     * 
     * @return the linkedAccount
     */
    public String getLinkedAccount() {
        return linkedAccount;
    }

    /**
     * Gets the maturityAmt of this response.
     * 
     * @return the maturityAmt
     */
    public String getMaturityAmt() {
        return maturityAmt;
    }

    /**
     * Gets the maturityDate of this response.
     * 
     * @return the maturityDate
     */
    public String getMaturityDate() {
        return maturityDate;
    }

    /**
     * Gets the nomineeName of this response.
     * 
     * @return the nomineeName
     */
    public String getNomineeName() {
        return nomineeName;
    }

    /**
     * Gets the outStandingPrincipal of this response.
     * 
     * @return the outStandingPrincipal
     */
    public String getOutStandingPrincipal() {
        return outStandingPrincipal;
    }

    /**
     * Gets the principalPayout of this response.
     * 
     * @return the principalPayout
     */
    public String getPrincipalPayout() {
        return principalPayout;
    }

    /**
     * Gets the principalPayoutAccNo of this response.
     * 
     * @return the principalPayoutAccNo
     */
    public String getPrincipalPayoutAccNo() {
        return principalPayoutAccNo;
    }

    /**
     * Gets the repaymentAmt of this response.
     * 
     * @return the repaymentAmt
     */
    public String getRepaymentAmt() {
        return repaymentAmt;
    }

    /**
     * Gets the schemeName of this response.
     * 
     * @return the schemeName
     */
    public String getSchemeName() {
        return schemeName;
    }

    /**
     * Gets the shortName of this response.
     * 
     * @return the shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * Gets the startDate of this response.
     * 
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Sets the apac of this response.
     * 
     * @param apac
     *            the apac to set
     */
    public void setApac(String apac) {
        this.apac = apac;
    }

    /**
     * Sets the currency of this response.
     * 
     * @param currency
     *            the currency to set
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Sets the currentValue of this response.
     * 
     * @param currentValue
     *            the currentValue to set
     */
    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Sets the depositAmt of this response.
     * 
     * @param depositAmt
     *            the depositAmt to set
     */
    public void setDepositAmt(String depositAmt) {
        this.depositAmt = depositAmt;
    }

    /**
     * Sets the depositTenure of this response.
     * 
     * @param depositTenure
     *            the depositTenure to set
     */
    public void setDepositTenure(String depositTenure) {
        this.depositTenure = depositTenure;
    }

    /**
     * Sets the interestPayout of this response.
     * 
     * @param interestPayout
     *            the interestPayout to set
     */
    public void setInterestPayout(String interestPayout) {
        this.interestPayout = interestPayout;
    }

    /**
     * Sets the interestPayoutAccNo of this response.
     * 
     * @param interestPayoutAccNo
     *            the interestPayoutAccNo to set
     */
    public void setInterestPayoutAccNo(String interestPayoutAccNo) {
        this.interestPayoutAccNo = interestPayoutAccNo;
    }

    /**
     * Sets the interestRate of this response.
     * 
     * @param interestRate
     *            the interestRate to set
     */
    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    /**
     * Sets the linkedAccount of this response.
     * 
     * @param linkedAccount
     *            the linkedAccount to set
     */
    public void setLinkedAccount(String linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    /**
     * Sets the maturityAmt of this response.
     * 
     * @param maturityAmt
     *            the maturityAmt to set
     */
    public void setMaturityAmt(String maturityAmt) {
        this.maturityAmt = maturityAmt;
    }

    /**
     * Sets the maturityDate of this response.
     * 
     * @param maturityDate
     *            the maturityDate to set
     */
    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    /**
     * Sets the nomineeName of this response.
     * 
     * @param nomineeName
     *            the nomineeName to set
     */
    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    /**
     * Sets the outStandingPrincipal of this response.
     * 
     * @param outStandingPrincipal
     *            the outStandingPrincipal to set
     */
    public void setOutStandingPrincipal(String outStandingPrincipal) {
        this.outStandingPrincipal = outStandingPrincipal;
    }

    /**
     * Sets the principalPayout of this response.
     * 
     * @param principalPayout
     *            the principalPayout to set
     */
    public void setPrincipalPayout(String principalPayout) {
        this.principalPayout = principalPayout;
    }

    /**
     * Sets the principalPayoutAccNo of this response.
     * 
     * @param principalPayoutAccNo
     *            the principalPayoutAccNo to set
     */
    public void setPrincipalPayoutAccNo(String principalPayoutAccNo) {
        this.principalPayoutAccNo = principalPayoutAccNo;
    }

    /**
     * Sets the repaymentAmt of this response.
     * 
     * @param repaymentAmt
     *            the repaymentAmt to set
     */
    public void setRepaymentAmt(String repaymentAmt) {
        this.repaymentAmt = repaymentAmt;
    }

    /**
     * Sets the schemeName of this response.
     * 
     * @param schemeName
     *            the schemeName to set
     */
    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    /**
     * Sets the shortName of this response.
     * 
     * @param shortName
     *            the shortName to set
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Sets the startDate of this response.
     * 
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFReqModel#toJSONObject()
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Uses the same nineteen keys as fromJSON, so parsing this output restores every field. A
        // null field is omitted rather than written as null.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("depositAmt", depositAmt);
        jsonObj.put("interestPayout", interestPayout);
        jsonObj.put("startDate", startDate);
        jsonObj.put("currency", currency);
        jsonObj.put("linkedAccount", linkedAccount);
        jsonObj.put("apac", apac);
        jsonObj.put("shortName", shortName);
        jsonObj.put("currentValue", currentValue);
        // The key spelling here must stay identical to the one read in fromJSON.
        jsonObj.put("outStandingPrincipal", outStandingPrincipal);
        jsonObj.put("principalPayout", principalPayout);
        jsonObj.put("depositTenure", depositTenure);
        jsonObj.put("schemeName", schemeName);
        jsonObj.put("maturityAmt", maturityAmt);
        jsonObj.put("principalPayoutAccNo", principalPayoutAccNo);
        jsonObj.put("nomineeName", nomineeName);
        jsonObj.put("maturityDate", maturityDate);
        jsonObj.put("interestPayoutAccNo", interestPayoutAccNo);
        jsonObj.put("repaymentAmt", repaymentAmt);
        jsonObj.put("interestRate", interestRate);
        return jsonObj;
    }
}
