/*
 * Builds and sends the Login/GetCRN service call from a PAN, an email ID and a mobile number, and
 * can read those three values back from JSON. Every sendRequest overload ends in the JSONObject
 * overload. That overload wraps the payload in a ServiceRequest, attaches any pending echo
 * parameters, routes it by the group, name and version constants, and hands it to DataManager with
 * LoginGetCRNResponse as the reply type. Echo parameters live in one static object shared by all
 * callers of this class, so they must be added before the send they belong to.
 */
package com.brivibex.kmb.model.logingetcrn;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetCRNRequest implements MSFReqModel, MSFResModel
{

    private String PAN;
    private String emailID;
    private String mobileNo;

    /**
     * Pending echo parameters for the next send, or null when there are none. addEchoParam creates
     * this object on first use, and sendRequest resets it to null once attached, so each batch
     * goes out with exactly one request.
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
            // A repeated key overwrites the earlier value rather than adding a second entry.
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sendRequest
     * @param obj
     */


    public static void sendRequest(LoginGetCRNRequest obj, Context contex, ResponseListener listener) {
        try {
            // A serialization failure is only printed; the request is never built, and the
            // listener is never handed on.
            sendRequest(obj.toJSONObject(), contex, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * params
     * @param PAN
     * @param emailID
     * @param mobileNo
     */

    @Deprecated
    public static void sendRequest(String PAN, String emailID, String mobileNo,Context context, ResponseListener listener) {
        LoginGetCRNRequest obj = new LoginGetCRNRequest();
        obj.setPAN(PAN);
        obj.setEmailID(emailID);
        obj.setMobileNo(mobileNo);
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
            // Cleared after attaching so the same parameters are not sent again with a later
            // request.
            echoParams = null;
        }
        request.setResponseClass(LoginGetCRNResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, listener);
    }

    

    /**service controller end-points */
    public static final String SERVICE_GROUP = "Login";
    public static final String SERVICE_NAME = "GetCRN";
    public static final String SERVICE_VERSION = "1.0.0";

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject requestObj = new JSONObject();
    // JSONObject.put with a null value removes the key, so an unset field is left out of the
    // payload rather than sent as null.
    requestObj.put("mobileNo", mobileNo); //jsonString
        requestObj.put("emailID", emailID); //jsonString
        requestObj.put("PAN", PAN); //jsonString
        return requestObj;
    }
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {

        // optString gives an empty string for a missing key, so after this call no field is null,
        // even one that was omitted when sending.
        mobileNo = jsonObject.optString("mobileNo");
        emailID = jsonObject.optString("emailID");
        PAN = jsonObject.optString("PAN");
        return this;
    }
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }


    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }


    public String getPAN() {
        return PAN;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }



}
