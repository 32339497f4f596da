/*
 * Same request shape as the 1.0.0 GetMCMMParams request, a lone CRN, but routed to version 1.0.1
 * of the MStore service and parsed as MStoreGetMCMMParams101Response. Every sendRequest overload
 * ends in the JSONObject one, which builds the ServiceRequest, sets the route and reply class, and
 * hands it to DataManager. Echo fields queued by addEchoParam are held statically and consumed by
 * whichever send runs next.
 */
package com.brivibex.kmb.model.mstoregetmcmmparams101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCMMParams101Request implements MSFReqModel, MSFResModel {


    public final static String SERVICE_GROUP = "MStore";
    public final static String SERVICE_NAME = "GetMCMMParams";
    public final static String SERVICE_VERSION = "1.0.1";
    private String CRN;

    /**
     * Static and null until addEchoParam runs, so it is shared by all senders of this route rather
     * than held per instance.
     */
    private static JSONObject echoParams = null;

    /**
     * A later call with an existing field name overwrites its tag, since JSONObject.put replaces
     * the value.
     */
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

    public static void sendRequest(MStoreGetMCMMParams101Request _request, Context _context, ResponseListener _listener) {
        try {
            JSONObject data = _request.toJSONObject();
            sendRequest(data, _context, _listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, Context _context, ResponseListener _listener) {
        MStoreGetMCMMParams101Request _request = new MStoreGetMCMMParams101Request();
        _request.setCRN(CRN);
        try {
            JSONObject data = _request.toJSONObject();
            sendRequest(data, _context, _listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws JSONException to the caller instead of printing it the way the wrapper overloads do.
     */
    public static void sendRequest(JSONObject _data, Context _context, ResponseListener _listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(_context, _data);
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            // Reset after use so the queued echo fields go out with exactly one request.
            echoParams = null;
        }
        request.setResponseClass(MStoreGetMCMMParams101Response.class);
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
        // A null CRN leaves the key out entirely.
        json.put("CRN", CRN);
        return json;
    }

}
