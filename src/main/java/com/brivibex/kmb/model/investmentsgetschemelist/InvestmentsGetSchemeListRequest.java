package com.brivibex.kmb.model.investmentsgetschemelist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model of service group : Investments, service name : GetSchemeList
 */
public class InvestmentsGetSchemeListRequest implements MSFReqModel, MSFResModel {


    /**
     * These three constants form the route that sendRequest(JSONObject, ...) passes to
     * setServiceRoute. Every overload ends up there.
     */
    public static final String SERVICE_GROUP = "Investments";
    public static final String SERVICE_NAME = "GetSchemeList";
    public static final String SERVICE_VERSION = "1.0.0";





    /**
     * This field is static and shared by every caller of this class. Parameters from addEchoParam
     * pile up here until the next sendRequest(JSONObject, ...) attaches them and resets this field
     * to null. They therefore go out with exactly one request.
     */
    private static JSONObject echoParams = null;

    /**
     * Method to set additional parameters in ECHO
     * @param key Key in string to be added in echo
     * @param value Value of the key provided in string.
     */
    public static void addEchoParam(String key, String value){
        try{
            // The object is created lazily so that a send with no echo parameters attaches
            // nothing. A repeated key keeps only its last value. If put throws, the trace is
            // printed and the parameter is dropped.
            if(echoParams==null){
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * @description Send request of GetSchemeList service.
     * @param mReqInvestmentsGetSchemeListRequest Model to send request.
     * @param context Context
     * @param responseListener Callback listener for the response.
     */
    public static void sendRequest(InvestmentsGetSchemeListRequest mReqInvestmentsGetSchemeListRequest,  Context context, ResponseListener responseListener){
        try {
            // If toJSONObject throws, the trace is printed and nothing is sent. The listener is
            // then never called.
            sendRequest(mReqInvestmentsGetSchemeListRequest.toJSONObject(), context, responseListener);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * @description Send request of GetSchemeList service built from the given parameters.
     * @param invAccNo  invAccNo
     * @param context Context
     * @param responseListener Callback listener for the response.
     */
    @Deprecated
    public static void sendRequest(String invAccNo, Context context, ResponseListener responseListener){
        InvestmentsGetSchemeListRequest mReqInvestmentsGetSchemeListRequest = new InvestmentsGetSchemeListRequest();
        // The account number goes under the invAccNo key. A null value leaves the key out of the
        // request, because put with null removes it.
        mReqInvestmentsGetSchemeListRequest.setInvAccNo(invAccNo);

        try {
            sendRequest(mReqInvestmentsGetSchemeListRequest.toJSONObject(), context, responseListener);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * @description Send request of GetSchemeList service.
     * @param mReqData Data in {@link JSONObject}.
     * @param context Context
     * @param responseListener Callback listener for the response.
     */
    public static void sendRequest(JSONObject mReqData,  Context context, ResponseListener responseListener) throws JSONException{
        ServiceRequest servicerequest = new ServiceRequest(context, mReqData);
        if(echoParams != null){
            // Attach first, then clear, so these echo parameters are not sent again with the next
            // request.
            servicerequest.setEchoObject(echoParams);
            echoParams = null;
        }

        // This pairs the request with InvestmentsGetSchemeListResponse and the
        // Investments/GetSchemeList/1.0.0 route.
        servicerequest.setResponseClass(InvestmentsGetSchemeListResponse.class);
        servicerequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(servicerequest, responseListener);
    }


    private String invAccNo;



    /**
     * Initializes parameters from the respective JSON values.
     */
    @Override
    public MSFResModel fromJSON(JSONObject mSFJsonObject){

        // A missing invAccNo gives an empty string, not null.
        invAccNo = mSFJsonObject.optString("invAccNo");


        return this;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getInvAccNo() {
        return invAccNo;
    }


    /**
     * Method to set param in Model.
     * @param mInvAccNo String to be set in model.
     */
    public void setInvAccNo(String mInvAccNo) {
        invAccNo = mInvAccNo;
    }

    /**
     * Converts the java model object into the respective JSONObject
     * @return returns a JSONObject
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{

        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("invAccNo", invAccNo);

        return mJsonObject;
    }

}// end of InvestmentsGetSchemeListRequest class
