/*
 * Holds one location record as nine strings (address, area, branchTimings, city, ifscCode,
 * latitude, longitude, name, pin) and converts it to and from an org.json object using the same
 * key names both ways. LocationSearchBaseResponse creates one per object in the "atmBranchArray"
 * reply array and fills it through fromJSON; toJSONObject writes the fields back out under those
 * keys.
 */
package com.brivibex.kmb.model.locationsearchbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AtmBranchArray implements MSFReqModel, MSFResModel {

	/**
	 * Coordinates and pin are kept as plain strings, so no number parsing or range check happens
	 * in this class.
	 */
	private String address;
	private String area;
	private String branchTimings;
	private String city;
	private String ifscCode;
	private String latitude;
	private String longitude;
	private String name;
	private String pin;
	
	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		// optString yields an empty string for a missing key, so every field is non-null after
		// this call; any other keys in the input are ignored.
		this.pin = jsonObject.optString("pin");
		this.longitude = jsonObject.optString("longitude");
		this.name = jsonObject.optString("name");
		this.area = jsonObject.optString("area");
		this.branchTimings = jsonObject.optString("branchTimings");
		this.city = jsonObject.optString("city");
		this.ifscCode = jsonObject.optString("ifscCode");
		this.latitude = jsonObject.optString("latitude");
		this.address = jsonObject.optString("address");
		return this;
	}
	
	public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public String getBranchTimings() {
		return branchTimings;
	}

	public String getCity() {
		return city;
	}

	public String getIfscCode() {
		return ifscCode;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getPin() {
		return pin;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBranchTimings(String branchTimings) {
		this.branchTimings = branchTimings;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setIfscCode(String ifscCode) {
		this.ifscCode = ifscCode;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
	

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFReqModel#toJSONObject()
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// put removes a key whose value is null instead of writing it, so fields never set are
		// left out, while after fromJSON all nine keys appear (missing ones as "").
		JSONObject jsonObject = new JSONObject();
		
		jsonObject.put("pin", pin);
		jsonObject.put("longitude", longitude);
		jsonObject.put("name", name);
		jsonObject.put("area", area);
		jsonObject.put("branchTimings", branchTimings);
		jsonObject.put("city", city);
		jsonObject.put("ifscCode", ifscCode);
		jsonObject.put("latitude", latitude);
		jsonObject.put("address", address);
		return jsonObject;
	}
	
	
}
