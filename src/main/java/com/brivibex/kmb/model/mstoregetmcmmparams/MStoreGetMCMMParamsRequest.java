/*
 * Packages a CRN into a request for the MStore GetMCMMParams route, version 1.0.0, and passes it
 * to DataManager with MStoreGetMCMMParamsResponse as the reply type. Both the instance overload
 * and the deprecated CRN overload serialize through toJSONObject and end in the JSONObject
 * overload, which does the dispatch. Echo fields from addEchoParam sit in one static object that
 * the next dispatch attaches and then clears.
 */
package com.brivibex.kmb.model.mstoregetmcmmparams;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCMMParamsRequest implements MSFReqModel, MSFResModel {


    public final static String SERVICE_GROUP = "MStore";
    public final static String SERVICE_NAME = "GetMCMMParams";
    public final static String SERVICE_VERSION = "1.0.0";
    private String CRN;

    /**
     * Queued echo fields, null when none are queued; because it is static, every caller shares it
     * until a send consumes it.
     */
    private static JSONObject echoParams = null;

    public static void addEchoParam(String field, String tag) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(field, tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(MStoreGetMCMMParamsRequest _request, Context _context, ResponseListener _listener) {
        try {
            JSONObject data = _request.toJSONObject();
            sendRequest(data, _context, _listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, Context _context, ResponseListener _listener) {
        MStoreGetMCMMParamsRequest _request = new MStoreGetMCMMParamsRequest();
        _request.setCRN(CRN);
        try {
            JSONObject data = _request.toJSONObject();
            sendRequest(data, _context, _listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other overloads, this one lets JSONException reach the caller.
     */
    public static void sendRequest(JSONObject _data, Context _context, ResponseListener _listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(_context, _data);
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            // Clearing here makes echo fields one-shot, so a following send without new
            // addEchoParam calls carries no echo object.
            echoParams = null;
        }
        request.setResponseClass(MStoreGetMCMMParamsResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(_context).execute(request, _listener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        CRN = json.optString("CRN");
        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json omits a key whose value is null, so an unset CRN yields an empty object.
        json.put("CRN", CRN);
        return json;
    }

}
