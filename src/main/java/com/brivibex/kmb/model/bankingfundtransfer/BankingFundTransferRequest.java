/*
 * Builds and sends the version 1.0.0 Banking FundTransfer service call. A caller fills an instance
 * through the setters and passes it to sendRequest. sendRequest turns the fields into JSON with
 * toJSONObject and forwards that JSON to the JSONObject overload. That overload wraps the JSON in
 * a ServiceRequest, attaches any pending echo parameters, names the response class and route, and
 * hands the request to the DataManager for the context. fromJSON reads the same nine keys back
 * into the fields.
 */
package com.brivibex.kmb.model.bankingfundtransfer;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
* Custom Request class for BankingFundTransferRequest.
*/
public class BankingFundTransferRequest implements MSFReqModel, MSFResModel {
    /**
     * Group, name and version together form the route given to setServiceRoute; the 1.0.1 class
     * uses the same group and name with a different version.
     */
    public static final String SERVICE_NAME = "FundTransfer";

    public static final String SERVICE_GROUP = "Banking";

    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Static, so one pending set is shared by every caller of this class rather than kept per
     * instance; null means nothing is pending.
     */
    private static JSONObject echoParams = null;

    /**
     * Adds parameter to be used as echo object
     *
     * @param key
     * @param value
     */
    public static void addEchoParam(String key, String value) {
        // The object is created on the first key, and a repeated key keeps only its last value. If
        // put throws, the exception is only printed and keys added earlier stay pending.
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
    public static void sendRequest(BankingFundTransferRequest request, Context context, ResponseListener listener) {
        try {
            sendRequest(request.toJSONObject(), context, listener);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Do not use this method. Use sendRequest(BankingFundTransferRequest request, ...) instead
     *
     * @param accNo
     * @param amount
     * @param benefAccNo
     * @param benefDetailRecID
     * @param benefFullName
     * @param benefRecID
     * @param benefShortName
     * @param narration
     * @param transferType
     * @param context
     * @param listener
     */
    @Deprecated
    public static void sendRequest(String accNo, String amount, String benefAccNo, String benefDetailRecID,
            String benefFullName, String benefRecID, String benefShortName, String narration, String transferType,
            Context context, ResponseListener listener) {
        // Each argument goes to the setter of the same name; all nine are Strings, so the compiler
        // cannot catch two given in the wrong order.
        BankingFundTransferRequest request = new BankingFundTransferRequest();
        request.setAccNo(accNo);
        request.setAmount(amount);
        request.setBenefAccNo(benefAccNo);
        request.setBenefDetailRecID(benefDetailRecID);
        request.setBenefFullName(benefFullName);
        request.setBenefRecID(benefRecID);
        request.setBenefShortName(benefShortName);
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
     * Common path for every overload. It also accepts hand-built JSON, sent as is without checking
     * its keys.
     */
    public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, json);
        // Attaching and clearing together ties the echo parameters to this one request; because
        // the next addEchoParam starts a new object, later keys never change the one already
        // attached.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(BankingFundTransferResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).send(request, listener);
    }

    private String transferType;

    private String benefDetailRecID;

    private String accNo;

    private String benefAccNo;

    private String amount;

    private String narration;

    private String benefFullName;

    private String benefShortName;

    private String benefRecID;

    /**
     * optString turns a missing key into an empty string, not null; {"accNo":"123"} leaves accNo
     * "123" and the other eight fields "". This instance is filled in place and returned.
     */
    @Override
    public MSFResModel fromJSON(JSONObject object) {
        this.transferType = object.optString("transferType");
        this.benefDetailRecID = object.optString("benefDetailRecID");
        this.accNo = object.optString("accNo");
        this.benefAccNo = object.optString("benefAccNo");
        this.amount = object.optString("amount");
        this.narration = object.optString("narration");
        this.benefFullName = object.optString("benefFullName");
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
     * The amount is stored and sent as text with no parsing or range check; setAmount("1500.00")
     * gives "amount":"1500.00".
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

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * With org.json, putting a null value removes the key, so a field never set is left out of the
     * JSON instead of being sent as null.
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
        object.put("benefFullName", this.benefFullName);
        object.put("benefShortName", this.benefShortName);
        object.put("benefRecID", this.benefRecID);
        return object;
    }
}
