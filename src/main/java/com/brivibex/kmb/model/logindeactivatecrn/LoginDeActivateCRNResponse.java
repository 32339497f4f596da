/*
 * Holds the DeActivateCRN reply: the primary CRN, a registration key, a status flag and an array
 * of CRNList entries. fromJSON turns each array object into a CRNList through that class's own
 * fromJSON. toJSONObject writes the list back as an array of each entry's JSON, so a parsed
 * response can be re-serialized under the same keys.
 */
package com.brivibex.kmb.model.logindeactivatecrn;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginDeActivateCRNResponse implements MSFReqModel, MSFResModel {

	/**
	 * Starts empty, so getCRNList returns a list rather than null when the reply has no CRNList
	 * key.
	 */
	private List<CRNList>	CRNList	= new ArrayList<CRNList>();

	private String			primaryCRN;

	private String			registrationKey;

	private Boolean			requestStatus;

	@Override
	public MSFResModel fromJSON(JSONObject jSONObject) throws JSONException {

		primaryCRN = jSONObject.optString("primaryCRN");
		registrationKey = jSONObject.optString("registrationKey");
		// This check keeps getJSONArray from throwing on a missing array; in that case the list is
		// left as it was.
		if (jSONObject.has("CRNList")) {
			JSONArray jsonArray = jSONObject.getJSONArray("CRNList");
			// A new list replaces the old one, so calling fromJSON twice does not mix entries from
			// two replies.
			CRNList = new ArrayList<CRNList>(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				Object itmMSFResponse = jsonArray.get(i);
				if (itmMSFResponse instanceof JSONObject) {
					com.brivibex.kmb.model.logindeactivatecrn.CRNList list = new com.brivibex.kmb.model.logindeactivatecrn.CRNList();
					list.fromJSON((JSONObject) itmMSFResponse);
					CRNList.add(list);
				} else {
					CRNList.add((CRNList) itmMSFResponse);
				}
			}
		}
		// A missing or non-boolean status parses as false, never as null.
		requestStatus = jSONObject.optBoolean("requestStatus");

		return this;
	}

	public List<CRNList> getCRNList() {

		return CRNList;
	}

	public String getPrimaryCRN() {

		return primaryCRN;
	}

	public String getRegistrationKey() {

		return registrationKey;
	}

	public Boolean getRequestStatus() {

		return requestStatus;
	}

	public void setCRNList(List<CRNList> cRNList) {

		CRNList = cRNList;
	}

	public void setPrimaryCRN(String primaryCRN) {

		this.primaryCRN = primaryCRN;
	}

	public void setRegistrationKey(String registrationKey) {

		this.registrationKey = registrationKey;
	}

	public void setRequestStatus(Boolean requestStatus) {

		this.requestStatus = requestStatus;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jSONObject = new JSONObject();

		jSONObject.put("primaryCRN", primaryCRN);
		jSONObject.put("registrationKey", registrationKey);
		JSONArray jsonArray = new JSONArray();
		// Entries that implement MSFReqModel, as CRNList does, are written through their own
		// toJSONObject; any other object is put into the array unchanged.
		for (Object itmClass : CRNList) {
			if (itmClass instanceof MSFReqModel) {
				jsonArray.put(((MSFReqModel) itmClass).toJSONObject());
			} else {
				jsonArray.put(itmClass);
			}
		}
		jSONObject.put("CRNList", jsonArray);
		jSONObject.put("requestStatus", requestStatus);

		return jSONObject;
	}

}
