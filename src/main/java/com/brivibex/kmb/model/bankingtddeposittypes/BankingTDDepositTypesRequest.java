/*
 * Requests the term-deposit types for a customer, sending a CRN and an account number as strings.
 * Every sendRequest overload ends in the JSON overload, which routes the body to
 * Banking/TDDepositTypes 1.0.0, names BankingTDDepositTypesResponse as the reply type and passes
 * it to the DataManager with the listener. Pairs queued by addEchoParam are held statically for
 * all callers until the next send takes and clears them.
 */
package com.brivibex.kmb.model.bankingtddeposittypes;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDDepositTypesRequest implements MSFReqModel, MSFResModel {

    private java.lang.String accNo;
    public static final String SERVICE_GROUP = "Banking";
    public static final String SERVICE_NAME = "TDDepositTypes";
    public static final String SERVICE_VERSION = "1.0.0";
    private static JSONObject echoParams = null;

    private java.lang.String CRN;

    public java.lang.String getAccNo() {
        return accNo;
    }

    public java.lang.String getCRN() {
        return CRN;
    }

    public void setAccNo(java.lang.String accNo) {
        this.accNo = accNo;
    }

    public void setCRN(java.lang.String CRN) {
        this.CRN = CRN;
    }

    @Override
    public MSFResModel fromJSON(JSONObject objModel) {
        CRN = objModel.optString("CRN");
        accNo = objModel.optString("accNo");
        return this;
    }

    @Deprecated
    public static void sendRequest(java.lang.String CRN, java.lang.String accNo, Context context, ResponseListener responseListener) {
        BankingTDDepositTypesRequest req = new BankingTDDepositTypesRequest();
        req.setCRN(CRN);
        req.setAccNo(accNo);

        try {
            BankingTDDepositTypesRequest.sendRequest(req.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();

        obj.put("CRN", CRN);
        obj.put("accNo", accNo);
        return obj;
    }


    public static void sendRequest(final BankingTDDepositTypesRequest request, Context context, ResponseListener responseListener) {
        try {
            BankingTDDepositTypesRequest.sendRequest(request.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The pending echo set goes to this request only and is then reset, so pairs must be added
     * before this call to travel with it.
     */
    public static void sendRequest(JSONObject requestJSON, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest request = new ServiceRequest(context, requestJSON);

        // pending echo params are attached to this request only
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(BankingTDDepositTypesResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).executeRequest(request, responseListener);
    }

    /**
     * Creates the holder lazily; a second put with the same key replaces the first value.
     */
    public static void addEchoParam(String key, String data) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
