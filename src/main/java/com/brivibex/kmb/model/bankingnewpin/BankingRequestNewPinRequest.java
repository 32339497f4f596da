package com.brivibex.kmb.model.bankingnewpin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message model class for the RequestNewPin service
 */
public class BankingRequestNewPinRequest implements MSFReqModel, MSFResModel {

    /**
     * The service name for a request new pin.
     */
    public static final String SERVICE_NAME = "RequestNewPin";
    /**
     * The service group for a request new pin.
     */
    public static final String SERVICE_GROUP = "Banking";
    /**
     * The version for a request new pin.
     */
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * A static JSON object that caches the echo parameters for the next request
     * new pin service call.
     */
    private static JSONObject echoParams = null;

    /**
     * The card number for this request
     */
    private String DCNo;

    /**
     * The account number for this request
     */
    private String accNo;

    /**
     * Adds the given key-value pair into current echo parameters for next
     * request.
     *
     * @param k The key to be added for current echo parameter.
     * @param v The value to be added for current echo parameter.
     */
    public static void addEchoParam(String k, String v) {
        // The pending echo parameters live in one static field for the whole class, not on a model
        // instance. Whichever caller sends this service next gets them. JSONObject.put replaces an
        // earlier value under the same key, and a null value removes that key.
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
     * Sends a request for new pin with the given model into network. It will
     * call {@link #toJSONObject()} to get the JSON object for data request.
     *
     * @param model The model object that contains needed parameter for this
     *              service.
     * @param ctx The android context.
     * @param res The response listener to wait for response.
     */
    public static void sendRequest(BankingRequestNewPinRequest model, Context ctx,
            ResponseListener res) {
        try {
            // If building the JSON fails, the stack trace is printed and nothing is sent. res is
            // never called from this path.
            sendRequest(model.toJSONObject(), ctx, res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a request for a new pin with the given card number and
     * account number.
     *
     * @param DCNo The card number for the new pin.
     * @param accNo The account number for the new pin.
     * @param ctx The android context.
     * @param res The response listener to wait for response.
     * @deprecated Use the set methods in the model before invoking
     * {@link #sendRequest(BankingRequestNewPinRequest, Context, ResponseListener)}
     * instead.
     */
    @Deprecated
    public static void sendRequest(String DCNo,
                                   String accNo,
                                   Context ctx,
                                   ResponseListener res) {
        // The model is built only so that the keys match those written by toJSONObject.
        BankingRequestNewPinRequest model = new BankingRequestNewPinRequest();
        model.setDCNo(DCNo);
        model.setAccNo(accNo);
        try {
            sendRequest(model.toJSONObject(), ctx, res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a request for new pin service with the given json object. It will
     * invoke the {@link DataManager} in the package <code>com.brivibex.data</code>
     * to dispatch the request with configured service route.
     *
     * @param dataObj A JSONObject that represents the input parameter for a new
     *                pin.
     * @param ctx The android context.
     * @param res The response listener to wait for the response.
     * @throws JSONException Throw if json object handling failed.
     */
    public static void sendRequest(JSONObject dataObj,
                                   Context ctx,
                                   ResponseListener res) throws JSONException {
        ServiceRequest sr = new ServiceRequest(ctx, dataObj);
        // Echo parameters travel with this one request only. Nulling the field means the next send
        // carries none. It also makes a later addEchoParam start a new object instead of adding to
        // the one already handed to this request.
        if (echoParams != null) {
            sr.setEchoObject(echoParams);
            echoParams = null;
        }

        // 3 levels service name for a data request: service group, service name
        // and version
        sr.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(ctx).send(sr, res);
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // optString yields "" for a missing key, so neither field is null after parsing, even if
        // the input lacked it.
        DCNo = json.optString("DCNo");
        accNo = json.optString("accNo");
        return this;
    }

    /**
     * Returns the account number of this new pin.
     *
     * @return The account number for this new pin.
     */
    public String getAccNo() {
        return accNo;
    }

    /**
     * Returns the card number of this new pin.
     *
     * @return The card number for this new pin.
     */
    public String getDCNo() {
        return DCNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setDCNo(String DCNo) {
        this.DCNo = DCNo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key. Unset fields are therefore left out of
        // the request rather than sent as JSON null.
        json.put("DCNo", DCNo);
        json.put("accNo", accNo);
        return json;
    }

}
