/*
 * Holds one address entry with its type, a preference flag and the full address text.
 * ProfileProfileDetailsResponse fills one per object in its addrList array through fromJSON, and
 * toJSONObject writes the same three keys back.
 */
package com.brivibex.kmb.model.profileprofiledetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public  class AddrList  implements MSFReqModel,MSFResModel{
	  	private java.lang.String addrType;
	/**
	 * Missing keys become an empty string for the two text fields and false for prefFlag.
	 */
	public MSFResModel fromJSON(JSONObject data) {
		addrType = data.optString("addrType");
		prefFlag = data.optBoolean("prefFlag");
		fullAddress = data.optString("fullAddress");
		return this;
	}
	public java.lang.String getAddrType(){
		return addrType;
	}
	public java.lang.String getFullAddress(){
		return fullAddress;
	}
	public java.lang.Boolean getPrefFlag(){
		return prefFlag;
	}
	public void setAddrType(java.lang.String addrType){
		this.addrType = addrType;
	}
	public void setFullAddress(java.lang.String fullAddress){
		this.fullAddress = fullAddress;
	}
	public void setPrefFlag(java.lang.Boolean prefFlag){
		this.prefFlag = prefFlag;
	}
	public JSONObject toJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("addrType", addrType);
		data.put("prefFlag", prefFlag);
		data.put("fullAddress", fullAddress);
		return data;
	}
	private java.lang.Boolean prefFlag;
	private java.lang.String fullAddress;
}
