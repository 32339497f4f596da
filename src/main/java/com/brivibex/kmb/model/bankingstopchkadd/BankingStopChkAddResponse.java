package com.brivibex.kmb.model.bankingstopchkadd;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents {@code BankingStopChkAddResponse} entity.
 *
 */
public class BankingStopChkAddResponse implements MSFReqModel, MSFResModel {

    /** The amount of this response. */
    private String amount;

    /** The chkNum of this response. */
    private String chkNum;

    /** The chkStatus of this response. */
    private String chkStatus;

    /** The curr of this response. */
    private String curr;

    /** The leaves of this response. */
    private String leaves;

    /** The name of this response. */
    private String name;

    /** The reason of this response. */
    private String reason;

    /** The refNo of this response. */
    private String refNo;

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObj) {
        // Every field is overwritten. A key absent from the reply leaves an empty string, not the
        // previous value.
        name = jsonObj.optString("name");
        // Numbers are turned into text, so an amount of 1500.5 sent as a JSON number reads as
        // "1500.5". No rounding or currency handling happens here.
        amount = jsonObj.optString("amount");
        refNo = jsonObj.optString("refNo");
        // The reply uses chkNum, unlike the request's chqNum. Reading chqNum here would always
        // yield an empty string.
        chkNum = jsonObj.optString("chkNum");
        reason = jsonObj.optString("reason");
        curr = jsonObj.optString("curr");
        chkStatus = jsonObj.optString("chkStatus");
        leaves = jsonObj.optString("leaves");
        // The return type is MSFResModel, so a cast is needed to reach the getters.
        return this;
    }

    /**
     * Gets the amount of this response.
     * 
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Gets the chkNum of this response.
     * 
     * @return the chkNum
     */
    public String getChkNum() {
        return chkNum;
    }

    /**
     * Gets the chkStatus of this response.
     * 
     * @return the chkStatus
     */
    public String getChkStatus() {
        return chkStatus;
    }

    /**
     * Gets the curr of this response.
     * 
     * @return the curr
     */
    public String getCurr() {
        return curr;
    }

    /**
     * Gets the leaves of this response.
     * 
     * @return the leaves
     */
    public String getLeaves() {
        return leaves;
    }

    /**
     * Gets the name of this response.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the reason of this response.
     * 
     * @return the reason
     */
    public String getReason() {
        return reason;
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
     * Sets the amount of this response.
     * 
     * @param amount
     *            the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Sets the chkNum of this response.
     * 
     * @param chkNum
     *            the chkNum to set
     */
    public void setChkNum(String chkNum) {
        this.chkNum = chkNum;
    }

    /**
     * Sets the chkStatus of this response.
     * 
     * @param chkStatus
     *            the chkStatus to set
     */
    public void setChkStatus(String chkStatus) {
        this.chkStatus = chkStatus;
    }

    /**
     * Sets the curr of this response.
     * 
     * @param curr
     *            the curr to set
     */
    public void setCurr(String curr) {
        this.curr = curr;
    }

    /**
     * Sets the leaves of this response.
     * 
     * @param leaves
     *            the leaves to set
     */
    public void setLeaves(String leaves) {
        this.leaves = leaves;
    }

    /**
     * Sets the name of this response.
     * 
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the reason of this response.
     * 
     * @param reason
     *            the reason to set
     */
    public void setReason(String reason) {
        this.reason = reason;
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

    /*
     * (non-Javadoc)
     *
     * @see
     * com.brivibex.model.MSFReqModel#toJSONObject()
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Null fields are left out of the object. After fromJSON all eight keys are present
        // because none can be null.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("name", name);
        jsonObj.put("amount", amount);
        jsonObj.put("refNo", refNo);
        jsonObj.put("chkNum", chkNum);
        jsonObj.put("reason", reason);
        jsonObj.put("curr", curr);
        jsonObj.put("chkStatus", chkStatus);
        jsonObj.put("leaves", leaves);
        return jsonObj;
    }
}
