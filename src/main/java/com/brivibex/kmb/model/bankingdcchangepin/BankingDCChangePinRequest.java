/*
 * Builds and sends the Banking DCChangePin 1.0.0 call. The payload carries seven string fields:
 * DCNo, CRN, cvv, expMonth, expYear, oldPin and newPin. Callers fill an instance or use the
 * deprecated seven-string overload, and both routes serialize through toJSONObject into the
 * JSONObject overload. That overload builds the ServiceRequest, attaches and clears any pending
 * static echo parameters, sets BankingDCChangePinResponse as the response type and the route, and
 * executes through DataManager with the listener. The class does no checking of any field value;
 * what is set is what is sent.
 */
package com.brivibex.kmb.model.bankingdcchangepin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingDCChangePinRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "DCChangePin";
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * All seven fields are Strings, so values such as expMonth or the PINs keep any leading zeros
     * and are never checked for length or range here.
     */
    private String DCNo;
    private String CRN;
    private String expYear;
    private String oldPin;
    private String cvv;
    private String newPin;
    private String expMonth;

    /**
     * Echo parameters waiting for the next DCChangePin send; the field is static, shared by all
     * instances, and reset after one use.
     */
    private static JSONObject echoParams = null;

    /**
     * Creates the holder on first call; later calls with the same name overwrite, and a
     * JSONException is printed rather than thrown.
     */
    public static void addEchoParam(String name, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If toJSONObject throws, the error is printed and the method returns without sending or
     * notifying the listener.
     */
    public static void sendRequest(BankingDCChangePinRequest bankingDCChangePinRequest, Context context, ResponseListener responseListener) {
        try {
            sendRequest(bankingDCChangePinRequest.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes seven Strings in the order CRN, DCNo, cvv, expMonth, expYear, newPin, oldPin, which
     * differs from the field order. Swapping neighbours such as newPin and oldPin still compiles,
     * so any caller must match this order exactly.
     */
    @Deprecated
    public static void sendRequest(String CRN, String DCNo, String cvv, String expMonth, String expYear, String newPin, String oldPin, Context context, ResponseListener responseListener) {
        BankingDCChangePinRequest request = new BankingDCChangePinRequest();
        request.setCRN(CRN);
        request.setDCNo(DCNo);
        request.setCvv(cvv);
        request.setExpMonth(expMonth);
        request.setExpYear(expYear);
        request.setNewPin(newPin);
        request.setOldPin(oldPin);

        try {
            sendRequest(request.toJSONObject(), context, responseListener);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Echo parameters are cleared before execute is called, so they travel with this request only,
     * whether or not it succeeds.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);
        if (echoParams != null)
        {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(BankingDCChangePinResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).execute(request, responseListener);
    }

    /**
     * Reads the same seven keys that toJSONObject writes, so a serialized request can be rebuilt;
     * any key absent from the input gets optString's default instead of null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        DCNo = jsonObject.optString("DCNo");
        CRN = jsonObject.optString("CRN");
        expYear = jsonObject.optString("expYear");
        oldPin = jsonObject.optString("oldPin");
        cvv = jsonObject.optString("cvv");
        newPin = jsonObject.optString("newPin");
        expMonth = jsonObject.optString("expMonth");

        return this;
    }

    public String getCRN() {
        return CRN;
    }

    public String getCvv() {
        return cvv;
    }

    public String getDCNo() {
        return DCNo;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public String getNewPin() {
        return newPin;
    }

    public String getOldPin() {
        return oldPin;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setDCNo(String DCNo) {
        this.DCNo = DCNo;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public void setOldPin(String oldPin) {
        this.oldPin = oldPin;
    }

    /**
     * put with a null value removes the key, so any of the seven fields left unset is omitted from
     * the body rather than sent as null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("DCNo", DCNo);
        jsonObject.put("CRN", CRN);
        jsonObject.put("expYear", expYear);
        jsonObject.put("oldPin", oldPin);
        jsonObject.put("cvv", cvv);
        jsonObject.put("newPin", newPin);
        jsonObject.put("expMonth", expMonth);

        return jsonObject;
    }

}
