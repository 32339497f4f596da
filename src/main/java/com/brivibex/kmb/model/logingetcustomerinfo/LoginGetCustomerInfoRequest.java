/*
 * Sends the Login/GetCustomerInfo call with an eUserID and a CRN, and registers
 * LoginGetCustomerInfoResponse as the class the reply is parsed into. The model overload and the
 * deprecated String overload convert to JSON and delegate to the JSONObject overload. That
 * overload wraps the payload in a ServiceRequest, attaches and clears queued echo parameters, sets
 * the route from the three constants and submits through the DataManager instance for the context.
 * fromJSON reads the same two keys back.
 */
package com.brivibex.kmb.model.logingetcustomerinfo;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetCustomerInfoRequest implements MSFReqModel, MSFResModel
{

    private String eUserID;
    private String CRN;

    /**
     * Class-wide echo queue: addEchoParam fills it, and the next sendRequest of this class, from
     * any caller, takes it and resets it to null.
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


    public static void sendRequest(LoginGetCustomerInfoRequest obj, Context contex, ResponseListener listener) {
        try {
            // A serialization failure is only printed; no request is built and the listener is not
            // used.
            sendRequest(obj.toJSONObject(), contex, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * params
     * @param CRN
     * @param eUserID
     */
    
    @Deprecated
    public static void sendRequest(String CRN,String eUserID,Context context, ResponseListener listener) {
        // The arguments arrive as CRN, then eUserID. Both are Strings, so a call that swaps them
        // still compiles and sends the values under the wrong keys.
        LoginGetCustomerInfoRequest obj = new LoginGetCustomerInfoRequest();
        obj.setCRN(CRN);
        obj.setEUserID(eUserID);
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
        request.setResponseClass(LoginGetCustomerInfoResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        // DataManager is looked up from the given context on each call, and the listener is handed
        // on with the request.
        DataManager.getInstance(context).sendRequest(request, listener);
    }

    /**service controller end-points */
    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "GetCustomerInfo";
    public static final String SERVICE_VERSION = "1.0.0";

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject requestObj = new JSONObject();
        requestObj.put("eUserID", eUserID); //jsonString
        requestObj.put("CRN", CRN); //jsonString
        return requestObj;
    }
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {

        eUserID = jsonObject.optString("eUserID");

        // A missing key reads as an empty string rather than null.
        CRN = jsonObject.optString("CRN");
        return this;
    }
    public String getEUserID() {
        return eUserID;
    }

    public void setEUserID(String eUserID) {
        this.eUserID = eUserID;
    }


    public String getCRN() {
        return CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }



}
