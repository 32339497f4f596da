/*
 * Builds and submits the CreditCard/CCPayment service call. It carries the card number, CRN,
 * account number, amount and narrative as strings in the JSON body. The request is routed by the
 * three constants, and CreditCardCCPaymentResponse is named as the class the reply is parsed into.
 * All sendRequest overloads end in the JSONObject one, which submits through DataManager. Echo
 * values from addEchoParam wait in one static object shared by all callers until the next
 * sendRequest takes them.
 */
package com.brivibex.kmb.model.creditcardccpayment;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCPaymentRequest implements MSFReqModel, MSFResModel {
    public final static String SERVICE_GROUP = "CreditCard";
    public final static String SERVICE_NAME = "CCPayment";
    public final static String SERVICE_VERSION = "1.0.0";

    /**
     * Null means nothing is pending. Repeated keys overwrite, so only the last value for a key is
     * echoed.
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

    public static void sendRequest(CreditCardCCPaymentRequest requestModel, Context context, ResponseListener listener) {
        try {
            // A JSONException is printed and swallowed, leaving the listener without any callback
            // because the request is never submitted.
            sendRequest(requestModel.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(String CCNo, String CRN, String accNo, String amount, String narrative, Context context, ResponseListener listener) {
        CreditCardCCPaymentRequest requestModel = new CreditCardCCPaymentRequest();
        requestModel.setCCNo(CCNo);
        requestModel.setCRN(CRN);
        requestModel.setAccNo(accNo);
        requestModel.setAmount(amount);
        requestModel.setNarrative(narrative);

        try {
            sendRequest(requestModel.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Params are sent exactly as given, without checks, so a caller may pass keys the model does
     * not hold.
     */
    public static void sendRequest(JSONObject params, Context context, ResponseListener listener) throws JSONException {

        ServiceRequest req = new ServiceRequest(context, params);
        // pending echo params are attached to this request only
        if(echoParams != null){
            req.setEchoObject(echoParams);
            echoParams = null;
        }
        req.setResponseClass(CreditCardCCPaymentResponse.class);
        req.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).submitRequest(req, listener);

    }

    @Override
    public MSFResModel fromJSON(JSONObject in) {
        // Missing keys become empty strings, so a parsed model never holds null, unlike a new one.
        this.narrative = in.optString("narrative");
        this.amount = in.optString("amount");
        this.CRN = in.optString("CRN");
        this.CCNo = in.optString("CCNo");
        this.accNo = in.optString("accNo");

        return this;
    }

    private String narrative;
    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String in) {
        narrative = in;
    }


    /**
     * The amount stays text, for example "250.00", so any number format is passed to the service
     * unchanged.
     */
    private String amount;
    public String getAmount() {
        return amount;
    }

    public void setAmount(String in) {
        amount = in;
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


    private String accNo;
    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String in) {
        accNo = in;
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject out = new JSONObject();
        // put with a null value removes the key, so unset fields are left out of the body.
        out.put("narrative", this.narrative);
        out.put("amount", this.amount);
        out.put("CRN", this.CRN);
        out.put("CCNo", this.CCNo);
        out.put("accNo", this.accNo);

        return out;
    }

}
