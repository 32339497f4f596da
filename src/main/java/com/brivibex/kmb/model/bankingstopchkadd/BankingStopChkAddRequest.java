package com.brivibex.kmb.model.bankingstopchkadd;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents {@code BankingStopChkAddRequest} entity.
 *
 */
public class BankingStopChkAddRequest implements MSFReqModel, MSFResModel {
    /**
     * The Constant SERVICE_GROUP.
     */
    public static final String SERVICE_GROUP   = "Banking";
    /**
     * The Constant SERVICE_NAME.
     */
    public static final String SERVICE_NAME    = "StopChkAdd";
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
        // Shared static state: whatever is added here rides on the next JSON send of this class
        // only, from any caller. A repeated key overwrites.
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        }
        catch (JSONException e) {
            // Only a null key makes put fail. The parameter is then silently dropped apart from
            // the printed trace.
            e.printStackTrace();
        }
    }

    /**
     * Sends the request to the server using an instance of
     * {@code BankingStopChkAddRequest}.
     *
     * @param requestModel
     *            An instance of {@code BankingStopChkAddRequest}
     * @param context
     *            An instance of {@code Context}
     * @param listener
     *            An instance of {@code ResponseListener}
     */
    public static void sendRequest(BankingStopChkAddRequest requestModel, Context context, ResponseListener listener) {
        // A null requestModel is not guarded and throws NullPointerException.
        try {
            sendRequest(requestModel.toJSONObject(), context, listener);
        }
        catch (JSONException e) {
            // On a serialization error no request goes out and the listener gets no callback.
            e.printStackTrace();
        }
    }

    /**
     *
     * @deprecated Call the respective Request model and use
     *             sendRequest(BankingStopChkAddRequest requestModel, Context
     *             context, ResponseListener listener) for service request
     *             instead.
     *
     * @param accNo
     *            An instance of {@code String}.
     * @param chqNum
     *            An instance of {@code String}.
     * @param leaves
     *            An instance of {@code String}.
     * @param context
     *            An instance of {@code Context}
     * @param listener
     *            An instance of {@code ResponseListener}
     *
     */
    @Deprecated
    public static void sendRequest(String accNo, String chqNum, String leaves, Context context, ResponseListener listener) {
        // leaves and chqNum are passed as strings, with no count, range or format check before
        // sending.
        BankingStopChkAddRequest m = new BankingStopChkAddRequest();
        m.setAccNo(accNo);
        m.setChqNum(chqNum);
        m.setLeaves(leaves);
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
            // Pending echo parameters are attached to this request only.
            serviceRequest.setEchoObject(echoParams);
            // Nulling the field keeps later addEchoParam calls from writing into the object this
            // request already holds.
            echoParams = null;
        }
        // Replies on this route pair with BankingStopChkAddResponse, whose cheque key is chkNum,
        // not this class's chqNum.
        serviceRequest.setResponseClass(BankingStopChkAddResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(serviceRequest, listener);
    }

    /** The accNo of this request. */
    private String accNo;

    /** The chqNum of this request. */
    private String chqNum;

    /** The leaves of this request. */
    private String leaves;

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObj) {
        // Any key missing from the input becomes an empty string, replacing whatever the field
        // held before.
        chqNum = jsonObj.optString("chqNum");
        leaves = jsonObj.optString("leaves");
        accNo = jsonObj.optString("accNo");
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
     * Gets the chqNum of this request.
     * 
     * @return the chqNum
     */
    public String getChqNum() {
        return chqNum;
    }

    /**
     * Gets the leaves of this request.
     * 
     * @return the leaves
     */
    public String getLeaves() {
        return leaves;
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
     * Sets the chqNum of this request.
     * 
     * @param chqNum
     *            the chqNum to set
     */
    public void setChqNum(String chqNum) {
        this.chqNum = chqNum;
    }

    /**
     * Sets the leaves of this request.
     * 
     * @param leaves
     *            the leaves to set
     */
    public void setLeaves(String leaves) {
        this.leaves = leaves;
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
        // The request key is spelled chqNum. JSON keys are case- and spelling-sensitive, so it
        // must match exactly. A null field is omitted from the output.
        jsonObj.put("chqNum", chqNum);
        jsonObj.put("leaves", leaves);
        jsonObj.put("accNo", accNo);
        return jsonObj;
    }
}
