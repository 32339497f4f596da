package com.brivibex.kmb.model.smsemailpaysendmoney;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for version 1.0.0 of SendMoney in the SMSEmailPay group. It also implements
 * MSFResModel, so the same fields can be read back from JSON.
 */
public class SMSEmailPaySendMoneyRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_VERSION = "1.0.0";
    public static final String SERVICE_NAME = "SendMoney";
    public static final String SERVICE_GROUP = "SMSEmailPay";
    /**
     * Shared by every caller of this class, not held per instance. Entries gather here until the
     * next send through sendRequest(JSONObject, ...) attaches and clears them.
     */
    private static JSONObject echoParams = null;
    private String CRN;
    private String OTP;
    private String amount;
    private String benefEmail;
    private String benefMobileNO;
    private String benefName;
    private String fromAccNo;
    private String narration;
    private String paymentDate;

    /**
     * Adds a parameter that will be echoed in the corresponding response.
     *
     * @param paramName  The parameter name
     * @param paramValue The parameter value
     */
    public static void addEchoParam(String paramName, String paramValue) {
        try {
            // Created lazily, so a null map means no echo object is set on the request.
            if (echoParams == null)
                echoParams = new JSONObject();
            // A repeated paramName overwrites the earlier value, and a null paramValue removes the
            // key.
            echoParams.put(paramName, paramValue);
        } catch (JSONException exception) {
            // A failure here, such as a null paramName, is only printed. The parameter is dropped
            // and later sends still go ahead.
            exception.printStackTrace();
        }
    }

    /**
     * The method creates the service request from the passed object.
     * @param reqParams The instance having request parameter values
     * @param responseListener Listener for async response
     */
    public static void sendRequest(SMSEmailPaySendMoneyRequest reqParams, Context context, ResponseListener responseListener) {
        try {
            // If serialising fails, the error is printed, nothing is sent and the listener is
            // never called.
            sendRequest(reqParams.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Deprecated
    public static void sendRequest(String CRN, String OTP, String amount, String benefEmail, String benefMobileNO, String benefName, String fromAccNo, String narration, String paymentDate, Context context, ResponseListener responseListener) {
        SMSEmailPaySendMoneyRequest reqParams = new SMSEmailPaySendMoneyRequest();
        reqParams.setCRN(CRN);
        reqParams.setOTP(OTP);
        reqParams.setAmount(amount);
        reqParams.setBenefEmail(benefEmail);
        reqParams.setBenefMobileNO(benefMobileNO);
        reqParams.setBenefName(benefName);
        reqParams.setFromAccNo(fromAccNo);
        reqParams.setNarration(narration);
        reqParams.setPaymentDate(paymentDate);
        try {
            sendRequest(reqParams.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The method creates the service request from the passed JSONObject.
     * @param reqParamsJSON The JSON object having request parameter values
     * @param responseListener Listener for async response
     */
    public static void sendRequest(JSONObject reqParamsJSON, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, reqParamsJSON);
        if (echoParams != null) {
            // Echo values go out once. Clearing them right after attaching keeps them off the
            // following request.
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;
        }
        // The data layer parses the reply into SMSEmailPaySendMoneyResponse.
        serviceRequest.setResponseClass(SMSEmailPaySendMoneyResponse.class);
        // Group, name and version together select the service. Version 1.0.1 of the same service
        // is sent by SMSEmailPaySendMoney101Request.
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager dataManager = DataManager.getInstance(context);
        dataManager.sendRequest(serviceRequest, responseListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jObj) {
        // optString yields "" for a missing key. A field that was null before toJSONObject
        // therefore comes back as "", not null.
        this.benefMobileNO = jObj.optString("benefMobileNO");
        this.paymentDate = jObj.optString("paymentDate");
        this.amount = jObj.optString("amount");
        this.OTP = jObj.optString("OTP");
        this.benefName = jObj.optString("benefName");
        this.fromAccNo = jObj.optString("fromAccNo");
        this.narration = jObj.optString("narration");
        this.CRN = jObj.optString("CRN");
        this.benefEmail = jObj.optString("benefEmail");
        return this;
    }  // deSerialize ends

    /**
     * @return The amount
     */
    public String getAmount() {
        return this.amount;
    }

    /**
     * @return The benefEmail
     */
    public String getBenefEmail() {
        return this.benefEmail;
    }

    /**
     * @return The benefMobileNO
     */
    public String getBenefMobileNO() {
        return this.benefMobileNO;
    }

    /**
     * @return The benefName
     */
    public String getBenefName() {
        return this.benefName;
    }

    /**
     * @return The CRN
     */
    public String getCRN() {
        return this.CRN;
    }

    /**
     * @return The fromAccNo
     */
    public String getFromAccNo() {
        return this.fromAccNo;
    }

    /**
     * @return The narration
     */
    public String getNarration() {
        return this.narration;
    }

    /**
     * @return The OTP
     */
    public String getOTP() {
        return this.OTP;
    }

    /**
     * @return The paymentDate
     */
    public String getPaymentDate() {
        return this.paymentDate;
    }

    /**
     * @param amount The amount to set.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @param benefEmail The benefEmail to set.
     */
    public void setBenefEmail(String benefEmail) {
        this.benefEmail = benefEmail;
    }

    /**
     * @param benefMobileNO The benefMobileNO to set.
     */
    public void setBenefMobileNO(String benefMobileNO) {
        this.benefMobileNO = benefMobileNO;
    }

    /**
     * @param benefName The benefName to set.
     */
    public void setBenefName(String benefName) {
        this.benefName = benefName;
    }

    /**
     * @param CRN The CRN to set.
     */
    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    /**
     * @param fromAccNo The fromAccNo to set.
     */
    public void setFromAccNo(String fromAccNo) {
        this.fromAccNo = fromAccNo;
    }

    /**
     * @param narration The narration to set.
     */
    public void setNarration(String narration) {
        this.narration = narration;
    }

    /**
     * @param OTP The OTP to set.
     */
    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    /**
     * @param paymentDate The paymentDate to set.
     */
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject prmObj = new JSONObject();
        // A null field is left out of the object, so unset values are absent from the request body
        // rather than sent as null.
        prmObj.put("benefMobileNO", this.benefMobileNO);
        prmObj.put("paymentDate", this.paymentDate);
        prmObj.put("amount", this.amount);
        prmObj.put("OTP", this.OTP);
        prmObj.put("benefName", this.benefName);
        prmObj.put("fromAccNo", this.fromAccNo);
        prmObj.put("narration", this.narration);
        prmObj.put("CRN", this.CRN);
        prmObj.put("benefEmail", this.benefEmail);
        return prmObj;
    }

}
