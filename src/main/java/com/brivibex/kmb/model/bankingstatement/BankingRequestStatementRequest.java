package com.brivibex.kmb.model.bankingstatement;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents {@code BankingRequestStatementRequest} entity.
 *
 */
public class BankingRequestStatementRequest implements MSFReqModel, MSFResModel {
    /**
     * The Constant SERVICE_GROUP.
     */
    public static final String SERVICE_GROUP   = "Banking";
    /**
     * The Constant SERVICE_NAME.
     */
    public static final String SERVICE_NAME    = "RequestStatement";
    /**
     * The Constant SERVICE_VERSION.
     */
    public static final String SERVICE_VERSION = "1.0.0";

    /**
     * A static JSON object holding the echo parameters for the next request.
     */
    private static JSONObject  echoParams      = null;

    /**
     * Adds a parameter to the static JSON object echoParams.
     *
     * @param key
     *            the key of the parameter
     * @param value
     *            the value for the above key
     */
    public static void addEchoParam(String key, String value) {
        // Keys and values pile up in one static object shared by every caller of this class. The
        // next JSON send takes them all. Adding a key that is already there replaces its earlier
        // value.
        try {
            // The object is created only when needed. echoParams is null before the first add and
            // again after each send clears it.
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        }
        catch (JSONException e) {
            // put fails here only for a null key. The error is printed, the parameter is dropped,
            // and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Sends the request to the server using an instance of
     * {@code BankingRequestStatementRequest}.
     *
     * @param requestModel
     *            An instance of {@code BankingRequestStatementRequest}
     * @param context
     *            An instance of {@code Context}
     * @param listener
     *            An instance of {@code ResponseListener}
     */
    public static void sendRequest(BankingRequestStatementRequest requestModel, Context context, ResponseListener listener) {
        // A null requestModel throws NullPointerException, and it is not caught here.
        try {
            sendRequest(requestModel.toJSONObject(), context, listener);
        }
        catch (JSONException e) {
            // If serialization fails, nothing is sent and the listener is never called back.
            e.printStackTrace();
        }
    }

    /**
     *
     * @deprecated Call the respective Request model and use
     *             sendRequest(BankingRequestStatementRequest requestModel,
     *             Context context, ResponseListener listener) for service
     *             request instead.
     *
     * @param accNo
     *            An instance of {@code String}.
     * @param dispatchMode
     *            An instance of {@code String}.
     * @param fromDate
     *            An instance of {@code String}.
     * @param toDate
     *            An instance of {@code String}.
     * @param context
     *            An instance of {@code Context}
     * @param listener
     *            An instance of {@code ResponseListener}
     *
     */
    @Deprecated
    public static void sendRequest(String accNo, String dispatchMode, String fromDate, String toDate, Context context, ResponseListener listener) {
        // Builds a fresh model so the four arguments reach the server under the same keys as the
        // model-based overload.
        BankingRequestStatementRequest m = new BankingRequestStatementRequest();
        m.setAccNo(accNo);
        m.setDispatchMode(dispatchMode);
        m.setFromDate(fromDate);
        m.setToDate(toDate);
        try {
            sendRequest(m.toJSONObject(), context, listener);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the service request to the server using a JSON.
     *
     * @param data
     *            An instance of JSONObject
     * @param context
     *            An instance of Context
     * @param listener
     *            An instance of ResponseListener
     * @throws JSONException
     *             the JSON exception
     */
    public static void sendRequest(JSONObject data, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest serviceRequest = new ServiceRequest(context, data);
        // Every pending echo parameter goes on this one request, whichever caller added it.
        if (echoParams != null) {
            serviceRequest.setEchoObject(echoParams);
            // Clearing the field makes the next addEchoParam start a new object. Without it, later
            // adds would land in the object already handed to this request.
            echoParams = null;
        }
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(serviceRequest, listener);
    }

    /** The accNo of this request. */
    private String accNo;

    /** The dispatchMode of this request. */
    private String dispatchMode;

    /** The fromDate of this request. */
    private String fromDate;

    /** The toDate of this request. */
    private String toDate;

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObj) {
        // optString gives an empty string, never null, for a missing key. So every field is
        // overwritten, even when the input lacks its key.
        toDate = jsonObj.optString("toDate");
        fromDate = jsonObj.optString("fromDate");
        dispatchMode = jsonObj.optString("dispatchMode");
        accNo = jsonObj.optString("accNo");
        // Returns this typed as MSFResModel, so a caller needs a cast to reach the getters.
        return this;
    }

    /**
     * Gets the accNo of this request.
     * 
     * @return the accNo
     */
    public String getAccNo() {
        return accNo;
    }

    /**
     * Gets the dispatchMode of this request.
     * 
     * @return the dispatchMode
     */
    public String getDispatchMode() {
        return dispatchMode;
    }

    /**
     * Gets the fromDate of this request.
     * 
     * @return the fromDate
     */
    public String getFromDate() {
        return fromDate;
    }

    /**
     * Gets the toDate of this request.
     * 
     * @return the toDate
     */
    public String getToDate() {
        return toDate;
    }

    /**
     * Sets the accNo of this request.
     * 
     * @param accNo
     *            the accNo to set
     */
    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    /**
     * Sets the dispatchMode of this request.
     * 
     * @param dispatchMode
     *            the dispatchMode to set
     */
    public void setDispatchMode(String dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    /**
     * Sets the fromDate of this request.
     * 
     * @param fromDate
     *            the fromDate to set
     */
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Sets the toDate of this request.
     * 
     * @param toDate
     *            the toDate to set
     */
    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFReqModel#toJSONObject()
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // A null field is left out, because put with a null value stores nothing. A model built
        // without setToDate sends no toDate key at all.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("toDate", toDate);
        jsonObj.put("fromDate", fromDate);
        jsonObj.put("dispatchMode", dispatchMode);
        jsonObj.put("accNo", accNo);
        return jsonObj;
    }
}
