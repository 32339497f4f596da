/*
 * Builds and sends the Banking ChqStatusInq 1.0.0 call for a given cheque number and account
 * number. Callers set the two fields, or use the deprecated overload, and sendRequest serializes
 * them before delegating to the JSONObject overload. That overload creates the ServiceRequest,
 * consumes any pending static echo parameters, names BankingChqStatusInqResponse as the response
 * type, sets the route and executes through DataManager.
 */
package com.brivibex.kmb.model.bankingchqstatusinq;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingChqStatusInqRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "ChqStatusInq";
    public static final String SERVICE_VERSION = "1.0.0";

    private String chqNum;
    private String accNo;

    /**
     * Static holder of echo parameters for the next ChqStatusInq send; the JSONObject overload
     * consumes it and sets it back to null.
     */
    private static JSONObject echoParams = null;

    /**
     * Adds one name/value pair, creating the holder when absent; a duplicate name replaces the
     * earlier value, and a JSONException is only printed.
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
     * Catches the JSONException from toJSONObject and prints it, so on failure no request is made
     * and the caller is not told.
     */
    public static void sendRequest(BankingChqStatusInqRequest bankingChqStatusInqRequest, Context context, ResponseListener responseListener) {
        try {
            sendRequest(bankingChqStatusInqRequest.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes accNo before chqNum, opposite to the field declaration order; both are Strings, so a
     * swap is not caught at compile time.
     */
    @Deprecated
    public static void sendRequest(String accNo, String chqNum, Context context, ResponseListener responseListener) {
        BankingChqStatusInqRequest request = new BankingChqStatusInqRequest();
        request.setAccNo(accNo);
        request.setChqNum(chqNum);

        try {
            sendRequest(request.toJSONObject(), context, responseListener);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clearing echoParams before execute ties the echo data to exactly this request and keeps it
     * off later ones.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);
        if (echoParams != null)
        {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(BankingChqStatusInqResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).execute(request, responseListener);
    }

    /**
     * Uses the same two keys as toJSONObject; a missing key gives optString's default, never null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        chqNum = jsonObject.optString("chqNum");
        accNo = jsonObject.optString("accNo");
        return this;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getChqNum() {
        return chqNum;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setChqNum(String chqNum) {
        this.chqNum = chqNum;
    }

    /**
     * put removes a key whose value is null, so fields left unset are omitted from the request.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("chqNum", chqNum);
        jsonObject.put("accNo", accNo);

        return jsonObject;
    }

}
