package com.brivibex.kmb.model.smsemailpayupdateotp;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for UpdateOTP 1.0.0 in the SMSEmailPay group. It sends CRN, OTP, recordID and
 * refNo.
 */
public class SMSEmailPayUpdateOTPRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_VERSION = "1.0.0";
    public static final String SERVICE_NAME = "UpdateOTP";
    public static final String SERVICE_GROUP = "SMSEmailPay";
    /**
     * Shared by all callers of this class and kept apart from the SendMoney classes. It is cleared
     * by the next send through sendRequest(JSONObject, ...).
     */
    private static JSONObject echoParams = null;
    private String CRN;
    private String OTP;
    private String recordID;
    private String refNo;

    /**
     * Adds a parameter that will be echoed in the corresponding response.
     *
     * @param paramName  The parameter name
     * @param paramValue The parameter value
     */
    public static void addEchoParam(String paramName, String paramValue) {
        try {
            if (echoParams == null)
                echoParams = new JSONObject();
            // A repeated paramName overwrites the earlier value, and a null paramValue removes the
            // key.
            echoParams.put(paramName, paramValue);
        } catch (JSONException exception) {
            // A failure here is only printed and the parameter is dropped.
            exception.printStackTrace();
        }
    }

    /**
     * The method creates the service request from the passed object.
     * @param reqParams The instance having request parameter values
     * @param responseListener Listener for async response
     */
    public static void sendRequest(SMSEmailPayUpdateOTPRequest reqParams, Context context, ResponseListener responseListener) {
        try {
            // If serialising fails, the error is printed and the listener is never called.
            sendRequest(reqParams.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Deprecated
    public static void sendRequest(String CRN, String OTP, String recordID, String refNo, Context context, ResponseListener responseListener) {
        SMSEmailPayUpdateOTPRequest reqParams = new SMSEmailPayUpdateOTPRequest();
        reqParams.setCRN(CRN);
        reqParams.setOTP(OTP);
        reqParams.setRecordID(recordID);
        reqParams.setRefNo(refNo);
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
            serviceRequest.setEchoObject(echoParams);
            // Clearing after attaching keeps echo values off the following request.
            echoParams = null;
        }
        // The reply is parsed into SMSEmailPayUpdateOTPResponse.
        serviceRequest.setResponseClass(SMSEmailPayUpdateOTPResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager dataManager = DataManager.getInstance(context);
        dataManager.sendRequest(serviceRequest, responseListener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jObj) {
        // Missing keys become "", not null.
        this.OTP = jObj.optString("OTP");
        this.recordID = jObj.optString("recordID");
        this.CRN = jObj.optString("CRN");
        this.refNo = jObj.optString("refNo");
        return this;
    }  // deSerialize ends

    /**
     * @return The CRN
     */
    public String getCRN() {
        return this.CRN;
    }

    /**
     * @return The OTP
     */
    public String getOTP() {
        return this.OTP;
    }

    /**
     * @return The recordID
     */
    public String getRecordID() {
        return this.recordID;
    }

    /**
     * @return The refNo
     */
    public String getRefNo() {
        return this.refNo;
    }

    /**
     * @param CRN The CRN to set.
     */
    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    /**
     * @param OTP The OTP to set.
     */
    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    /**
     * @param recordID The recordID to set.
     */
    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    /**
     * @param refNo The refNo to set.
     */
    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject prmObj = new JSONObject();
        // Null fields are left out, so unset values are absent from the body.
        prmObj.put("OTP", this.OTP);
        prmObj.put("recordID", this.recordID);
        prmObj.put("CRN", this.CRN);
        prmObj.put("refNo", this.refNo);
        return prmObj;
    }

}
