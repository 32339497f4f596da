/*
 * Builds and sends the version 1.0.1 Banking FundTransfer call. It follows the same path as the
 * 1.0.0 class and adds the CRN and doubleDebitValidationKey fields, giving eleven in all. A caller
 * fills an instance with the setters and passes it to sendRequest. sendRequest turns it into JSON
 * with toJSONObject and forwards that JSON to the JSONObject overload. That overload wraps the
 * JSON in a ServiceRequest with any pending echo parameters, names BankingFundTransfer101Response
 * as the response class, and hands the request to the DataManager for the context. fromJSON reads
 * the same eleven keys back.
 */
package com.brivibex.kmb.model.bankingfundtransfer101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
* Custom Request class for BankingFundTransfer101Request.
*/
public class BankingFundTransfer101Request implements MSFReqModel, MSFResModel {
    /**
     * Only the version differs from the 1.0.0 class, so this constant alone picks which of the two
     * routes a request takes.
     */
    public static final String SERVICE_NAME = "FundTransfer";

    public static final String SERVICE_GROUP = "Banking";

    public static final String SERVICE_VERSION = "1.0.1";

    /**
     * Static and separate from the 1.0.0 class's set, so echo parameters added here go only with
     * the next 1.0.1 send; null means none are pending.
     */
    private static JSONObject echoParams = null;

    /**
     * Adds parameter to be used as echo object
     *
     * @param key
     * @param value
     */
    public static void addEchoParam(String key, String value) {
        // The object is created on the first key, and a repeated key keeps its last value. If put
        // throws, the exception is only printed and earlier keys stay pending.
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If toJSONObject throws, the exception is only printed: nothing is sent, the listener never
     * reaches DataManager, and pending echo parameters wait for the next send.
     */
    public static void sendRequest(BankingFundTransfer101Request request, Context context, ResponseListener listener) {
        try {
            sendRequest(request.toJSONObject(), context, listener);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Do not use this method. Use sendRequest(BankingFundTransfer101Request request, ...) instead
     *
     * @param CRN
     * @param accNo
     * @param amount
     * @param benefAccNo
     * @param benefDetailRecID
     * @param benefFullName
     * @param benefRecID
     * @param benefShortName
     * @param doubleDebitValidationKey
     * @param narration
     * @param transferType
     * @param context
     * @param listener
     */
    @Deprecated
    public static void sendRequest(String CRN, String accNo, String amount, String benefAccNo,
            String benefDetailRecID, String benefFullName, String benefRecID, String benefShortName,
            String doubleDebitValidationKey, String narration, String transferType, Context context,
            ResponseListener listener) {
        // Each of the eleven String arguments goes to the setter of the same name. Because all
        // share one type, an argument given in the wrong place compiles without error.
        BankingFundTransfer101Request request = new BankingFundTransfer101Request();
        request.setCRN(CRN);
        request.setAccNo(accNo);
        request.setAmount(amount);
        request.setBenefAccNo(benefAccNo);
        request.setBenefDetailRecID(benefDetailRecID);
        request.setBenefFullName(benefFullName);
        request.setBenefRecID(benefRecID);
        request.setBenefShortName(benefShortName);
        request.setDoubleDebitValidationKey(doubleDebitValidationKey);
        request.setNarration(narration);
        request.setTransferType(transferType);
        try {
            sendRequest(request.toJSONObject(), context, listener);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every overload ends here. Hand-built JSON is also accepted and sent without any check of its
     * keys, so a missing CRN or doubleDebitValidationKey is not caught here.
     */
    public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, json);
        // Attaching and clearing in one step ties the echo parameters to this request only; the
        // next addEchoParam starts a new object, so later keys cannot change the one attached.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        // The 1.0.1 response class is named here; pairing it with the 1.0.0 response class would
        // leave this route unmatched to its own reply type.
        request.setResponseClass(BankingFundTransfer101Response.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).send(request, listener);
    }

    private String transferType;

    private String benefDetailRecID;

    private String accNo;

    private String benefAccNo;

    private String amount;

    private String narration;

    private String CRN;

    private String benefFullName;

    private String doubleDebitValidationKey;

    private String benefShortName;

    private String benefRecID;

    /**
     * optString turns a missing key into an empty string, so JSON holding only "CRN":"9" leaves
     * CRN "9" and the other ten fields "". This instance is filled in place and returned.
     */
    @Override
    public MSFResModel fromJSON(JSONObject object) {
        this.transferType = object.optString("transferType");
        this.benefDetailRecID = object.optString("benefDetailRecID");
        this.accNo = object.optString("accNo");
        this.benefAccNo = object.optString("benefAccNo");
        this.amount = object.optString("amount");
        this.narration = object.optString("narration");
        this.CRN = object.optString("CRN");
        this.benefFullName = object.optString("benefFullName");
        this.doubleDebitValidationKey = object.optString("doubleDebitValidationKey");
        this.benefShortName = object.optString("benefShortName");
        this.benefRecID = object.optString("benefRecID");
        return this;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getBenefAccNo() {
        return benefAccNo;
    }

    public String getBenefDetailRecID() {
        return benefDetailRecID;
    }

    public String getBenefFullName() {
        return benefFullName;
    }

    public String getBenefRecID() {
        return benefRecID;
    }

    public String getBenefShortName() {
        return benefShortName;
    }

    public String getCRN() {
        return CRN;
    }

    public String getDoubleDebitValidationKey() {
        return doubleDebitValidationKey;
    }

    public String getNarration() {
        return narration;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    /**
     * The amount stays text with no parsing or range check; setAmount("250.50") gives
     * "amount":"250.50".
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBenefAccNo(String benefAccNo) {
        this.benefAccNo = benefAccNo;
    }

    public void setBenefDetailRecID(String benefDetailRecID) {
        this.benefDetailRecID = benefDetailRecID;
    }

    public void setBenefFullName(String benefFullName) {
        this.benefFullName = benefFullName;
    }

    public void setBenefRecID(String benefRecID) {
        this.benefRecID = benefRecID;
    }

    public void setBenefShortName(String benefShortName) {
        this.benefShortName = benefShortName;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setDoubleDebitValidationKey(String doubleDebitValidationKey) {
        this.doubleDebitValidationKey = doubleDebitValidationKey;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * With org.json a null value removes the key, so an unset CRN or doubleDebitValidationKey is
     * left out of the JSON rather than sent as null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("transferType", this.transferType);
        object.put("benefDetailRecID", this.benefDetailRecID);
        object.put("accNo", this.accNo);
        object.put("benefAccNo", this.benefAccNo);
        object.put("amount", this.amount);
        object.put("narration", this.narration);
        object.put("CRN", this.CRN);
        object.put("benefFullName", this.benefFullName);
        object.put("doubleDebitValidationKey", this.doubleDebitValidationKey);
        object.put("benefShortName", this.benefShortName);
        object.put("benefRecID", this.benefRecID);
        return object;
    }
}
