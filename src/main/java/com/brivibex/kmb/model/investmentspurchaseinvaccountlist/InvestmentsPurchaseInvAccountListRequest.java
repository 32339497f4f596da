/*
 * Builds and sends the PurchaseInvAccountList call of the Investments service group. A caller
 * fills a model with a CRN or passes a ready JSON object, and the JSON variant of sendRequest
 * wraps it in a ServiceRequest. That variant attaches any pending echo parameters, names
 * InvestmentsPurchaseInvAccountListResponse as the class for the reply, and hands the request to
 * the DataManager with the listener. Echo parameters live in one static object shared by every
 * caller, so addEchoParam must run before the sendRequest they are meant for.
 */
package com.brivibex.kmb.model.investmentspurchaseinvaccountlist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseInvAccountListRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Investments";
    public static final String SERVICE_NAME = "PurchaseInvAccountList";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Echo parameters waiting for the next request only; null means none are queued.
     */
    private static JSONObject echoParams = null;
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

    /**
     * If serialization fails, the error is only printed and nothing is sent, so the listener is
     * never handed to the DataManager.
     */
    public static void sendRequest(InvestmentsPurchaseInvAccountListRequest model, Context context, ResponseListener listener) {
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Deprecated
    public static void sendRequest(String strCRN, Context context, ResponseListener listener) {
        InvestmentsPurchaseInvAccountListRequest model = new InvestmentsPurchaseInvAccountListRequest();
        model.setCRN(strCRN);
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject reqJSON, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest serviceReq = new ServiceRequest(context, reqJSON);
        if (echoParams != null) {
            serviceReq.setEchoObject(echoParams);
            // Clearing after use means echo values attach to exactly one request, and a later call
            // without new addEchoParam calls sends none.
            echoParams = null;
        }
        serviceReq.setResponseClass(InvestmentsPurchaseInvAccountListResponse.class);
        serviceReq.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(serviceReq, listener);
    }


    @Override
    public MSFResModel fromJSON(JSONObject response) {

        CRN = response.optString("CRN");

        return this;
    }

    private String CRN;

    public String getCRN() {
        return CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {

        JSONObject reqJSON = new JSONObject();

        reqJSON.put("CRN", CRN);


        return reqJSON;
    }
}
