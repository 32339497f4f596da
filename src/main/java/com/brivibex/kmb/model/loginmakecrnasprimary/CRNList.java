/*
 * Models one entry of the CRN list returned by the MakeCRNAsPrimary call, with five fields each
 * mapped to the JSON key of the same name. LoginMakeCRNAsPrimaryResponse creates one entry per
 * JSON object in its array, calls fromJSON on it, and calls toJSONObject on each entry when
 * serialising. Missing string keys become empty strings and a missing isPrimary becomes false, so
 * no field is null after fromJSON.
 */
package com.brivibex.kmb.model.loginmakecrnasprimary;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNList implements MSFReqModel ,MSFResModel
{
								
	private String maskedCRN;
	private String regkey;
	private String CRN;
	private String CRNAlias;
	private Boolean isPrimary;

	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse)
	{
		setMaskedCRN(jsonResponse.optString("maskedCRN"));
		setRegkey(jsonResponse.optString("regkey"));
		setCRN(jsonResponse.optString("CRN"));
		setCRNAlias(jsonResponse.optString("CRNAlias"));
		// isPrimary is a Boolean wrapper, but optBoolean always supplies a value, so the field is
		// null only on an instance never passed through fromJSON.
		setIsPrimary(jsonResponse.optBoolean("isPrimary"));
		return this;
	}
								
	public String getMaskedCRN() {
		return maskedCRN;
	}
								
	public void setMaskedCRN(String maskedCRN) {
		this.maskedCRN = maskedCRN;
	}
								
	public String getRegkey() {
		return regkey;
	}
								
	public void setRegkey(String regkey) {
		this.regkey = regkey;
	}
								
	public String getCRN() {
		return CRN;
	}
								
	public void setCRN(String CRN) {
		this.CRN = CRN;
	}
								
	public String getCRNAlias() {
		return CRNAlias;
	}
								
	public void setCRNAlias(String CRNAlias) {
		this.CRNAlias = CRNAlias;
	}
								
	public Boolean getIsPrimary() {
		return isPrimary;
	}
								
	public void setIsPrimary(Boolean isPrimary) {
		this.isPrimary = isPrimary;
	}
								
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonResponse = new JSONObject();
					
		jsonResponse.put("maskedCRN", maskedCRN);							
	
		jsonResponse.put("regkey", regkey);							
	
		jsonResponse.put("CRN", CRN);							
	
		jsonResponse.put("CRNAlias", CRNAlias);							
	
		jsonResponse.put("isPrimary", isPrimary);							
	
		return jsonResponse;
	}
	
}
