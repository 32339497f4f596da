package com.brivibex.kmb.model.smsemailpaysendmoney101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for version 1.0.1 of SendMoney. It has the same fields as 1.0.0 plus
 * doubleDebitValidationKey, and shares that class's group and name.
 */
public class SMSEmailPaySendMoney101Request implements MSFReqModel, MSFResModel {

    public static final String SERVICE_VERSION = "1.0.1";
    public static final String SERVICE_NAME = "SendMoney";
    public static final String SERVICE_GROUP = "SMSEmailPay";
    /**
     * Kept apart from the map in the 1.0.0 class, so echo values added there never reach a send
     * from here. It is shared by all callers of this class until the next send clears it.
     */
    private static JSONObject echoParams = null;
    private String CRN;
    private String OTP;
    private String amount;
    private String benefEmail;
    private String benefMobileNO;
    private String benefName;
    private String doubleDebitValidationKey;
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
            // A failure here, such as a null paramName, is only printed and the parameter is
            // dropped.
            exception.printStackTrace();
        }
    }

    /**
     * The method creates the service request from the passed object.
     * @param reqParams The instance having request parameter values
     * @param responseListener Listener for async response
     */
    public static void sendRequest(SMSEmailPaySendMoney101Request reqParams, Context context, ResponseListener responseListener) {
        try {
            // If serialising fails, the error is printed, nothing is sent and the listener is
            // never called.
            sendRequest(reqParams.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Deprecated
    public static void sendRequest(String CRN, String OTP, String amount, String benefEmail, String benefMobileNO, String benefName, String doubleDebitValidationKey, String fromAccNo, String narration, String paymentDate, Context context, ResponseListener responseListener) {
        SMSEmailPaySendMoney101Request reqParams = new SMSEmailPaySendMoney101Request();
        reqParams.setCRN(CRN);
        reqParams.setOTP(OTP);
        reqParams.setAmount(amount);
        reqParams.setBenefEmail(benefEmail);
        reqParams.setBenefMobileNO(benefMobileNO);
        reqParams.setBenefName(benefName);
        reqParams.setDoubleDebitValidationKey(doubleDebitValidationKey);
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
        // Replies are parsed into SMSEmailPaySendMoney101Response, not the 1.0.0 response class.
        serviceRequest.setResponseClass(SMSEmailPaySendMoney101Response.class);
        // Version "1.0.1" is what separates this route from the 1.0.0 SendMoney request.
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager dataManager = DataManager.getInstance(context);
        dataManager.sendRequest(serviceRequest, responseListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jObj) {
        this.benefMobileNO = jObj.optString("benefMobileNO");
        this.paymentDate = jObj.optString("paymentDate");
        this.amount = jObj.optString("amount");
        this.OTP = jObj.optString("OTP");
        this.benefName = jObj.optString("benefName");
        this.fromAccNo = jObj.optString("fromAccNo");
        this.narration = jObj.optString("narration");
        this.CRN = jObj.optString("CRN");
        this.benefEmail = jObj.optString("benefEmail");
        // A missing key gives "", so a null key set before toJSONObject comes back as "".
        this.doubleDebitValidationKey = jObj.optString("doubleDebitValidationKey");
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
     * @return The doubleDebitValidationKey
     */
    public String getDoubleDebitValidationKey() {
        return this.doubleDebitValidationKey;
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
     * @param doubleDebitValidationKey The doubleDebitValidationKey to set.
     */
    public void setDoubleDebitValidationKey(String doubleDebitValidationKey) {
        this.doubleDebitValidationKey = doubleDebitValidationKey;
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
        prmObj.put("benefMobileNO", this.benefMobileNO);
        prmObj.put("paymentDate", this.paymentDate);
        prmObj.put("amount", this.amount);
        prmObj.put("OTP", this.OTP);
        prmObj.put("benefName", this.benefName);
        prmObj.put("fromAccNo", this.fromAccNo);
        prmObj.put("narration", this.narration);
        prmObj.put("CRN", this.CRN);
        prmObj.put("benefEmail", this.benefEmail);
        // Left null, the key is omitted from the body instead of being sent as null.
        prmObj.put("doubleDebitValidationKey", this.doubleDebitValidationKey);
        return prmObj;
    }

}
