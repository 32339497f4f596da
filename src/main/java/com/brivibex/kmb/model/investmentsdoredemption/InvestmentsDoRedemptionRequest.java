/*
 * Builds and dispatches the Investments/DoRedemption service call, and serves as its JSON model.
 * Fields are set by setters or by the deprecated all-arguments sendRequest, serialized by
 * toJSONObject and passed to sendRequest(JSONObject, ...). That method routes the body through
 * DataManager with InvestmentsDoRedemptionResponse as the reply type. Echo values from
 * addEchoParam are held in this class's own static object, separate from the purchase class's,
 * until the next send here.
 */
package com.brivibex.kmb.model.investmentsdoredemption;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsDoRedemptionRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Investments";
    public static final String SERVICE_NAME = "DoRedemption";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Holds pending echo values for the next redemption send only, and is cleared once attached.
     */
    private static JSONObject echoParams = null;

    /**
     * Boxed, so an unset value is left out of the JSON. fromJSON replaces it with true or false.
     */
    private Boolean isRedeemAll;
    private String invAccNo;
    private String schemeID;
    private String amount;
    private String scheduledDate;
    private String units;
    private String bankAccNo;
    private String CRN;
    private String folioNo;

    /**
     * use InvestmentsDoRedemptionRequest.sendRequest(...)
     */
    @Deprecated
    public static void sendRequest(String CRN, String amount, String bankAccNo, String folioNo,
                                   String invAccNo, Boolean isRedeemAll, String scheduledDate,
                                   String SchemeId, String units, Context context,
                                   ResponseListener responseListener) {
       InvestmentsDoRedemptionRequest requestObj = new InvestmentsDoRedemptionRequest();
        requestObj.setCRN(CRN);
        requestObj.setAmount(amount);
        requestObj.setBankAccNo(bankAccNo);
        requestObj.setFolioNo(folioNo);
        requestObj.setInvAccNo(invAccNo);
        requestObj.setIsRedeemAll(isRedeemAll);
        requestObj.setScheduledDate(scheduledDate);
        // The SchemeId parameter feeds the schemeID field and the schemeID JSON key.
        requestObj.setSchemeID(SchemeId);
        requestObj.setUnits(units);
        // A serialization failure is printed and nothing is sent, so the listener is never called.
        try {
            sendRequest(requestObj.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(InvestmentsDoRedemptionRequest requestObj, Context context,
                                   ResponseListener responseListener) {
        try {
            // Shares the catch-and-print handling of the deprecated overload: a JSONException here
            // means no dispatch.
            sendRequest(requestObj.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject obj, Context context, ResponseListener responseListener)
            throws JSONException {

        ServiceRequest msfJsonRequest = new ServiceRequest(context, obj);
        //add echo parameters, if any added
        if(echoParams != null) {
            msfJsonRequest.setEchoObject(echoParams);
            echoParams = null;
        }
        // The reply is parsed as InvestmentsDoRedemptionResponse, not as this request class.
        msfJsonRequest.setResponseClass(InvestmentsDoRedemptionResponse.class);
        msfJsonRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(msfJsonRequest, responseListener);
    }

    /**
     * A repeated key overwrites its earlier value. Keys accumulate across calls until the next
     * send from this class.
     */
    public static void addEchoParam(String key, String value) {
        try {
            if(echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public MSFResModel fromJSON(JSONObject json) {
        isRedeemAll=json.optBoolean("isRedeemAll");
        invAccNo=json.optString("invAccNo");
        schemeID=json.optString("schemeID");
        amount=json.optString("amount");
        scheduledDate=json.optString("scheduledDate");
        units=json.optString("units");
        bankAccNo=json.optString("bankAccNo");
        CRN=json.optString("CRN");
        folioNo=json.optString("folioNo");

        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankAccNo() {
        return bankAccNo;
    }

    public String getCRN() {
        return CRN;
    }

    public String getFolioNo() {
        return folioNo;
    }

    public String getInvAccNo() {
        return invAccNo;
    }

    public Boolean getIsRedeemAll() {
        return isRedeemAll;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public String getSchemeID() {
        return schemeID;
    }

    public String getUnits() {
        return units;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccNo(String bankAccNo) {
        this.bankAccNo = bankAccNo;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setFolioNo(String folioNo) {
        this.folioNo = folioNo;
    }

    public void setInvAccNo(String invAccNo) {
        this.invAccNo = invAccNo;
    }

    public void setIsRedeemAll(Boolean isRedeemAll) {
        this.isRedeemAll = isRedeemAll;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setSchemeID(String schemeID) {
        this.schemeID = schemeID;
    }

    public void setUnits(String units) {
        this.units = units;
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json=new JSONObject();
        json.put("isRedeemAll",isRedeemAll);
        json.put("invAccNo",invAccNo);
        json.put("schemeID",schemeID);
        json.put("amount",amount);
        json.put("scheduledDate",scheduledDate);
        json.put("units",units);
        json.put("bankAccNo",bankAccNo);
        json.put("CRN",CRN);
        json.put("folioNo",folioNo);

        return json;
    }


}
