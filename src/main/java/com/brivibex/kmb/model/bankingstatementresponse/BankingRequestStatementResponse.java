package com.brivibex.kmb.model.bankingstatementresponse;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents {@code BankingRequestStatementResponse} entity.
 *
 */
public class BankingRequestStatementResponse implements MSFReqModel, MSFResModel {

    /** The message of this response. */
    private String message;

    /** The refNo of this response. */
    private String refNo;

    /** The requestStatus of this response. */
    private String requestStatus;

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObj) {
        // A missing key reads as an empty string, so no getter returns null after parsing. A
        // numeric refNo such as 1024 is kept as the string "1024".
        message = jsonObj.optString("message");
        refNo = jsonObj.optString("refNo");
        requestStatus = jsonObj.optString("requestStatus");
        // The result is typed as MSFResModel, so callers cast it back to this class.
        return this;
    }

    /**
     * Gets the message of this response.
     * 
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets the refNo of this response.
     * 
     * @return the refNo
     */
    public String getRefNo() {
        return refNo;
    }

    /**
     * Gets the requestStatus of this response.
     * 
     * @return the requestStatus
     */
    public String getRequestStatus() {
        return requestStatus;
    }

    /**
     * Sets the message of this response.
     * 
     * @param message
     *            the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets the refNo of this response.
     * 
     * @param refNo
     *            the refNo to set
     */
    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    /**
     * Sets the requestStatus of this response.
     * 
     * @param requestStatus
     *            the requestStatus to set
     */
    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFReqModel#toJSONObject()
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // A null field is omitted. After fromJSON all three keys are always present, possibly with
        // empty values.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("message", message);
        jsonObj.put("refNo", refNo);
        jsonObj.put("requestStatus", requestStatus);
        return jsonObj;
    }
}
