/*
 * Builds and sends a request to version 1.0.0 of the MarketData group's GetChart operation, with a
 * symbol and a type as its two string fields. Each sendRequest overload reduces its input to a
 * JSONObject and calls the JSONObject overload. That overload wraps the body in a ServiceRequest,
 * attaches pending echo parameters, declares MarketDataGetChartResponse as the reply class and
 * hands the request to the context's DataManager. Echo parameters are kept in a static field
 * between calls and consumed by the next send.
 */
package com.brivibex.kmb.model.marketdatagetchart;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketDataGetChartRequest implements MSFReqModel, MSFResModel {

    public static final String SERVICE_GROUP = "MarketData";
    public static final String SERVICE_VERSION = "1.0.0";
    public static final String SERVICE_NAME = "GetChart";

    /**
     * Echo values for the next GetChart send only; null means none are waiting.
     */
    private static JSONObject echoParams = null;

    private String type;
    private String symbol;

    /**
     * Creates the holder on first use; a repeated key keeps only its latest value.
     */
    public static void addEchoParam(String key, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure to build the JSON body is printed and swallowed, so nothing is sent and the
     * listener is not handed on.
     */
    public static void sendRequest(MarketDataGetChartRequest request, Context context, ResponseListener listener) {
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes symbol before type, the reverse of the setter calls and JSON key order; each value
     * still goes to the field of the same name.
     */
    @Deprecated
    public static void sendRequest(String symbol, String type, Context context, ResponseListener listener) {
        MarketDataGetChartRequest request = new MarketDataGetChartRequest();
        request.setType(type);
        request.setSymbol(symbol);
        try {
            sendRequest(request.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject requestObject, Context context, ResponseListener listener)
            throws JSONException {

        ServiceRequest request = new ServiceRequest(context, requestObject);

        // Clearing after attaching stops one batch of echo values from being sent again with later
        // chart requests.
        if (echoParams != null) {
            request.setEchoObject(echoParams);
            echoParams = null;
        }
        request.setResponseClass(MarketDataGetChartResponse.class);
        request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager manager = DataManager.getInstance(context);
        manager.sendRequest(request, listener);
    }

    public String getSymbol() {
        return symbol;
    }

    public String getType() {
        return type;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {

        // Missing keys come back from optString as empty strings, so neither field is null after
        // parsing.
        type = jsonObject.optString("type");
        symbol = jsonObject.optString("symbol");
        return this;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // A null field makes put drop its key, so an unset symbol or type is absent from the body.
        jsonObject.put("type", type);
        jsonObject.put("symbol", symbol);
        return jsonObject;
    }

}
