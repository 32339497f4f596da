/*
 * Holds one fund's name and ID from the purchase fund list and maps them to and from JSON under
 * the keys fundName and fundID.
 */
package com.brivibex.kmb.model.investmentspurchasefundlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseFundList implements MSFReqModel, MSFResModel {

	private String fundName;
	private String fundID;

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// optString gives a default string instead of null for a missing key, so both fields are
		// non-null after parsing.
		this.setFundName(jsonObject.optString("fundName"));
		this.setFundID(jsonObject.optString("fundID"));
		return this;
	}

	public String getFundID() {
		return fundID;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("fundName", this.fundName);
		jsonObject.put("fundID", this.fundID);
		return jsonObject;
	}

}
