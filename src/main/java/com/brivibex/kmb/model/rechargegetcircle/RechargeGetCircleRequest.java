/*
 * Describes and sends a Recharge/GetCircle request, version 1.0.0, whose body carries CRN,
 * operatorID and operatorName. Callers fill a model with the setters, or pass a JSONObject
 * directly, and call sendRequest. Every overload ends in the JSONObject overload, which wraps the
 * body in a ServiceRequest, routes it to this service and passes it to DataManager with the
 * listener. Echo parameters are kept in a static object shared by all callers. They are consumed
 * by whichever GetCircle send comes next, so addEchoParam must run just before the send it is
 * meant for.
 */
package com.brivibex.kmb.model.rechargegetcircle;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetCircleRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Recharge";
    public static final String SERVICE_NAME = "GetCircle";
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * A null value means no echo parameters are pending; the next send takes and resets it.
     */
    private static JSONObject echoParams = null;

    /**
     * The echo object is created on the first call, and a repeated key overwrites the earlier
     * value.
     */
    public static void addEchoParam(String key, String value) {
        try {
            if (null == echoParams) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSON errors are printed and dropped here, so the listener is never called for them.
     */
    public static void sendRequest(RechargeGetCircleRequest model, Context context, ResponseListener listener) {
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CRN, String operatorID, String operatorName, Context context, ResponseListener listener) {
        RechargeGetCircleRequest model = new RechargeGetCircleRequest();
        model.setCRN(CRN);
        model.setOperatorID(operatorID);
        model.setOperatorName(operatorName);
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The only overload that lets a JSONException reach the caller, and the one every other
     * overload calls.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);
        if (null != echoParams) {
            request.setEchoObject(echoParams);
            // Resetting the field ties the echo parameters to this single request; later sends go
            // out without them unless addEchoParam is called again.
            echoParams = null;
        }
        // The reply is parsed into RechargeGetCircleResponse, which turns its circleList array
        // into CircleList objects.
        request.setResponseClass(RechargeGetCircleResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(request, listener);
    }

    /**
     * The request fields are null until set, and a null field is left out of the body.
     */
    private String CRN;
    private String operatorID;
    private String operatorName;


    /**
     * @return The CRN
     */
    public String getCRN() {
        return CRN;
    }

    /**
     * @param CRN The CRN
     */
    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    /**
     * @return The operatorID
     */
    public String getOperatorID() {
        return operatorID;
    }

    /**
     * @param operatorID The operatorID
     */
    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    /**
     * @return The operatorName
     */
    public String getOperatorName() {
        return operatorName;
    }

    /**
     * @param operatorName The operatorName
     */
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // A missing key becomes an empty string, not null.
        this.operatorID = jsonObject.optString("operatorID");
        this.CRN = jsonObject.optString("CRN");
        this.operatorName = jsonObject.optString("operatorName");
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Key names here must match the ones fromJSON reads so that a model survives a round trip
        // through JSON.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("operatorID", operatorID);
        jsonObject.put("CRN", CRN);
        jsonObject.put("operatorName", operatorName);
        return jsonObject;
    }
}
