/*
 * Builds the Demat DPTransactions request from five string fields (clientID, count, date range and
 * type) and sends it. A model filled through setters, or the deprecated overload taking the five
 * values, is turned into JSON and passed to the JSONObject overload. That overload attaches
 * pending echo parameters, sets DematDPTransactionsResponse as the reply class and the
 * Demat/DPTransactions/1.0.0 route, and hands the request to DataManager with the listener. The
 * reply is a list of DPTransactionList rows.
 */
package com.brivibex.kmb.model.dematdptransactions;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPTransactionsRequest implements MSFReqModel, MSFResModel
{
    public static final String SERVICE_GROUP = "Demat";
    public static final String SERVICE_NAME = "DPTransactions";
    public static final String SERVICE_VERSION = "1.0.0";
    private String clientID;
    private String count;
    private String fromDate;
    private String toDate;
    private String type;

    /**
     * Class-wide and shared by all DPTransactions sends, separate from the other request classes'
     * echo parameters; null means none are pending.
     */
    private static JSONObject echoParams = null;

    public static void addEchoParam(String key, String value) {
        try {
            // A key added twice keeps only its last value. A JSONException from put is printed and
            // that parameter is lost.
            if (echoParams == null) echoParams = new JSONObject();
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(DematDPTransactionsRequest model, Context context, ResponseListener responseListener) {
        try {
            sendRequest(model.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares JSONException, so callers passing a raw JSONObject must handle it; the two other
     * overloads catch it and only print it.
     */
    public static void sendRequest(JSONObject jsonObject, Context context, ResponseListener responseListener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, jsonObject);

        // Pending echo parameters go only with this request and are then reset, so they must be
        // added again before each send that needs them.
        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            echoParams = null;
        }

        serviceRequest.setResponseClass(DematDPTransactionsResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);

        DataManager.getInstance(context).execute(serviceRequest, responseListener);
    }

    /**
     * @deprecated Use {@link #sendRequest(DematDPTransactionsRequest,
     *                   Context, ResponseListener)} instead.
     */
    @Deprecated
    public static void sendRequest(String clientID, String count, String fromDate,
        String toDate, String type, Context context, ResponseListener responseListener) {

        DematDPTransactionsRequest model = new DematDPTransactionsRequest();

        model.setClientID(clientID);
        // count is kept and sent as a string; nothing checks that it holds a number.
        model.setCount(count);
        model.setFromDate(fromDate);
        model.setToDate(toDate);
        model.setType(type);

        try {
            sendRequest(model.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject dataMap = new JSONObject();
        // A null field is removed by put. With type left unset, for example, the payload has four
        // keys instead of five.
        dataMap.put("toDate", toDate);
        dataMap.put("fromDate", fromDate);
        dataMap.put("type", type);
        dataMap.put("count", count);
        dataMap.put("clientID", clientID);
        return dataMap;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject)
    {
        // Missing keys become empty strings, so a model read from a payload without type returns
        // an empty string from getType, not null.
        toDate = jsonObject.optString("toDate");
        fromDate = jsonObject.optString("fromDate");
        type = jsonObject.optString("type");
        count = jsonObject.optString("count");
        clientID = jsonObject.optString("clientID");
        return this;
    }

    public String getClientID()
    {
        return clientID;
    }

    public String getCount()
    {
        return count;
    }

    public String getFromDate()
    {
        return fromDate;
    }

    public String getToDate()
    {
        return toDate;
    }

    public String getType()
    {
        return type;
    }

    public void setClientID(String clientID)
    {
        this.clientID = clientID;
    }

    public void setCount(String count)
    {
        this.count = count;
    }

    public void setFromDate(String fromDate)
    {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate)
    {
        this.toDate = toDate;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
