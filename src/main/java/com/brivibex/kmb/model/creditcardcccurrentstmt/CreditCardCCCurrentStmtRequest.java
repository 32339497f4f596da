/*
 * Request body and sender for the CreditCard/CCCurrentStmt route at version 1.0.0, whose only
 * field is CCNo. Both typed overloads serialize a model and end in the JSONObject overload. That
 * overload builds a ServiceRequest, attaches any pending echo parameters, names
 * CreditCardCCCurrentStmtResponse as the reply class and hands it to DataManager with the
 * listener. Echo parameters live in static state shared by every caller of this class.
 */
package com.brivibex.kmb.model.creditcardcccurrentstmt;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCCurrentStmtRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "CreditCard";
    public static final String SERVICE_NAME = "CCCurrentStmt";
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Static, so pairs added by any caller wait here until the next send from this class takes and
     * clears them.
     */
    private static JSONObject echoParams = null;
    private String CCNo;

    /**
     * A repeated key replaces the earlier value, and a JSONException from put is printed, dropping
     * the pair.
     */
    public static void addEchoParam(String key, String val) {
        try {

            if (echoParams == null)
                echoParams = new JSONObject();

            echoParams.put(key, val);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When serializing fails, the exception is only printed, DataManager is not called, and any
     * queued echo parameters stay for the next send.
     */
    public static void sendRequest(CreditCardCCCurrentStmtRequest model, Context context, ResponseListener listener) {
        JSONObject jsonObject = null;

        try {
            jsonObject = model.toJSONObject();
            sendRequest(jsonObject, context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CCNo, Context context, ResponseListener listener) {
        JSONObject jsonObject = null;

        CreditCardCCCurrentStmtRequest model = new CreditCardCCCurrentStmtRequest();
        model.setCCNo(CCNo);
        try {
            jsonObject = model.toJSONObject();
            sendRequest(jsonObject, context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing echoParams right after attaching it means each queued set reaches exactly one
     * request.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);

        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;
        }

        serviceRequest.setResponseClass(CreditCardCCCurrentStmtResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(serviceRequest, listener);
    }

    /**
     * A missing CCNo key reads as "", not null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        CCNo = jsonObject.optString("CCNo");
        return this;
    }

    public String getCCNo() {
        return CCNo;
    }

    public void setCCNo(String CCNo) {
        this.CCNo = CCNo;
    }

    /**
     * If CCNo is null, put removes the key, so the body is {}.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CCNo", CCNo);
        return jsonObject;
    }
}
