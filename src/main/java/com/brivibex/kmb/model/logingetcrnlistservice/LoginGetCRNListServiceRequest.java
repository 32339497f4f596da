/*
 * Sends the Login/GetCRNListService call carrying a single CRN and names
 * LoginGetCRNListServiceResponse as the type the reply is parsed into. The object overload and the
 * deprecated String overload serialize through toJSONObject and delegate to the JSONObject
 * overload. That overload attaches any queued echo parameters, sets the route constants and passes
 * the request to DataManager. Echo parameters form a static, class-wide queue that the next send
 * consumes.
 */
package com.brivibex.kmb.model.logingetcrnlistservice;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetCRNListServiceRequest implements MSFReqModel, MSFResModel
{

    private String CRN;

    /**
     * Shared by every caller of this class and consumed by the next send, whichever caller makes
     * it.
     */
    private static JSONObject echoParams = null;

    /**
     * addEchoParam
     * @param key
     * @param value
     */
    public static void addEchoParam(String key, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sendRequest
     * @param obj
     */


    public static void sendRequest(LoginGetCRNListServiceRequest obj, Context contex, ResponseListener listener) {
        try {
            // If toJSONObject throws, the stack trace is printed and nothing is sent or passed to
            // the listener.
            sendRequest(obj.toJSONObject(), contex, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * params
     * @param CRN
     */

    
    @Deprecated
    public static void sendRequest(String CRN,Context context, ResponseListener listener) {
        // Wraps the CRN in a fresh model and then takes the same path as the object overload.
        LoginGetCRNListServiceRequest obj = new LoginGetCRNListServiceRequest();
        obj.setCRN(CRN);
        try {
            sendRequest(obj.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sendRequest
     * @param obj
     * @param context
     * @throws JSONException
     */
    public static void sendRequest(JSONObject obj, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, obj);
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(LoginGetCRNListServiceResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, listener);
    }

   /**service controller end-points */
    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "GetCRNListService";
    public static final String SERVICE_VERSION = "1.0.0";


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject requestObj = new JSONObject();
    // A null CRN is left out of the payload, since put with null removes the key.
    requestObj.put("CRN", CRN); //jsonString
        return requestObj;
    }
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {

        // A missing key reads as an empty string, not null.
        CRN = jsonObject.optString("CRN");
        return this;
    }
    public String getCRN() {
        return CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }



}
