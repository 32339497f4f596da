/*
 * Holds three strings, isJailBrocken, device_ID and isRooted, and converts them to and from a flat
 * JSON object keyed by those same names.
 */
package com.brivibex.kmb.model.initbase101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Device implements MSFReqModel, MSFResModel {
	
	private String isJailBrocken;
	private String device_ID;
	private String isRooted;
	
	/**
	 * The two is-fields are kept as text, so a JSON boolean true is read as the string "true" and
	 * written back out as a string. Missing keys give "".
	 */
	@Override
	public MSFResModel fromJSON(JSONObject objData){
		isJailBrocken = objData.optString("isJailBrocken");
		device_ID = objData.optString("device_ID");
		isRooted = objData.optString("isRooted");
		return this;
	}
	
	public String getDevice_ID() {
		return device_ID;
	}

	public String getIsJailBrocken() {
		return isJailBrocken;
	}

	public String getIsRooted() {
		return isRooted;
	}

	public void setDevice_ID(String device_ID) {
		this.device_ID = device_ID;
	}

	public void setIsJailBrocken(String isJailBrocken) {
		this.isJailBrocken = isJailBrocken;
	}

	public void setIsRooted(String isRooted) {
		this.isRooted = isRooted;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException{
		JSONObject jObj = new JSONObject();
		jObj.put("isJailBrocken", isJailBrocken);
		jObj.put("device_ID", device_ID);
		jObj.put("isRooted", isRooted);
		return jObj;
	}
}
