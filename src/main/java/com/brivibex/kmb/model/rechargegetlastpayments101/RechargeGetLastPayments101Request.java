/*
 * Builds and sends the GetLastPayments request of the Recharge service group at version 1.0.1,
 * carrying CRN, type and count as text. Each sendRequest overload ends in the JSONObject form,
 * which wraps the body in a ServiceRequest, attaches any pending echo parameters, names
 * RechargeGetLastPayments101Response as the reply class, sets the route from the three constants
 * and passes everything to the DataManager with the listener. Echo parameters sit in one static
 * object shared by all callers of this class, so addEchoParam calls must come before the send they
 * belong to.
 */
package com.brivibex.kmb.model.rechargegetlastpayments101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetLastPayments101Request implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Recharge";
    public static final String SERVICE_NAME = "GetLastPayments";
    public static final String SERVICE_VERSION = "1.0.1";

    /**
     * Null while no echo parameter is pending. addEchoParam creates it on first use, and the next
     * request through the JSONObject overload consumes it and resets it to null.
     */
    private static JSONObject echoParams = null;

    /**
     * Add Params in the echo Object In service request
     * @param key represents field name
     * @param value represents field value
     */
    public static void addEchoParam(String key, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            // Adding a key twice replaces the first value, so the last call for a key wins.
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sendRequest with Model Object
     *
     * @param req      RequestModel object
     * @param context  Context
     * @param listener ResponseListener
     */
    public static void sendRequest(RechargeGetLastPayments101Request req, Context context, ResponseListener listener) {
        try {
            // When building the body throws, the exception is printed and no request goes out, and
            // this method does not call the listener.
            sendRequest(req.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sendRequest with field values
     *
     * @param context  Context
     * @param listener ResponseListener
     * @deprecated -- Instead use {@link #sendRequest(RechargeGetLastPayments101Request, Context,
     * ResponseListener)}
     */
    @Deprecated
    public static void sendRequest(String CRN, String count, String type, Context context,
                                   ResponseListener listener) {
        // The arguments come in the order CRN, count, type, while the body writes type before
        // count. Both are Strings, so swapping them at a call site still compiles.
        RechargeGetLastPayments101Request reqModel = new RechargeGetLastPayments101Request();
        reqModel.setCRN(CRN);
        reqModel.setCount(count);
        reqModel.setType(type);

        try {
            sendRequest(reqModel.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sendRequest with Request Json
     *
     * @param request  JsonObject
     * @param context  Context
     * @param listener ResponseListener
     */
    public static void sendRequest(JSONObject request, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, request);
        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            // Resetting to null right after attaching keeps these echo values from being sent
            // again with later requests. The next addEchoParam begins a new object.
            echoParams = null;
        }
        serviceRequest.setResponseClass(RechargeGetLastPayments101Response.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).sendRequest(serviceRequest, listener);
    }
    /**
     * These three fields are the entire request body, read and written under the keys CRN, type
     * and count.
     */
    private String CRN;
    private String type;
    private String count;
    /**
     * fromJson
     */
    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // A missing key becomes an empty string, so a body without type leaves type as "" rather
        // than null.
        this.CRN =json.optString("CRN");
        this.type =json.optString("type");
        this.count =json.optString("count");
        return this;
    }

    public String getCRN() {
        return this.CRN;
    }

    public String getCount() {
        return this.count;
    }

    public String getType() {
        return this.type;
    }

    public void setCRN(String newCRN) {
        this.CRN = newCRN;
    }

    public void setCount(String newCount) {
        this.count = newCount;
    }

    public void setType(String newType) {
        this.type = newType;
    }

    /**
     * toJsonObj
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // put drops null values, so a request whose count was never set sends no count key.
        jsonObject.put("CRN", this.CRN);
        jsonObject.put("type", this.type);
        jsonObject.put("count", this.count);

        return jsonObject;
    }
}
