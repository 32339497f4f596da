/*
 * One card from the card-list reply: dates, name and card number as strings, plus a whitelisted
 * flag. It is filled by fromJSON and written by toJSONObject with the same five keys.
 */
package com.brivibex.kmb.model.bankinggetcardlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CardList implements MSFReqModel, MSFResModel {

    private String toDate;
    private String name;
    private String fromDate;
    private String cardNo;
    // A Boolean object rather than a primitive, so it can be null before parsing or after
    // setIsWhiteListed(null).
    private Boolean isWhiteListed;

	@Override
	public MSFResModel fromJSON(JSONObject json) {
		this.toDate = json.optString("toDate");
		this.name = json.optString("name");
		this.fromDate = json.optString("fromDate");
		this.cardNo = json.optString("cardNo");
		// optBoolean gives false when the key is missing or cannot be read as a boolean, so
		// parsing never leaves the flag null.
		this.isWhiteListed = json.optBoolean("isWhiteListed");
		return this;
	}

	/** Returns cardNo **/
    public String getCardNo() {
        return cardNo;
    }
    /** Returns fromDate **/
    public String getFromDate() {
        return fromDate;
    }
    /** Returns isWhiteListed **/
    public Boolean getIsWhiteListed() {
        return isWhiteListed;
    }
    /** Returns name **/
    public String getName() {
        return name;
    }
    /** Returns toDate **/
    public String getToDate() {
        return toDate;
    }
	/** Sets cardNo **/
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    /** Sets fromDate **/
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }
    /** Sets isWhiteListed **/
    public void setIsWhiteListed(Boolean isWhiteListed) {
        this.isWhiteListed = isWhiteListed;
    }
    /** Sets name **/
    public void setName(String name) {
        this.name = name;
    }
    /** Sets toDate **/
    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

	// Null fields, including a null flag, are left out of the object. A model parsed from an empty
	// object writes back four empty strings and isWhiteListed as false.
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("toDate", this.toDate);
		json.put("name", this.name);
		json.put("fromDate", this.fromDate);
		json.put("cardNo", this.cardNo);
		json.put("isWhiteListed", this.isWhiteListed);
		return json;
	}
}
