package com.brivibex.kmb.model.bankingviewmmid;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cancelled MMID entry of the [Banking] ViewMMID response.
 */
public class CancelledMMIDList implements MSFReqModel, MSFResModel {

	/**
	 * These are the same keys as MMIDList minus IFSCCode. Each is read and written under its exact
	 * field name.
	 */
	private String MMID;

	private String productType;

	private String accNo;


	/**
	 * Model class constructor
	 */
	public CancelledMMIDList(){

	}

	/**
	 * Get value of field {@code MMID}.
	 */
	public String getMMID(){
		return this.MMID;
	}

	/**
	 * Set value for field {@code MMID}.
	 */
	public void setMMID(String MMID){
		this.MMID = MMID;
	}

	/**
	 * Get value of field {@code productType}.
	 */
	public String getProductType(){
		return this.productType;
	}

	/**
	 * Set value for field {@code productType}.
	 */
	public void setProductType(String productType){
		this.productType = productType;
	}

	/**
	 * Get value of field {@code accNo}.
	 */
	public String getAccNo(){
		return this.accNo;
	}

	/**
	 * Set value for field {@code accNo}.
	 */
	public void setAccNo(String accNo){
		this.accNo = accNo;
	}

	/**
	 * Convert JSONObject to CancelledMMIDList
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// A missing key becomes an empty string, so parsing never leaves a field null.
		MMID = jsonObject.optString("MMID");
		productType = jsonObject.optString("productType");
		accNo = jsonObject.optString("accNo");
		return this;
	}

	/**
	 * Convert CancelledMMIDList to JSONObject
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// Null fields are left out, so an instance never parsed or set serialises to an empty
		// object.
		jsonObject.put("MMID", MMID);
		jsonObject.put("productType", productType);
		jsonObject.put("accNo", accNo);
		return jsonObject;
	}
}
