/*
 * Builds and sends the PIN change call of the CreditCard service group, carrying card number, CRN,
 * CVV, expiry month and year, and the old and new PIN as strings. Callers fill the model through
 * setters or through the deprecated overload. Every sendRequest overload ends in the JSONObject
 * one, which wraps the body in a ServiceRequest, attaches pending echo params, names
 * CreditCardCCChangePinResponse as the reply type, and routes by group, name and version through
 * DataManager. Echo params live in a static field, so whichever send of this class comes next
 * consumes them.
 */
package com.brivibex.kmb.model.creditcardccchangepin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

// request body for CreditCardCCChangePin service
public class CreditCardCCChangePinRequest implements MSFReqModel, MSFResModel {
    /**
     * Value for SERVICE_GROUP. <i>{@value}</i>
     */
    public static final String SERVICE_GROUP = "CreditCard";

    /**
     * Value for SERVICE_NAME. <i>{@value}</i>
     */
    public static final String SERVICE_NAME = "CCChangePin";

    /**
     * Value for SERVICE_VERSION. <i>{@value}</i>
     */
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Pending echo params, or null when none are pending. put replaces a repeated name, so the
     * last value added for a key wins.
     */
    private static JSONObject echoParams = null;

    /**
     * Add echo param to the request.
     * Collected params are attached to the next request sent and then cleared.
     */
    public static void addEchoParam(String paramName, String paramValue) {
        try {
            if (echoParams == null) echoParams = new JSONObject();
            echoParams.put(paramName, paramValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(CreditCardCCChangePinRequest requestBody,
                                   Context context, ResponseListener responseListener) {
        try {
            // A JSONException from toJSONObject is only printed, so no request goes out and this
            // method never calls the listener.
            sendRequest(requestBody.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Use method with signature sendRequest(CreditCardCCChangePinRequest requestBody,
     * Context context, ResponseListener responseListener)
     */
    @Deprecated
    public static void sendRequest(String CCNo, String CRN, String cvv,
                                   String expMonth, String expYear, String newPin,
                                   String oldPin, Context context, ResponseListener responseListener) {
        // The deprecated overload just fills a model through the setters, producing the same body
        // the model overload would.
        CreditCardCCChangePinRequest requestClass = new CreditCardCCChangePinRequest();
        requestClass.setCCNo(CCNo);
        requestClass.setCRN(CRN);
        requestClass.setCvv(cvv);
        requestClass.setExpMonth(expMonth);
        requestClass.setExpYear(expYear);
        requestClass.setNewPin(newPin);
        requestClass.setOldPin(oldPin);

        try {
            sendRequest(requestClass.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject requestBody,
                                   Context context, ResponseListener responseListener) throws JSONException {
        // The body object is passed on as given, so the keys it holds at this point are the keys
        // the call carries.
        ServiceRequest serviceRequest = new ServiceRequest(context, requestBody);
        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            // Dropping the reference after attaching means the next addEchoParam starts a new
            // object rather than altering the one this request holds.
            echoParams = null;
        }
        serviceRequest.setResponseClass(CreditCardCCChangePinResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).sendRequest(serviceRequest, responseListener);
    }

    /**
     * All fields are plain strings with no checks on length or format, including both PINs and the
     * CVV.
     */
    private String CRN;
    private String CCNo;
    private String expYear;
    private String oldPin;
    private String cvv;
    private String newPin;
    private String expMonth;

    @Override
    public MSFResModel fromJSON(JSONObject jObj) {
        // optString gives an empty string for a missing key. A model read by fromJSON and written
        // back by toJSONObject therefore carries all seven keys, some possibly as empty strings.
        this.CRN = jObj.optString("CRN");
        this.CCNo = jObj.optString("CCNo");
        this.expYear = jObj.optString("expYear");
        this.oldPin = jObj.optString("oldPin");
        this.cvv = jObj.optString("cvv");
        this.newPin = jObj.optString("newPin");
        this.expMonth = jObj.optString("expMonth");
        return this;
    }

    public String getCCNo() {
        return CCNo;
    }

    public String getCRN() {
        return CRN;
    }

    public String getCvv() {
        return cvv;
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

    public void setCCNo(String CCNo) {
        this.CCNo = CCNo;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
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

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = new JSONObject();
        // Android's org.json drops a key whose value is null, so any field never set is left out
        // of the body. For example, setting only oldPin and newPin sends two keys.
        jObj.put("CRN", this.CRN);
        jObj.put("CCNo", this.CCNo);
        jObj.put("expYear", this.expYear);
        jObj.put("oldPin", this.oldPin);
        jObj.put("cvv", this.cvv);
        jObj.put("newPin", this.newPin);
        jObj.put("expMonth", this.expMonth);
        return jObj;
    }
}
