package com.brivibex.kmb.model.bankingnewpinresponse;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message model class for the response of the BankingRequestNewPin service
 *
 */
public class BankingRequestNewPinResponse implements MSFReqModel, MSFResModel {

    /**
     * The message returned by the service.
     *
     */
    private String message;

    /**
     * The reference number returned by the service.
     *
     */
    private String refNo;

    /**
     * The service request status from the service
     *
     */
    private Boolean svcReqStatus;

    /**
     * Parses the json object into this {@link BankingRequestNewPinResponse}.
     *
     * @param json The Json Object that represents the service response from the service.
     * @return MSFResModel This instance after parsing the given JSONObject.
     */
    @Override
    public MSFResModel fromJSON(JSONObject json) {
        // optBoolean yields false when the key is missing or cannot be read as a boolean. After
        // parsing the status is therefore never null, and null can only come from the setter.
        svcReqStatus = json.optBoolean("svcReqStatus");
        // A missing refNo or message becomes "" rather than null.
        refNo = json.optString("refNo");
        message = json.optString("message");
        return this;
    }

    /**
     * Returns the message returned by the service.
     *
     * @return String The String type of the message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the refno from the service.
     *
     * @return String The String type of the refNo.
     */
    public String getRefNo() {
        return refNo;
    }

    /**
     * Returns the service request status from the service.
     *
     * @return Boolean The service request status.
     */
    public Boolean getSvcReqStatus() {
        return svcReqStatus;
    }

    /**
     * Sets the message of this BankingRequestNewPinResponse
     *
     * @param msg The message of this BankingRequestNewPinResponse.
     */
    public void setMessage(String msg) {
        this.message = msg;
    }

    /**
     * Sets the refno of this BankingRequestNewPinResponse
     *
     * @param refNo The refno of this BankingRequestNewPinResponse.
     */
    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    /**
     * Sets the service request status of this response
     *
     * @param svcReqStatus The service request status of this BankingRequestNewPinResponse.
     */
    public void setSvcReqStatus(Boolean svcReqStatus) {
        this.svcReqStatus = svcReqStatus;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // A null svcReqStatus is dropped from the output. Reading that output back through
        // fromJSON gives false, not null.
        json.put("svcReqStatus", svcReqStatus);
        json.put("refNo", refNo);
        json.put("message", message);
        return json;
    }

}
