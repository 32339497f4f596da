package com.brivibex.kmb.model.investmentsredemptionfoliolist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for one folio in the redemption folio list; all three values are kept as text.
 */
public class FolioList implements MSFReqModel, MSFResModel {

	private java.lang.String redeemableUnits;
	private java.lang.String folioNo;
	private java.lang.String currValue;

    /**
    * Construct the object from JSONObject.
    */
	@Override
	public MSFResModel fromJSON(JSONObject parser) {
		// Each missing key gives an empty string, not null. No number parsing is done, so
		// currValue and redeemableUnits stay as sent.
		redeemableUnits = parser.optString("redeemableUnits");
		folioNo = parser.optString("folioNo");
		currValue = parser.optString("currValue");
		return this;
	}

	/**
	 * Getter for currValue
	 * @return currValue
	 */
	public java.lang.String getCurrValue() {
		return currValue;
	}

	/**
	 * Getter for folioNo
	 * @return folioNo
	 */
	public java.lang.String getFolioNo() {
		return folioNo;
	}

	/**
	 * Getter for redeemableUnits
	 * @return redeemableUnits
	 */
	public java.lang.String getRedeemableUnits() {
		return redeemableUnits;
	}

	/**
	 * Setter for currValue
	 * @param currValue currValue
	 */
	public void setCurrValue(java.lang.String currValue) {
		this.currValue = currValue;
	}

	/**
	 * Setter for folioNo
	 * @param folioNo folioNo
	 */
	public void setFolioNo(java.lang.String folioNo) {
		this.folioNo = folioNo;
	}

	/**
	 * Setter for redeemableUnits
	 * @param redeemableUnits redeemableUnits
	 */
	public void setRedeemableUnits(java.lang.String redeemableUnits) {
		this.redeemableUnits = redeemableUnits;
	}

	/**
    * Convert object into JSONObject.
    */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject parser = new JSONObject();
		// A null field drops only its own key; the other two are still written.
		parser.put("redeemableUnits", redeemableUnits);
		parser.put("folioNo", folioNo);
		parser.put("currValue", currValue);
		return parser;
	}
}
