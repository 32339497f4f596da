/*
 * Builds and sends the Banking CancelMMID service call, and converts its payload, a CRN string
 * plus a list of strings under apacList, to and from JSON. Every sendRequest overload ends in the
 * JSONObject one. That overload wraps the payload in a ServiceRequest, attaches any echo
 * parameters gathered by addEchoParam, sets the route and the response class, and passes the
 * request with the callback to the DataManager for the given context. Echo parameters are kept in
 * one static object that all callers of this class share, and the next send consumes them.
 */
package com.brivibex.kmb.model.bankingcancelmmid;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingCancelMMIDRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "CancelMMID";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Stays null until addEchoParam first runs, and each send resets it to null, so parameters
     * added before a send travel with that one request only. Adding the same name twice keeps the
     * later value, because JSONObject.put replaces it.
     */
    private static JSONObject echoParams = null;
    private String CRN;
    /**
     * Starts as an empty list, so a request built without setApacList serializes apacList as [].
     */
    private List<String> apacList = new ArrayList<>();

    public static void addEchoParam(String paramName, String paramValue) {
        try {
            if (echoParams == null)
                echoParams = new JSONObject();
            echoParams.put(paramName, paramValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(BankingCancelMMIDRequest request,
                                   Context context, ResponseListener callback) {
        // If toJSONObject throws, the stack trace is printed and nothing is sent, so the callback
        // is never handed on from here.
        try {
            sendRequest(request.toJSONObject(), context, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns the raw List as given, with no element check; an element that is neither a String
     * nor a request model is put into the JSON array as it is.
     */
    @Deprecated
    public static void sendRequest(String CRN, List apacList,
                                   Context context, ResponseListener callback) {
        BankingCancelMMIDRequest request = new BankingCancelMMIDRequest();
        request.setCRN(CRN);
        request.setApacList(apacList);
        try {
            sendRequest(request.toJSONObject(), context, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonRequest, Context context,
                                   ResponseListener callback) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonRequest);
        if (echoParams != null) { //if no parameter was added then don't set it
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;//Cleared after use.
        }
        serviceRequest.setResponseClass(BankingCancelMMIDResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME,
                SERVICE_VERSION);
        DataManager dataManager = DataManager.getInstance(context);
        dataManager.sendRequest(serviceRequest, callback);
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) throws JSONException {

        // A missing apacList key leaves the current list unchanged. A present key replaces the
        // list with a new one sized to the array, and each element is cast to String, so a number
        // in the array throws ClassCastException.
        if (json.has("apacList")) {
            JSONArray array = json.getJSONArray("apacList");
            apacList = new ArrayList<>(array.length());
            for (int index = 0; index < array.length(); index++) {
                Object object = array.get(index);
                apacList.add((java.lang.String) object);
            }
        }

        // optString returns an empty string, not null, when CRN is absent.
        CRN = json.optString("CRN");
        return this;
    }

    public List<String> getApacList() {
        return apacList;
    }
    public String getCRN() {
        return CRN;
    }
    public void setApacList(List<String> apacList) {
        this.apacList = apacList;
    }
    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();

        JSONArray array = new JSONArray();

        // An element that implements MSFReqModel is nested as its own JSON object, and anything
        // else, such as a String, is put as it is. If setApacList was given null, this loop throws
        // NullPointerException.
        for (Object object : apacList) {
            if (object instanceof MSFReqModel)
                array.put(((MSFReqModel) object).toJSONObject());
            else
                array.put(object);
        }

        json.put("apacList", array);

        // In org.json, putting a null value removes the key instead of writing null, so an unset
        // CRN is left out of the JSON.
        json.put("CRN", CRN);

        return json;
    }
}
