/*
 * Builds and sends the balance transfer call of the CreditCard service group, carrying seven
 * string fields. Callers fill the model through setters or through the deprecated parameter
 * overload. Every sendRequest overload ends in the JSONObject one, which wraps the body in a
 * ServiceRequest, attaches any pending echo params, names CreditCardCCBalanceTransferResponse as
 * the reply type, and routes by group, name and version through DataManager. The echo params are
 * static, so whichever send of this class happens next uses them up.
 */
package com.brivibex.kmb.model.creditcardccbalancetransfer;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

// request body for CreditCardCCBalanceTransfer service
public class CreditCardCCBalanceTransferRequest implements MSFReqModel, MSFResModel {
    /**
     * Value for SERVICE_GROUP. <i>{@value}</i>
     */
    public static final String SERVICE_GROUP = "CreditCard";

    /**
     * Value for SERVICE_NAME. <i>{@value}</i>
     */
    public static final String SERVICE_NAME = "CCBalanceTransfer";

    /**
     * Value for SERVICE_VERSION. <i>{@value}</i>
     */
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Pending echo params for the next send, or null when none are pending. Because the field is
     * static, params added anywhere go out with the very next sendRequest of this class, whoever
     * makes it.
     */
    private static JSONObject echoParams = null;

    /**
     * Add echo param to the request.
     * Collected params are attached to the next request sent and then cleared.
     */
    public static void addEchoParam(String paramName, String paramValue) {
        try {
            if (echoParams == null) echoParams = new JSONObject();
            // put replaces an existing key, so addEchoParam("a","1") followed by
            // addEchoParam("a","2") leaves a single entry a=2.
            echoParams.put(paramName, paramValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(CreditCardCCBalanceTransferRequest requestBody,
                                   Context context, ResponseListener responseListener) {
        try {
            // A JSONException from toJSONObject is only printed, so in that case nothing is sent
            // and this method never calls the listener.
            sendRequest(requestBody.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Use method with signature sendRequest(CreditCardCCBalanceTransferRequest requestBody,
     * Context context, ResponseListener responseListener)
     */
    @Deprecated
    public static void sendRequest(String CCNo, String CRN, String amount,
                                   String bankCCNo, String bankName, String expMonth,
                                   String expYear, Context context, ResponseListener responseListener) {
        // Fills the same model the non-deprecated overload takes, so both paths produce an
        // identical body for the same values.
        CreditCardCCBalanceTransferRequest requestClass = new CreditCardCCBalanceTransferRequest();
        requestClass.setCCNo(CCNo);
        requestClass.setCRN(CRN);
        requestClass.setAmount(amount);
        requestClass.setBankCCNo(bankCCNo);
        requestClass.setBankName(bankName);
        requestClass.setExpMonth(expMonth);
        requestClass.setExpYear(expYear);

        try {
            sendRequest(requestClass.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers passing a raw JSONObject bypass the model, so the body goes out with exactly the
     * keys it holds.
     */
    public static void sendRequest(JSONObject requestBody,
                                   Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, requestBody);
        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            // Dropping the reference after handing it over means the params travel with one
            // request only. A later addEchoParam then starts a fresh JSONObject instead of
            // changing the one this request already holds.
            echoParams = null;
        }
        serviceRequest.setResponseClass(CreditCardCCBalanceTransferResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).sendRequest(serviceRequest, responseListener);
    }

    /**
     * All seven values are kept as strings, amount and expiry included, and this class does no
     * format or range checking on them.
     */
    private String bankName;
    private String amount;
    private String CRN;
    private String CCNo;
    private String expYear;
    private String bankCCNo;
    private String expMonth;

    @Override
    public MSFResModel fromJSON(JSONObject jObj) {
        // optString yields an empty string for a missing key, so no field is null after fromJSON.
        // A later toJSONObject then writes all seven keys, whereas a freshly built model with
        // unset fields leaves them out.
        this.bankName = jObj.optString("bankName");
        this.amount = jObj.optString("amount");
        this.CRN = jObj.optString("CRN");
        this.CCNo = jObj.optString("CCNo");
        this.expYear = jObj.optString("expYear");
        this.bankCCNo = jObj.optString("bankCCNo");
        this.expMonth = jObj.optString("expMonth");
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankCCNo() {
        return bankCCNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCCNo() {
        return CCNo;
    }

    public String getCRN() {
        return CRN;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankCCNo(String bankCCNo) {
        this.bankCCNo = bankCCNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCCNo(String CCNo) {
        this.CCNo = CCNo;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jObj = new JSONObject();
        // With Android's org.json, put with a null value removes the key rather than writing null,
        // so unset fields are absent from the body. For example, setting only amount and CRN sends
        // an object with two keys.
        jObj.put("bankName", this.bankName);
        jObj.put("amount", this.amount);
        jObj.put("CRN", this.CRN);
        jObj.put("CCNo", this.CCNo);
        jObj.put("expYear", this.expYear);
        jObj.put("bankCCNo", this.bankCCNo);
        jObj.put("expMonth", this.expMonth);
        return jObj;
    }
}
