package com.brivibex.kmb.model.investmentsredemptionaccountlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for one entry of the redemption account list; the same class is used to read and to write
 * JSON.
 */
public class AccountList implements MSFReqModel, MSFResModel {

	private java.lang.String invAccNo;

	/**
    * Construct the object from JSONObject.
    */
	@Override
	public MSFResModel fromJSON(JSONObject parser) {
		// A missing key gives an empty string, not null, so after parsing getInvAccNo never
		// returns null.
		invAccNo = parser.optString("invAccNo");
		return this;
	}

	/**
	 * Getter for invAccNo
	 * @return invAccNo
	 */
	public java.lang.String getInvAccNo() {
		return invAccNo;
	}

	/**
	 * Setter for invAccNo
	 * @param invAccNo invAccNo
	 */
	public void setInvAccNo(java.lang.String invAccNo) {
		this.invAccNo = invAccNo;
	}

	/**
    * Convert object into JSONObject.
    */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject parser = new JSONObject();
		// A null invAccNo drops the key, leaving an empty object.
		parser.put("invAccNo", invAccNo);
		return parser;
	}
}
