/*
 * Maps one tenure entry between JSON and three string fields, fee, interestRate and tenure, which
 * are kept as text and never parsed as numbers.
 */
package com.brivibex.kmb.model.creditcardccemitenureinfo;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TenureInfo implements MSFReqModel, MSFResModel {


	private String fee;
	private String interestRate;
	/** 
	 * EMI Tenure.
	 */
	private String tenure;

	@Override
	public MSFResModel fromJSON (JSONObject json) {


		// optString returns an empty string for a missing key, so no field is null after fromJSON.
		fee = json.optString("fee");
		interestRate = json.optString("interestRate");
		tenure = json.optString("tenure");

		return this;
	}

	public String getFee() {
		return this.fee;
	}
	public String getInterestRate() {
		return this.interestRate;
	}
	public String getTenure() {
		return this.tenure;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}
	public void setTenure(String tenure) {
		this.tenure = tenure;
	}


	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject json = new JSONObject();

		// JSONObject.put with a null value removes the key, so a field that was never set, or was
		// set to null, is left out.
		json.put("fee", fee);
		json.put("interestRate", interestRate);
		json.put("tenure", tenure);

		return json;
	}
}
