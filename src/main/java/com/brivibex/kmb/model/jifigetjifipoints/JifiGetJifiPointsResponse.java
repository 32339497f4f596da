/*
 * Holds the points data returned by GetJifiPoints, two point counts kept as strings and a
 * registration flag. fromJSON fills them and toJSONObject serialises them under the same keys.
 */
package com.brivibex.kmb.model.jifigetjifipoints;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class JifiGetJifiPointsResponse implements MSFReqModel, MSFResModel {

	/**
	 * Point counts are stored as strings, so a numeric value from the service arrives in text
	 * form; for example, 120 is read by optString as "120".
	 */
	private String socialPoints;

	private String transactionalPoints;

	private Boolean isUserRegistered;

	/**
	 * Missing point keys give empty strings and a missing isUserRegistered gives false, so an
	 * unregistered user and an absent flag look the same.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		socialPoints = jsonObject.optString("socialPoints");
		transactionalPoints = jsonObject.optString("transactionalPoints");
		isUserRegistered = jsonObject.optBoolean("isUserRegistered");
		return this;
	}

	public Boolean getIsUserRegistered() {
		return isUserRegistered;
	};

	public String getSocialPoints() {
		return socialPoints;
	};

	public String getTransactionalPoints() {
		return transactionalPoints;
	};

	public void setIsUserRegistered(Boolean isUserRegistered) {
		this.isUserRegistered = isUserRegistered;
	};

	public void setSocialPoints(String socialPoints) {
		this.socialPoints = socialPoints;
	};

	public void setTransactionalPoints(String transactionalPoints) {
		this.transactionalPoints = transactionalPoints;
	};

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("socialPoints", socialPoints);
		params.put("transactionalPoints", transactionalPoints);
		params.put("isUserRegistered", isUserRegistered);
		return params;
	}
}
