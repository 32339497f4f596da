/*
 * Builds and sends the GetShareType call of the SMSEmailPay service group, version 1.0.0. Callers
 * either fill an instance through its setters or pass the eight values to the deprecated overload.
 * Both routes turn the instance into JSON with toJSONObject and hand it to the JSON overload of
 * sendRequest. That overload wraps it in a ServiceRequest, names SMSEmailPayGetShareTypeResponse
 * as the reply class and passes it to DataManager with the listener. Echo values collected by
 * addEchoParam sit in one static object until the next send consumes them.
 */
package com.brivibex.kmb.model.smsemailpaygetsharetype;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSEmailPayGetShareTypeRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "SMSEmailPay", SERVICE_NAME = "GetShareType", SERVICE_VERSION = "1.0.0";

    /**
     * Null until addEchoParam is first called, and set back to null whenever a request takes it,
     * so pending echo values go only with the next request sent.
     */
    private static JSONObject echoParams = null;
    
    /**
     * Adds one key to the pending echo object, creating the object on first use; adding the same
     * key twice keeps the later value.
     */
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
     * If serializing throws a JSONException, the stack trace is printed and no request is made.
     */
    public static void sendRequest(SMSEmailPayGetShareTypeRequest data, Context context, ResponseListener responseListener) {
        try {
            sendRequest(data.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as calling the eight setters on a new instance and sending it; the argument order
     * differs from the JSON key order, so match arguments by name.
     */
    @Deprecated
    public static void sendRequest(
            String CRN,
            String amount,
            String benefMobileNo,
            String benefName,
            String fromAccNo,
            String refNo,
            String reqType,
            String type, 
            Context context,
            ResponseListener responseListener
    ) {
        SMSEmailPayGetShareTypeRequest data = new SMSEmailPayGetShareTypeRequest();
        data.setCRN(CRN);
        data.setAmount(amount);
        data.setBenefMobileNo(benefMobileNo);
        data.setBenefName(benefName);
        data.setFromAccNo(fromAccNo);
        data.setRefNo(refNo);
        data.setReqType(reqType);
        data.setType(type);

        try {
            sendRequest(data.toJSONObject(),context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The echo object is attached before being cleared. For example, two addEchoParam calls
     * followed by two sends attach both keys to the first request and nothing to the second.
     */
    public static void sendRequest(JSONObject content, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, content);
        
        if(echoParams != null) {
            request.setEchoObject(echoParams);
            // Reset echo params
            echoParams = null;
        }
        
        request.setResponseClass(SMSEmailPayGetShareTypeResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).execute(request, responseListener);
    }
    
    private String reqType;
    private String fromAccNo;
    private String amount;
    private String benefName;
    private String CRN;
    private String benefMobileNo;
    private String type;
    private String refNo;
    
    /**
     * Missing keys become empty strings rather than null, so an instance read from JSON writes all
     * eight keys back.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        reqType = jsonObject.optString("reqType");
        fromAccNo = jsonObject.optString("fromAccNo");
        amount = jsonObject.optString("amount");
        benefName = jsonObject.optString("benefName");
        CRN = jsonObject.optString("CRN");
        benefMobileNo = jsonObject.optString("benefMobileNo");
        type = jsonObject.optString("type");
        refNo = jsonObject.optString("refNo");
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getBenefMobileNo() {
        return benefMobileNo;
    }

    public String getBenefName() {
        return benefName;
    }

    public String getCRN() {
        return CRN;
    }

    public String getFromAccNo() {
        return fromAccNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getReqType() {
        return reqType;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBenefMobileNo(String benefMobileNo) {
        this.benefMobileNo = benefMobileNo;
    }

    public void setBenefName(String benefName) {
        this.benefName = benefName;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setFromAccNo(String fromAccNo) {
        this.fromAccNo = fromAccNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * org.json drops a key whose value is null, so a field that was never set is left out of the
     * request body.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reqType", reqType);
        jsonObject.put("fromAccNo", fromAccNo);
        jsonObject.put("amount", amount);
        jsonObject.put("benefName", benefName);
        jsonObject.put("CRN", CRN);
        jsonObject.put("benefMobileNo", benefMobileNo);
        jsonObject.put("type", type);
        jsonObject.put("refNo", refNo);
        return jsonObject;
    }

}
