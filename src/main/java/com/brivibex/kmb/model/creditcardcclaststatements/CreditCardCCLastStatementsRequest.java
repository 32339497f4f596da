/*
 * Builds and submits the CreditCard/CCLastStatements service call. A card number held in this
 * model becomes the JSON body of a ServiceRequest. The request is routed by the three constants
 * and names CreditCardCCLastStatementsResponse as the class the reply is parsed into. Every
 * sendRequest overload ends in the JSONObject one, which hands the request and listener to
 * DataManager. Echo values from addEchoParam build up in one static object shared by all callers
 * and are taken by the next sendRequest, so add them just before the call they belong to.
 */
package com.brivibex.kmb.model.creditcardcclaststatements;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCLastStatementsRequest implements MSFReqModel, MSFResModel {
    public final static String SERVICE_GROUP = "CreditCard";
    public final static String SERVICE_NAME = "CCLastStatements";
    public final static String SERVICE_VERSION = "1.0.0";

    /**
     * Null means no echo values are pending. A put with a key already present replaces it, so
     * adding ("a","1") then ("a","2") sends only "2".
     */
    private static JSONObject echoParams = null;
    public static void addEchoParam(String key, String value){
        try{
            if(echoParams == null) echoParams = new JSONObject();
            echoParams.put(key, value);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    public static void sendRequest(CreditCardCCLastStatementsRequest requestModel, Context context, ResponseListener listener) {
        try {
            // A JSONException from serialising is printed and swallowed, so submitRequest is never
            // reached and the listener is not passed on.
            sendRequest(requestModel.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CCNo, Context context, ResponseListener listener) {
        CreditCardCCLastStatementsRequest requestModel = new CreditCardCCLastStatementsRequest();
        requestModel.setCCNo(CCNo);

        try {
            sendRequest(requestModel.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject params, Context context, ResponseListener listener) throws JSONException {

        ServiceRequest req = new ServiceRequest(context, params);
        // pending echo params are attached to this request only
        if(echoParams != null){
            req.setEchoObject(echoParams);
            echoParams = null;
        }
        req.setResponseClass(CreditCardCCLastStatementsResponse.class);
        req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).submitRequest(req, listener);


    }

    @Override
    public MSFResModel fromJSON(JSONObject in) {
        this.CCNo = in.optString("CCNo");

        return this;
    }

    /**
     * Null until set or parsed; fromJSON stores an empty string for a missing CCNo key rather than
     * null.
     */
    private String CCNo;
    public String getCCNo() {
        return CCNo;
    }

    public void setCCNo(String in) {
        CCNo = in;
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject out = new JSONObject();
        // JSONObject.put with a null value removes the key, so an unset CCNo gives a body of {}.
        out.put("CCNo", this.CCNo);

        return out;
    }

}
