/*
 * Builds and sends the PurchaseSchemeList call of the Investments service group, whose request
 * carries six strings: CRN, fundCategoryID, fundID, invAccNo, transactionType and type. A caller
 * either fills a model and passes it, or passes a ready JSON object. Both reach the JSON variant
 * of sendRequest, which wraps the body in a ServiceRequest, adds any echo parameters queued by
 * addEchoParam, names InvestmentsPurchaseSchemeListResponse as the reply class, and passes the
 * request to the DataManager singleton with the listener. The echo queue is a static object shared
 * by all callers of this class and is emptied by each send.
 */
package com.brivibex.kmb.model.investmentspurchaseschemelist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseSchemeListRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "Investments";
    public static final String SERVICE_NAME = "PurchaseSchemeList";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Queued echo parameters; the first addEchoParam call creates the object, and it is reset to
     * null once a request takes it.
     */
    private static JSONObject echoParams = null;
    public static void addEchoParam(String key, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            // A repeated key replaces the earlier value rather than adding a second one.
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A serialization failure is printed and swallowed, so no request goes out and the listener is
     * never passed on.
     */
    public static void sendRequest(InvestmentsPurchaseSchemeListRequest model, Context context, ResponseListener listener) {
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Deprecated
    public static void sendRequest(String strCRN, String strFundCategoryID, String strFundID, String strInvAccNo, String strTransactionType, String strType, Context context, ResponseListener listener) {
        InvestmentsPurchaseSchemeListRequest model = new InvestmentsPurchaseSchemeListRequest();
        model.setCRN(strCRN);
        model.setFundCategoryID(strFundCategoryID);
        model.setFundID(strFundID);
        model.setInvAccNo(strInvAccNo);
        model.setTransactionType(strTransactionType);
        model.setType(strType);
        try {
            sendRequest(model.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject reqJSON, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest serviceReq = new ServiceRequest(context, reqJSON);
        if (echoParams != null) {
            serviceReq.setEchoObject(echoParams);
            // Reset so the same echo values are not attached to the next, unrelated request.
            echoParams = null;
        }
        serviceReq.setResponseClass(InvestmentsPurchaseSchemeListResponse.class);
        serviceReq.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(serviceReq, listener);
    }


    @Override
    public MSFResModel fromJSON(JSONObject response) {

        // Reads the same six keys that the request writes; a missing key becomes an empty string
        // through optString.
        fundID = response.optString("fundID");
        CRN = response.optString("CRN");
        type = response.optString("type");
        invAccNo = response.optString("invAccNo");
        transactionType = response.optString("transactionType");
        fundCategoryID = response.optString("fundCategoryID");

        return this;
    }

    private String fundID;

    private String CRN;

    private String type;

    private String invAccNo;

    private String transactionType;

    private String fundCategoryID;

    public String getCRN() {
        return CRN;
    }

    public String getFundCategoryID() {
        return fundCategoryID;
    }

    public String getFundID() {
        return fundID;
    }

    public String getInvAccNo() {
        return invAccNo;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getType() {
        return type;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setFundCategoryID(String fundCategoryID) {
        this.fundCategoryID = fundCategoryID;
    }

    public void setFundID(String fundID) {
        this.fundID = fundID;
    }

    public void setInvAccNo(String invAccNo) {
        this.invAccNo = invAccNo;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {

        // Null fields are left out rather than written as JSON null, because put with a null value
        // stores no key.
        JSONObject reqJSON = new JSONObject();

        reqJSON.put("fundID", fundID);
        reqJSON.put("CRN", CRN);
        reqJSON.put("type", type);
        reqJSON.put("invAccNo", invAccNo);
        reqJSON.put("transactionType", transactionType);
        reqJSON.put("fundCategoryID", fundCategoryID);


        return reqJSON;
    }
}
