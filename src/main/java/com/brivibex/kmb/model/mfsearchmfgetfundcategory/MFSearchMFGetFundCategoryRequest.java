/*
 * Sends the MFGetFundCategory call of the MFSearch group, version 1.0.0, through ServiceRequest
 * and DataManager, and names MFSearchMFGetFundCategoryResponse as the class for the reply. The
 * request has no fields, so every path sends an empty JSON body. Echo parameters gathered by
 * addEchoParam wait in a static object, which the next sendRequest attaches and then clears.
 */
package com.brivibex.kmb.model.mfsearchmfgetfundcategory;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MFSearchMFGetFundCategoryRequest  implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "MFSearch";
    public static final String SERVICE_NAME = "MFGetFundCategory";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Shared by all instances of this class and used up by the next send; null means nothing is
     * pending.
     */
    private static JSONObject echoParams;

    static {
        echoParams = null;
    }

    /**
     * Repeated calls add to the same pending object, and reusing a key replaces its earlier value.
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

    @Deprecated
    public static void sendRequest(Context context, ResponseListener repsonseListener) {
        try {
            sendRequest(new MFSearchMFGetFundCategoryRequest().toJSONObject(), context, repsonseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(MFSearchMFGetFundCategoryRequest request, Context context, ResponseListener repsonseListener) {
        try {
            sendRequest(request.toJSONObject(), context, repsonseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener repsonseListener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);
        // Clearing right after attaching ties the echo values to this one request, so a later send
        // goes without them unless addEchoParam is called again.
        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;
        }
        serviceRequest.setResponseClass(MFSearchMFGetFundCategoryResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(serviceRequest, repsonseListener);
    }

    public MSFResModel fromJSON(JSONObject jsonObject) {
        return this;
    }

    public JSONObject toJSONObject() {
        return new JSONObject();
    }


}
