/*
 * Builds and submits the CreditCard/CCReplaceDamagedCard service call. It carries the card number
 * and CRN as the JSON body, with routing from the three constants.
 * CreditCardCCReplaceDamagedCardResponse is named as the class the reply is parsed into. Every
 * sendRequest overload ends in the JSONObject one, which submits through DataManager. Echo values
 * from addEchoParam sit in a static object shared by all callers, and the next sendRequest takes
 * them.
 */
package com.brivibex.kmb.model.creditcardccreplacedamagedcard;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCReplaceDamagedCardRequest implements MSFReqModel, MSFResModel {
    public final static String SERVICE_GROUP = "CreditCard";
    public final static String SERVICE_NAME = "CCReplaceDamagedCard";
    public final static String SERVICE_VERSION = "1.0.0";

    /**
     * Null means no echo values are waiting. A key added twice keeps only its last value.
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

    public static void sendRequest(CreditCardCCReplaceDamagedCardRequest requestModel, Context context, ResponseListener listener) {
        try {
            // A JSONException is printed and swallowed, so no request is submitted and the
            // listener is not called.
            sendRequest(requestModel.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CCNo, String CRN, Context context, ResponseListener listener) {
        CreditCardCCReplaceDamagedCardRequest requestModel = new CreditCardCCReplaceDamagedCardRequest();
        requestModel.setCCNo(CCNo);
        requestModel.setCRN(CRN);

        try {
            sendRequest(requestModel.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject params, Context context, ResponseListener listener) throws JSONException {

        // The params object is sent as given, with no check that CRN or CCNo is present.
        ServiceRequest req = new ServiceRequest(context, params);
        // pending echo params are attached to this request only
        if(echoParams != null){
            req.setEchoObject(echoParams);
            echoParams = null;
        }
        req.setResponseClass(CreditCardCCReplaceDamagedCardResponse.class);
        req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).submitRequest(req, listener);


    }

    @Override
    public MSFResModel fromJSON(JSONObject in) {
        // optString stores "" for a missing key, so parsed fields are never null.
        this.CRN = in.optString("CRN");
        this.CCNo = in.optString("CCNo");

        return this;
    }

    private String CRN;
    public String getCRN() {
        return CRN;
    }

    public void setCRN(String in) {
        CRN = in;
    }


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
        // put with a null value removes the key; a model with neither field set sends {}.
        out.put("CRN", this.CRN);
        out.put("CCNo", this.CCNo);

        return out;
    }

}
