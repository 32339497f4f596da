package com.brivibex.kmb.model.investmentsredemptionminvalues;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply model for RedemptionMinValues, holding the minimum amount, minimum units and cutoff time.
 */
public class InvestmentsRedemptionMinValuesResponse implements MSFReqModel, MSFResModel {

	private java.lang.Double minAmount;
	private java.lang.Double minUnits;
	private java.lang.String cutoffTime;

    /**
    * Construct the object from JSONObject.
    */
	@Override
	public MSFResModel fromJSON(JSONObject parser) {
		// A missing or non-numeric value gives NaN, never null.
		minAmount = parser.optDouble("minAmount");
		minUnits = parser.optDouble("minUnits");
		cutoffTime = parser.optString("cutoffTime");
		return this;
	}

	/**
	 * Getter for cutoffTime
	 * @return cutoffTime
	 */
	public java.lang.String getCutoffTime() {
		return cutoffTime;
	}

	/**
	 * Getter for minAmount
	 * @return minAmount
	 */
	public java.lang.Double getMinAmount() {
		return minAmount;
	}

	/**
	 * Getter for minUnits
	 * @return minUnits
	 */
	public java.lang.Double getMinUnits() {
		return minUnits;
	}

	/**
	 * Setter for cutoffTime
	 * @param cutoffTime cutoffTime
	 */
	public void setCutoffTime(java.lang.String cutoffTime) {
		this.cutoffTime = cutoffTime;
	}

	/**
	 * Setter for minAmount
	 * @param minAmount minAmount
	 */
	public void setMinAmount(java.lang.Double minAmount) {
		this.minAmount = minAmount;
	}

	/**
	 * Setter for minUnits
	 * @param minUnits minUnits
	 */
	public void setMinUnits(java.lang.Double minUnits) {
		this.minUnits = minUnits;
	}

	/**
    * Convert object into JSONObject.
    */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject parser = new JSONObject();
		// JSONObject rejects NaN, so a number that is unset or NaN (as after parsing a reply that
		// lacked it) is left out.
		if (minAmount != null && !minAmount.isNaN()) {
			parser.put("minAmount", new Double(minAmount));
		}
		if (minUnits != null && !minUnits.isNaN()) {
			parser.put("minUnits", new Double(minUnits));
		}
		parser.put("cutoffTime", cutoffTime);
		return parser;
	}
}
