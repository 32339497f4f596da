package com.brivibex.kmb.model.investmentsgetnumberofsips;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model of service group : Investments, service name : GetNumberOfSIPs
 */
public class InvestmentsGetNumberOfSIPsRequest implements MSFReqModel, MSFResModel {


    /**
     * These three constants form the route that sendRequest(JSONObject, ...) passes to
     * setServiceRoute. Every overload ends up there, so changing one of them redirects all sends
     * of this request.
     */
    public static final String SERVICE_GROUP = "Investments";
    public static final String SERVICE_NAME = "GetNumberOfSIPs";
    public static final String SERVICE_VERSION = "1.0.0";





    /**
     * This field is static, so every caller of this class shares it rather than each instance
     * having its own. Parameters from addEchoParam pile up here until the next
     * sendRequest(JSONObject, ...) attaches them and resets this field to null. They therefore go
     * out with exactly one request, whichever request is sent next.
     */
    private static JSONObject echoParams = null;

    /**
     * Method to set additional parameters in ECHO
     * @param key Key in string to be added in echo
     * @param value Value of the key provided in string.
     */
    public static void addEchoParam(String key, String value){
        // The object is created lazily so that a send with no echo parameters finds null and
        // attaches no echo object. Adding the same key twice keeps only the last value. If put
        // throws, the stack trace is printed and the parameter is dropped.
        try{
            if(echoParams==null){
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * @description Send request of GetNumberOfSIPs service.
     * @param mReqInvestmentsGetNumberOfSIPsRequest Model to send request.
     * @param context Context
     * @param responseListener Callback listener for the response.
     */
    public static void sendRequest(InvestmentsGetNumberOfSIPsRequest mReqInvestmentsGetNumberOfSIPsRequest,  Context context, ResponseListener responseListener){
        try {
            // If toJSONObject throws, the trace is printed and nothing is sent. The listener is
            // then never called.
            sendRequest(mReqInvestmentsGetNumberOfSIPsRequest.toJSONObject(), context, responseListener);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * @description Send request of GetNumberOfSIPs service built from the given parameters.
     * @param SIPmultiple  SIPmultiple
     * @param amount  amount
     * @param committedAmount  committedAmount
     * @param frequency  frequency
     * @param minAmount  minAmount
     * @param minnoOfInstallment  minNoOfInstallment
     * @param context Context
     * @param responseListener Callback listener for the response.
     */
    @Deprecated
    public static void sendRequest(String SIPmultiple, String amount, String committedAmount, String frequency, String minAmount, String minnoOfInstallment, Context context, ResponseListener responseListener){
        InvestmentsGetNumberOfSIPsRequest mReqInvestmentsGetNumberOfSIPsRequest = new InvestmentsGetNumberOfSIPsRequest();
        // The SIPmultiple argument is stored under the SIPmultiples key, and committedAmount under
        // the commitedAmount key. A null argument leaves that key out of the request.
        mReqInvestmentsGetNumberOfSIPsRequest.setSIPmultiples(SIPmultiple);
        mReqInvestmentsGetNumberOfSIPsRequest.setAmount(amount);
        mReqInvestmentsGetNumberOfSIPsRequest.setCommitedAmount(committedAmount);
        mReqInvestmentsGetNumberOfSIPsRequest.setFrequency(frequency);
        mReqInvestmentsGetNumberOfSIPsRequest.setMinAmount(minAmount);
        mReqInvestmentsGetNumberOfSIPsRequest.setMinNoOfInstallment(minnoOfInstallment);


        try {
            // If toJSONObject throws, the trace is printed and nothing is sent. The listener is
            // then never called.
            sendRequest(mReqInvestmentsGetNumberOfSIPsRequest.toJSONObject(), context, responseListener);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * @description Send request of GetNumberOfSIPs service.
     * @param mReqData Data in {@link JSONObject}.
     * @param context Context
     * @param responseListener Callback listener for the response.
     */
    public static void sendRequest(JSONObject mReqData,  Context context, ResponseListener responseListener) throws JSONException{
        ServiceRequest servicerequest = new ServiceRequest(context, mReqData);
        // Attach first, then clear. The echo parameters belong to this one request and must not
        // carry over to the next send.
        if(echoParams != null){
            servicerequest.setEchoObject(echoParams);
            echoParams = null;
        }

        // This pairs the request with InvestmentsGetNumberOfSIPsResponse and the
        // Investments/GetNumberOfSIPs/1.0.0 route.
        servicerequest.setResponseClass(InvestmentsGetNumberOfSIPsResponse.class);
        servicerequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(servicerequest, responseListener);
    }


    /**
     * All fields are strings. Amounts and counts are kept as text, with no parsing or range check
     * in this class.
     */
    private String SIPmultiples;

    private String minAmount;

    private String frequency;

    private String amount;

    private String commitedAmount;

    private String minNoOfInstallment;



    /**
     * Initializes parameters from the respective JSON values.
     */
    @Override
    public MSFResModel fromJSON(JSONObject mSFJsonObject){

        // optString returns an empty string for a missing key, so after fromJSON no field is null,
        // even one that was null before.
        minAmount = mSFJsonObject.optString("minAmount");

        SIPmultiples = mSFJsonObject.optString("SIPmultiples");

        commitedAmount = mSFJsonObject.optString("commitedAmount");

        amount = mSFJsonObject.optString("amount");

        frequency = mSFJsonObject.optString("frequency");

        minNoOfInstallment = mSFJsonObject.optString("minNoOfInstallment");


        return this;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getAmount() {
        return amount;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getCommitedAmount() {
        return commitedAmount;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getFrequency() {
        return frequency;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getMinAmount() {
        return minAmount;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getMinNoOfInstallment() {
        return minNoOfInstallment;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getSIPmultiples() {
        return SIPmultiples;
    }


    /**
     * Method to set param in Model.
     * @param mAmount String to be set in model.
     */
    public void setAmount(String mAmount) {
        amount = mAmount;
    }


    /**
     * Method to set param in Model.
     * @param mCommitedAmount String to be set in model.
     */
    public void setCommitedAmount(String mCommitedAmount) {
        commitedAmount = mCommitedAmount;
    }


    /**
     * Method to set param in Model.
     * @param mFrequency String to be set in model.
     */
    public void setFrequency(String mFrequency) {
        frequency = mFrequency;
    }


    /**
     * Method to set param in Model.
     * @param mMinAmount String to be set in model.
     */
    public void setMinAmount(String mMinAmount) {
        minAmount = mMinAmount;
    }


    /**
     * Method to set param in Model.
     * @param mMinNoOfInstallment String to be set in model.
     */
    public void setMinNoOfInstallment(String mMinNoOfInstallment) {
        minNoOfInstallment = mMinNoOfInstallment;
    }


    /**
     * Method to set param in Model.
     * @param mSIPmultiples String to be set in model.
     */
    public void setSIPmultiples(String mSIPmultiples) {
        SIPmultiples = mSIPmultiples;
    }

    /**
     * Converts the java model object into the respective JSONObject
     * @return returns a JSONObject
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{

        JSONObject mJsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key. Fields never set are therefore left
        // out of the request body rather than sent as null.
        mJsonObject.put("minAmount", minAmount);

        mJsonObject.put("SIPmultiples", SIPmultiples);

        // The key is spelled commitedAmount. It must stay identical here and in fromJSON, or the
        // field stops round-tripping.
        mJsonObject.put("commitedAmount", commitedAmount);

        mJsonObject.put("amount", amount);

        mJsonObject.put("frequency", frequency);

        mJsonObject.put("minNoOfInstallment", minNoOfInstallment);

        return mJsonObject;
    }

}// end of InvestmentsGetNumberOfSIPsRequest class
