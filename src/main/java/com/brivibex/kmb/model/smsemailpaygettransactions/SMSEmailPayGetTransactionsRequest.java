/*
 * Builds and sends the GetTransactions call of the SMSEmailPay service group, version 1.0.0, whose
 * body carries only CRN and type. Setters or the deprecated overload fill an instance, and
 * toJSONObject turns it into JSON. The JSON overload then wraps that JSON in a ServiceRequest,
 * routes it to this service with SMSEmailPayGetTransactionsResponse as the reply class, and passes
 * it to DataManager. A static echo object, filled by addEchoParam, is attached to the next request
 * sent and then cleared.
 */
package com.brivibex.kmb.model.smsemailpaygettransactions;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSEmailPayGetTransactionsRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "SMSEmailPay", SERVICE_NAME = "GetTransactions", SERVICE_VERSION = "1.0.0";

    /**
     * Pending echo values, shared by every call in this class until the next send takes them.
     */
    private static JSONObject echoParams = null;
    
    public static void addEchoParam(String key, String value) {
        try {
            if(echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A JSONException while serializing is printed and the request is not sent.
     */
    public static void sendRequest(SMSEmailPayGetTransactionsRequest data, Context context, ResponseListener responseListener) {
        try {
            sendRequest(data.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendRequest(
            String CRN,
            String type, 
            Context context,
            ResponseListener responseListener
    ) {
        SMSEmailPayGetTransactionsRequest data = new SMSEmailPayGetTransactionsRequest();
        data.setCRN(CRN);
        data.setType(type);

        try {
            sendRequest(data.toJSONObject(),context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing echoParams after attaching it keeps later requests from carrying the same echo
     * values.
     */
    public static void sendRequest(JSONObject content, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, content);
        
        if(echoParams != null) {
            request.setEchoObject(echoParams);
            // Reset echo params
            echoParams = null;
        }
        
        request.setResponseClass(SMSEmailPayGetTransactionsResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(request, responseListener);
    }
    
    private String CRN;
    private String type;
    
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // Absent keys become empty strings, not null.
        CRN = jsonObject.optString("CRN");
        type = jsonObject.optString("type");
        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public String getType() {
        return type;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // A null field is left out of the body, because org.json drops null values on put.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CRN", CRN);
        jsonObject.put("type", type);
        return jsonObject;
    }

}
