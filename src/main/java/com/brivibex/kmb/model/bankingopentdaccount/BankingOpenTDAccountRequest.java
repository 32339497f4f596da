/*
 * Builds and sends the Banking/OpenTDAccount 1.0.0 service call from twelve string fields
 * describing a term deposit. Callers fill a model through its setters, or use the deprecated
 * all-arguments overload. Both model-based overloads turn the model into JSON with toJSONObject
 * and pass it to sendRequest(JSONObject, ...), which wraps it in a ServiceRequest, sets its route
 * and hands it to DataManager. Echo parameters added with addEchoParam live in one static object
 * shared by every caller; the next dispatched request takes them and clears them. fromJSON fills
 * the same twelve fields back from JSON using the same keys.
 */
package com.brivibex.kmb.model.bankingopentdaccount;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request model for the OpenTDAccount service.
 * 
 */
public class BankingOpenTDAccountRequest implements MSFReqModel, MSFResModel {

    /**
     * The three route parts go to setServiceRoute in the order group, name, version.
     */
    public static final String SERVICE_NAME = "OpenTDAccount";
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Null until addEchoParam first runs and reset to null after each dispatch, so a non-null
     * value means params are waiting for the next request of this service.
     */
    private static JSONObject echoParams = null;

    private String amount;
    private String branchCode;
    private String name;
    private String CRN;
    private String schemeCode;
    private String months;
    private String days;

    private String repayAccNo;
    private String intPayAccNo;
    private String accNo;
    private String glCode;
    private String renewalOption;

    /**
     * Adds or overwrites one key in the pending echo object, so a repeated key keeps only its last
     * value. If put throws, the exception is only printed and the pair is dropped.
     */
    public static void addEchoParam(String k, String v) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(k, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wrapper method that only needs the model object that contains the required parameters.
     *
     * @param model The request object
     * @param ctx
     *            Android context
     * @param res
     *            Callback to wait for server response
     */
    public static void sendRequest(BankingOpenTDAccountRequest model, Context ctx,
            ResponseListener res) {
        // If toJSONObject throws, the exception is only printed. Nothing is dispatched, res gets
        // nothing from here, and pending echo params stay in place for the next send.
        try {
            sendRequest(model.toJSONObject(), ctx, res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All twelve values are plain strings taken in alphabetical order, so swapped arguments still
     * compile; the model-based overload avoids that.
     */
    @Deprecated
    public static void sendRequest(String CRN,
                                   String accNo,
                                   String amount,
                                   String branchCode,
                                   String days,
                                   String glCode,
                                   String intPayAccNo,
                                   String months,
                                   String name,
                                   String renewalOption,
                                   String repayAccNo,
                                   String schemeCode,
                                   Context ctx,
                                   ResponseListener res) {
        // Setter order has no effect, because each setter only stores its value.
        BankingOpenTDAccountRequest model = new BankingOpenTDAccountRequest();
        model.setName(name);
        model.setMonths(months);
        model.setSchemeCode(schemeCode);
        model.setAccNo(accNo);
        model.setRepayAccNo(repayAccNo);
        model.setIntPayAccNo(intPayAccNo);
        model.setAmount(amount);
        model.setBranchCode(branchCode);
        model.setCRN(CRN);
        model.setGlCode(glCode);
        model.setRenewalOption(renewalOption);
        model.setDays(days);

        try {
            sendRequest(model.toJSONObject(), ctx, res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject dataObj, Context ctx, ResponseListener res)
            throws JSONException {
        // The echo object is attached before the static reference is cleared. The request keeps
        // the params, and later addEchoParam calls start a fresh object.
        ServiceRequest sr = new ServiceRequest(ctx, dataObj);
        if (echoParams != null) {
            sr.setEchoObject(echoParams);
            echoParams = null;
        }
        // Model class used for the response of this service.
        sr.setResponseClass(BankingOpenTDAccountResponse.class);
        sr.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        // The built request and the listener go to the DataManager instance obtained for ctx.
        DataManager.getInstance(ctx).send(sr, res);
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // optString yields "" for a missing key and text for other values. For example,
        // {"amount":5000} leaves amount as "5000" and the other eleven fields as "", so no field
        // is null after parsing.
        name = json.optString("name");
        months = json.optString("months");
        schemeCode = json.optString("schemeCode");
        accNo = json.optString("accNo");
        repayAccNo = json.optString("repayAccNo");
        intPayAccNo = json.optString("intPayAccNo");
        amount = json.optString("amount");
        branchCode = json.optString("branchCode");
        CRN = json.optString("CRN");
        glCode = json.optString("glCode");
        renewalOption = json.optString("renewalOption");
        days = json.optString("days");
        return this;
    }

    /**
     * Getters return the stored value unchanged: null if never set, or "" if it was parsed from
     * JSON that lacked the key.
     */
    public String getAccNo() {
        return accNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCRN() {
        return CRN;
    }

    public String getDays() {
        return days;
    }

    public String getGlCode() {
        return glCode;
    }

    public String getIntPayAccNo() {
        return intPayAccNo;
    }

    public String getMonths() {
        return months;
    }

    public String getName() {
        return name;
    }

    public String getRenewalOption() {
        return renewalOption;
    }

    public String getRepayAccNo() {
        return repayAccNo;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    /**
     * Setters accept any value, null included; toJSONObject then leaves a null field out.
     */
    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setGlCode(String glCode) {
        this.glCode = glCode;
    }

    public void setIntPayAccNo(String intPayAccNo) {
        this.intPayAccNo = intPayAccNo;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRenewalOption(String renewalOption) {
        this.renewalOption = renewalOption;
    }

    public void setRepayAccNo(String repayAccNo) {
        this.repayAccNo = repayAccNo;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // JSONObject.put with a null value removes the key, so unset fields are omitted rather
        // than sent as null. A field set to "" is still sent.
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("months", months);
        json.put("schemeCode", schemeCode);
        json.put("accNo", accNo);
        json.put("repayAccNo", repayAccNo);
        json.put("intPayAccNo", intPayAccNo);
        json.put("amount", amount);
        json.put("branchCode", branchCode);
        json.put("CRN", CRN);
        json.put("glCode", glCode);
        json.put("renewalOption", renewalOption);
        json.put("days", days);
        return json;
    }

}
