package com.brivibex.kmb.model.bankingtdaccountdetails;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents {@code BankingTDAccountDetailsRequest} entity.
 *
 */
public class BankingTDAccountDetailsRequest implements MSFReqModel, MSFResModel {
    /**
     * The Constant SERVICE_GROUP.
     */
    public static final String SERVICE_GROUP   = "Banking";
    /**
     * The Constant SERVICE_NAME.
     */
    public static final String SERVICE_NAME    = "TDAccountDetails";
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
        // Parameters collect in a static object shared by all callers. The next JSON send of this
        // class takes them all, and a repeated key overwrites.
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        }
        catch (JSONException e) {
            // Only a null key fails here. The error is printed and the parameter is lost without
            // notice.
            e.printStackTrace();
        }
    }

    /**
     * Sends the request to the server using an instance of
     * {@code BankingTDAccountDetailsRequest}.
     *
     * @param requestModel
     *            An instance of {@code BankingTDAccountDetailsRequest}
     * @param context
     *            An instance of {@code Context}
     * @param listener
     *            An instance of {@code ResponseListener}
     */
    public static void sendRequest(BankingTDAccountDetailsRequest requestModel, Context context, ResponseListener listener) {
        // A null requestModel throws NullPointerException outside the try block's catch.
        try {
            sendRequest(requestModel.toJSONObject(), context, listener);
        }
        catch (JSONException e) {
            // When serialization fails, no request is made and the listener is never called.
            e.printStackTrace();
        }
    }

    /**
     *
     * @deprecated Call the respective Request model and use
     *             sendRequest(BankingTDAccountDetailsRequest requestModel,
     *             Context context, ResponseListener listener) for service
     *             request instead.
     *
     * @param CRN
     *            An instance of {@code String}.
     * @param accNo
     *            An instance of {@code String}.
     * @param context
     *            An instance of {@code Context}
     * @param listener
     *            An instance of {@code ResponseListener}
     *
     */
    @Deprecated
    public static void sendRequest(String CRN, String accNo, Context context, ResponseListener listener) {
        // Builds a model so CRN and accNo reach the server under exactly the keys of the
        // model-based overload.
        BankingTDAccountDetailsRequest m = new BankingTDAccountDetailsRequest();
        m.setCRN(CRN);
        m.setAccNo(accNo);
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
        if (echoParams != null) {
            // Echo parameters go only on this request, regardless of which caller added them.
            serviceRequest.setEchoObject(echoParams);
            // Resetting the field means the next addEchoParam creates a new object instead of
            // mutating the one passed on.
            echoParams = null;
        }
        // Replies on this route pair with BankingTDAccountDetailsResponse.
        serviceRequest.setResponseClass(BankingTDAccountDetailsResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(serviceRequest, listener);
    }

    /** The CRN of this request. */
    private String CRN;

    /** The accNo of this request. */
    private String accNo;

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObj) {
        // The key is the uppercase "CRN" and must match exactly. A missing key gives an empty
        // string, not null.
        CRN = jsonObj.optString("CRN");
        accNo = jsonObj.optString("accNo");
        // Returned as MSFResModel, so callers cast to read the fields.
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
     * Gets the CRN of this request.
     * 
     * @return the CRN
     */
    public String getCRN() {
        return CRN;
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
     * Sets the CRN of this request.
     * 
     * @param CRN
     *            the CRN to set
     */
    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFReqModel#toJSONObject()
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        // A null CRN or accNo is omitted from the object, not sent as a JSON null.
        jsonObj.put("CRN", CRN);
        jsonObj.put("accNo", accNo);
        return jsonObj;
    }
}
