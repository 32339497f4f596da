package com.brivibex.kmb.model.bankingviewmmid;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MMID entry of the [Banking] ViewMMID response.
 */
public class MMIDList implements MSFReqModel, MSFResModel {

	/**
	 * There is one entry per element of the MMIDList array. Keys match the field names exactly,
	 * and JSON keys are case-sensitive, so IFSCCode here differs from ifscCode in the transfer
	 * request.
	 */
	private String MMID;

	private String productType;

	private String IFSCCode;

	private String accNo;


	/**
	 * Model class constructor
	 */
	public MMIDList(){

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
	 * Get value of field {@code IFSCCode}.
	 */
	public String getIFSCCode(){
		return this.IFSCCode;
	}

	/**
	 * Set value for field {@code IFSCCode}.
	 */
	public void setIFSCCode(String IFSCCode){
		this.IFSCCode = IFSCCode;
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
	 * Convert JSONObject to MMIDList
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// Missing keys become empty strings, so no field is null after parsing, and an absent key
		// looks the same as an empty value.
		MMID = jsonObject.optString("MMID");
		productType = jsonObject.optString("productType");
		IFSCCode = jsonObject.optString("IFSCCode");
		accNo = jsonObject.optString("accNo");
		return this;
	}

	/**
	 * Convert MMIDList to JSONObject
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// A null field removes its key, so only fields that were set or parsed appear.
		jsonObject.put("MMID", MMID);
		jsonObject.put("productType", productType);
		jsonObject.put("IFSCCode", IFSCCode);
		jsonObject.put("accNo", accNo);
		return jsonObject;
	}
}
