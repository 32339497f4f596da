/*
 * Builds and sends the Banking ChequeBookReq 1.0.0 call with an account number and a leaves value.
 * An instance, or the deprecated two-string overload, is serialized by toJSONObject and passed to
 * the JSONObject overload. That overload builds the ServiceRequest, attaches and clears any
 * pending echo parameters, sets the response class and route, and executes it through DataManager.
 * The static echo object is shared by all callers of this class and applies only to the next send.
 */
package com.brivibex.kmb.model.bankingchequebookreq;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingChequeBookReqRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_NAME = "ChequeBookReq";
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_VERSION = "1.0.0";

    private String accNo;
    private String leaves;
    /**
     * Pending echo parameters for the next ChequeBookReq send only, where null means none; each
     * request class keeps its own separate copy.
     */
    private static JSONObject echoParams = null;

    /**
     * Lazily creates the pending object; the same name given twice keeps only the latest value. A
     * put failure is printed and swallowed.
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
     * A serialization failure is only printed, so no request goes out and the listener is not
     * called from here.
     */
    public static void sendRequest(BankingChequeBookReqRequest bankingChequeBookReqRequest, Context context, ResponseListener responseListener) {
        try {
            sendRequest(bankingChequeBookReqRequest.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Argument order is accNo then leaves, the reverse of the field order; leaves is passed as a
     * String, not a number.
     */
    @Deprecated
    public static void sendRequest(String accNo, String leaves, Context context, ResponseListener responseListener) {
        BankingChequeBookReqRequest request = new BankingChequeBookReqRequest();
        request.setAccNo(accNo);
        request.setLeaves(leaves);

        try {
            sendRequest(request.toJSONObject(), context, responseListener);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The echo field is reset to null before execute, so a second send without new addEchoParam
     * calls carries no echo object.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, jsonObject);
        if (echoParams != null)
        {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(BankingChequeBookReqResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).execute(request, responseListener);
    }

    /**
     * The keys mirror toJSONObject, so a payload round-trips; absent keys give optString's default
     * rather than null.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        leaves = jsonObject.optString("leaves");
        accNo = jsonObject.optString("accNo");
        return this;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getLeaves() {
        return leaves;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setLeaves(String leaves) {
        this.leaves = leaves;
    }

    /**
     * Null fields are removed by put, so an unset leaves or accNo simply does not appear in the
     * request body.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("leaves", leaves);
        jsonObject.put("accNo", accNo);

        return jsonObject;
    }

}
