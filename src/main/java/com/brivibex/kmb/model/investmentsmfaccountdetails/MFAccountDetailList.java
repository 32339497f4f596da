package com.brivibex.kmb.model.investmentsmfaccountdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains getter and setter for MFAccountDetailList object
 */
public class MFAccountDetailList implements MSFReqModel, MSFResModel {






    /**
     * All seventeen fields are strings. Each one maps to a JSON key with exactly the same
     * spelling, including secondoryHolder and modeOfOpration. Changing a key in only one of
     * fromJSON and toJSONObject breaks the round trip for that field.
     */
    private String POA;

    private String unrealizedGain;

    private String accReadiness;

    private String invAccNo;

    private String invAmount;

    private String address;

    private String secondoryHolder;

    private String email;

    private String dateOfOpen;

    private String modeOfOpration;

    private String mandate;

    private String IRR;

    private String sortName;

    private String riskProfile;

    private String dividendAmt;

    private String currentValue;

    private String realizedGain;



    /**
     * fromJSON cannot throw, because every field is read with optString. A missing key gives an
     * empty string, and a non-string value is turned into its text, so a number 12.5 is read as
     * "12.5".
     */
    @Override
    public MSFResModel fromJSON(JSONObject mSFJsonObject){

        POA = mSFJsonObject.optString("POA");


        unrealizedGain = mSFJsonObject.optString("unrealizedGain");


        invAccNo = mSFJsonObject.optString("invAccNo");


        invAmount = mSFJsonObject.optString("invAmount");


        dateOfOpen = mSFJsonObject.optString("dateOfOpen");


        accReadiness = mSFJsonObject.optString("accReadiness");


        // The key secondoryHolder must keep this spelling to match the JSON and toJSONObject.
        secondoryHolder = mSFJsonObject.optString("secondoryHolder");


        mandate = mSFJsonObject.optString("mandate");


        email = mSFJsonObject.optString("email");


        // The key modeOfOpration must keep this spelling to match the JSON and toJSONObject.
        modeOfOpration = mSFJsonObject.optString("modeOfOpration");


        riskProfile = mSFJsonObject.optString("riskProfile");


        // IRR is kept as text. No numeric parsing or rounding happens in this class.
        IRR = mSFJsonObject.optString("IRR");


        sortName = mSFJsonObject.optString("sortName");


        address = mSFJsonObject.optString("address");


        // currentValue, realizedGain and dividendAmt are stored as received. They are not
        // recomputed from invAmount or from each other.
        currentValue = mSFJsonObject.optString("currentValue");


        realizedGain = mSFJsonObject.optString("realizedGain");


        dividendAmt = mSFJsonObject.optString("dividendAmt");


        return this;
    }





    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getAccReadiness() {
        return accReadiness;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getAddress() {
        return address;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getCurrentValue() {
        return currentValue;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getDateOfOpen() {
        return dateOfOpen;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getDividendAmt() {
        return dividendAmt;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getEmail() {
        return email;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getIRR() {
        return IRR;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getInvAccNo() {
        return invAccNo;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getInvAmount() {
        return invAmount;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getMandate() {
        return mandate;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getModeOfOpration() {
        return modeOfOpration;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getPOA() {
        return POA;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getRealizedGain() {
        return realizedGain;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getRiskProfile() {
        return riskProfile;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getSecondoryHolder() {
        return secondoryHolder;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getSortName() {
        return sortName;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getUnrealizedGain() {
        return unrealizedGain;
    }


    /**
     * Method to set param in Model.
     * @param mAccReadiness String to be set in model.
     */
    public void setAccReadiness(String mAccReadiness) {
        accReadiness = mAccReadiness;
    }


    /**
     * Method to set param in Model.
     * @param mAddress String to be set in model.
     */
    public void setAddress(String mAddress) {
        address = mAddress;
    }


    /**
     * Method to set param in Model.
     * @param mCurrentValue String to be set in model.
     */
    public void setCurrentValue(String mCurrentValue) {
        currentValue = mCurrentValue;
    }


    /**
     * Method to set param in Model.
     * @param mDateOfOpen String to be set in model.
     */
    public void setDateOfOpen(String mDateOfOpen) {
        dateOfOpen = mDateOfOpen;
    }


    /**
     * Method to set param in Model.
     * @param mDividendAmt String to be set in model.
     */
    public void setDividendAmt(String mDividendAmt) {
        dividendAmt = mDividendAmt;
    }


    /**
     * Method to set param in Model.
     * @param mEmail String to be set in model.
     */
    public void setEmail(String mEmail) {
        email = mEmail;
    }


    /**
     * Method to set param in Model.
     * @param mIRR String to be set in model.
     */
    public void setIRR(String mIRR) {
        IRR = mIRR;
    }


    /**
     * Method to set param in Model.
     * @param mInvAccNo String to be set in model.
     */
    public void setInvAccNo(String mInvAccNo) {
        invAccNo = mInvAccNo;
    }


    /**
     * Method to set param in Model.
     * @param mInvAmount String to be set in model.
     */
    public void setInvAmount(String mInvAmount) {
        invAmount = mInvAmount;
    }


    /**
     * Method to set param in Model.
     * @param mMandate String to be set in model.
     */
    public void setMandate(String mMandate) {
        mandate = mMandate;
    }


    /**
     * Method to set param in Model.
     * @param mModeOfOpration String to be set in model.
     */
    public void setModeOfOpration(String mModeOfOpration) {
        modeOfOpration = mModeOfOpration;
    }


    /**
     * Method to set param in Model.
     * @param mPOA String to be set in model.
     */
    public void setPOA(String mPOA) {
        POA = mPOA;
    }


    /**
     * Method to set param in Model.
     * @param mRealizedGain String to be set in model.
     */
    public void setRealizedGain(String mRealizedGain) {
        realizedGain = mRealizedGain;
    }


    /**
     * Method to set param in Model.
     * @param mRiskProfile String to be set in model.
     */
    public void setRiskProfile(String mRiskProfile) {
        riskProfile = mRiskProfile;
    }


    /**
     * Method to set param in Model.
     * @param mSecondoryHolder String to be set in model.
     */
    public void setSecondoryHolder(String mSecondoryHolder) {
        secondoryHolder = mSecondoryHolder;
    }


    /**
     * Method to set param in Model.
     * @param mSortName String to be set in model.
     */
    public void setSortName(String mSortName) {
        sortName = mSortName;
    }


    /**
     * Method to set param in Model.
     * @param mUnrealizedGain String to be set in model.
     */
    public void setUnrealizedGain(String mUnrealizedGain) {
        unrealizedGain = mUnrealizedGain;
    }


    /**
     * Converts the java model object into the respective JSONObject
     * @return returns a JSONObject
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{

        // put with a null value removes the key. An object filled only through setters therefore
        // yields just the keys that were set, while one filled by fromJSON yields all seventeen,
        // some possibly as empty strings.
        JSONObject mJsonObject = new JSONObject();

        mJsonObject.put("POA", POA);


        mJsonObject.put("unrealizedGain", unrealizedGain);


        mJsonObject.put("invAccNo", invAccNo);


        mJsonObject.put("invAmount", invAmount);


        mJsonObject.put("dateOfOpen", dateOfOpen);


        mJsonObject.put("accReadiness", accReadiness);


        // The key secondoryHolder must stay spelled the same as in fromJSON.
        mJsonObject.put("secondoryHolder", secondoryHolder);


        mJsonObject.put("mandate", mandate);


        mJsonObject.put("email", email);


        // The key modeOfOpration must stay spelled the same as in fromJSON.
        mJsonObject.put("modeOfOpration", modeOfOpration);


        mJsonObject.put("riskProfile", riskProfile);


        mJsonObject.put("IRR", IRR);


        mJsonObject.put("sortName", sortName);


        mJsonObject.put("address", address);


        mJsonObject.put("currentValue", currentValue);


        mJsonObject.put("realizedGain", realizedGain);


        mJsonObject.put("dividendAmt", dividendAmt);


        return mJsonObject;
    }

}// end of MFAccountDetailList class
