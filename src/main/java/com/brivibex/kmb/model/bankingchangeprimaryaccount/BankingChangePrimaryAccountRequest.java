/*
 * Builds and sends the Banking ChangePrimaryAccount 1.0.0 service call, carrying DCNo, oldAccNo
 * and accNo. Callers fill an instance through setters, or use the deprecated positional overload,
 * and then call sendRequest. Both routes serialize the instance with toJSONObject and pass the
 * result to the JSONObject overload. That overload wraps the payload in a ServiceRequest, attaches
 * any pending echo parameters, sets the response type and route, and hands it to DataManager with
 * the listener. Echo parameters sit in one static object shared by every caller of this class, and
 * the next send consumes them.
 */
package com.brivibex.kmb.model.bankingchangeprimaryaccount;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingChangePrimaryAccountRequest implements MSFReqModel, MSFResModel {

    /**
     * Group, name and version together form the route given to setServiceRoute, so changing any
     * one of them targets a different service.
     */
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "ChangePrimaryAccount";
    public static final String SERVICE_VERSION = "1.0.0";

    private String accNo;
    private String DCNo;
    private String oldAccNo;

    /**
     * Echo parameters waiting for the next send of this class; null means there are none. The
     * field is static, so the pending set is shared across all instances and is not tied to any
     * one request object.
     */
    private static JSONObject echoParams = null;

    /**
     * Creates the pending object on first use and then stores the pair. A repeated name overwrites
     * the earlier value, so addEchoParam("k","1") followed by addEchoParam("k","2") leaves
     * {"k":"2"}. A JSONException is only printed, and pairs added earlier stay in place.
     */
    public static void addEchoParam(String name, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If serialization throws, the exception is printed and nothing is sent, so this path never
     * reaches the listener.
     */
    public static void sendRequest(BankingChangePrimaryAccountRequest bankingChangePrimaryAccountRequest, Context context, ResponseListener responseListener) {
        try {
            sendRequest(bankingChangePrimaryAccountRequest.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameters come in the order DCNo, accNo, oldAccNo, which is not the field order, and all
     * three are Strings, so a swapped argument still compiles.
     */
    @Deprecated
    public static void sendRequest(String DCNo, String accNo, String oldAccNo, Context context, ResponseListener responseListener) {
        BankingChangePrimaryAccountRequest request = new BankingChangePrimaryAccountRequest();
        request.setDCNo(DCNo);
        request.setAccNo(accNo);
        request.setOldAccNo(oldAccNo);

        try {
            sendRequest(request.toJSONObject(), context, responseListener);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pending echo parameters are attached and then cleared before execute runs, so they ride on
     * exactly one request even if execution later fails.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);
        if (echoParams != null)
        {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(BankingChangePrimaryAccountResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).execute(request, responseListener);
    }

    /**
     * Reads the same three keys that toJSONObject writes, so an instance can be rebuilt from its
     * own payload; a missing key gets optString's default instead of null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        DCNo = jsonObject.optString("DCNo");
        oldAccNo = jsonObject.optString("oldAccNo");
        accNo = jsonObject.optString("accNo");
        return this;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getDCNo() {
        return DCNo;
    }

    public String getOldAccNo() {
        return oldAccNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setDCNo(String DCNo) {
        this.DCNo = DCNo;
    }

    public void setOldAccNo(String oldAccNo) {
        this.oldAccNo = oldAccNo;
    }

    /**
     * JSONObject.put with a null value removes the key, so any field never set is left out of the
     * payload rather than sent as null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("DCNo", DCNo);
        jsonObject.put("oldAccNo", oldAccNo);
        jsonObject.put("accNo", accNo);

        return jsonObject;
    }

}
