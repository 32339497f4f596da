/*
 * Sends a term-deposit category list call with no parameters, so the request body is always an
 * empty JSON object. Both non-JSON sendRequest overloads build that body and pass it to the JSON
 * overload. That overload routes it to Banking/TDCategoryList 1.0.0, expects a
 * BankingTDCategoryListResponse and hands it to the DataManager. Echo pairs queued by addEchoParam
 * are static, shared by all callers, and used up by the next send.
 */
package com.brivibex.kmb.model.bankingtdcategorylist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDCategoryListRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "TDCategoryList";
    public static final String SERVICE_VERSION = "1.0.0";
    private static JSONObject echoParams = null;


    @Override
    public MSFResModel fromJSON(JSONObject objModel) {
        return this;
    }

    @Deprecated
    public static void sendRequest(Context context, ResponseListener responseListener) {
        BankingTDCategoryListRequest req = new BankingTDCategoryListRequest();

        try {
            BankingTDCategoryListRequest.sendRequest(req.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();

        return obj;
    }


    public static void sendRequest(final BankingTDCategoryListRequest request, Context context, ResponseListener responseListener) {
        try {
            BankingTDCategoryListRequest.sendRequest(request.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The pending echo set is attached before the route and response class are set, then cleared,
     * so it reaches only this one request.
     */
    public static void sendRequest(JSONObject requestJSON, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, requestJSON);

        // pending echo params are attached to this request only
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(BankingTDCategoryListResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).executeRequest(request, responseListener);
    }

    /**
     * Repeated keys overwrite earlier ones. The pairs wait until the next sendRequest of this
     * class.
     */
    public static void addEchoParam(String key, String data) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
