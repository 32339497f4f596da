/*
 * Sends the MFGetSchemeDetails call of the MFSearch group, version 1.0.0, with four string fields
 * (CRN, fromDate, schemeID and toDate), and names MFSearchMFGetSchemeDetailsResponse as the class
 * for the reply. A caller either fills an instance through its setters or passes the four values
 * to the deprecated overload. Both routes serialise with toJSONObject and reach the JSONObject
 * overload, which builds the ServiceRequest and passes it to DataManager. Echo parameters added
 * beforehand are attached to that request and then dropped.
 */
package com.brivibex.kmb.model.mfsearchmfgetschemedetails;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MFSearchMFGetSchemeDetailsRequest  implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "MFSearch";
    public static final String SERVICE_NAME = "MFGetSchemeDetails";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * One pending set of echo values for the whole class; null when none are waiting.
     */
    private static JSONObject echoParams;
    private String CRN;
    private String fromDate;
    private String schemeID;
    private String toDate;

    static {
        echoParams = null;
    }

    /**
     * Creates the pending object on first use, and later calls add keys to it until the next send
     * clears it.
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

    public static void sendRequest(MFSearchMFGetSchemeDetailsRequest request, Context context, ResponseListener repsonseListener) {
        try {
            sendRequest(request.toJSONObject(), context, repsonseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the four arguments into a new instance, then sends it the same way the instance
     * overload does; a JSONException is printed and the request is not sent.
     */
    @Deprecated
    public static void sendRequest(String CRN, String fromDate, String schemeID, String toDate, Context context, ResponseListener repsonseListener) {
        MFSearchMFGetSchemeDetailsRequest request = new MFSearchMFGetSchemeDetailsRequest();
        request.setCRN(CRN);
        request.setFromDate(fromDate);
        request.setSchemeID(schemeID);
        request.setToDate(toDate);
        try {
            sendRequest(request.toJSONObject(), context, repsonseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener repsonseListener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);
        // Resetting to null right after attaching means the values travel with this request only.
        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;
        }
        serviceRequest.setResponseClass(MFSearchMFGetSchemeDetailsResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(serviceRequest, repsonseListener);
    }

    /**
     * Keys absent from the JSON become empty strings, not null.
     */
    public MSFResModel fromJSON(JSONObject jsonObject) {
        this.toDate = jsonObject.optString("toDate");
        this.fromDate = jsonObject.optString("fromDate");
        this.CRN = jsonObject.optString("CRN");
        this.schemeID = jsonObject.optString("schemeID");
        return this;
    }

    public String getCRN() {
        return this.CRN;
    }

    public String getFromDate() {
        return this.fromDate;
    }

    public String getSchemeID() {
        return this.schemeID;
    }

    public String getToDate() {
        return this.toDate;
    }

    public void setCRN(String str) {
        this.CRN = str;
    }

    public void setFromDate(String str) {
        this.fromDate = str;
    }

    public void setSchemeID(String str) {
        this.schemeID = str;
    }

    public void setToDate(String str) {
        this.toDate = str;
    }

    /**
     * Null fields are dropped from the body, since put stores no key for a null value; with all
     * four fields set, the body has four keys.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("toDate", this.toDate);
        jsonObject.put("fromDate", this.fromDate);
        jsonObject.put("CRN", this.CRN);
        jsonObject.put("schemeID", this.schemeID);
        return jsonObject;
    }

}
