/*
 * Holds the tenure entries from a response's "tenureInfo" array. It turns each array element into
 * a TenureInfo through that class's fromJSON, and writes the entries back out through its
 * toJSONObject.
 */
package com.brivibex.kmb.model.creditcardccemitenureinfo;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCEMITenureInfoResponse implements MSFReqModel, MSFResModel {


	/**
	 * Starts empty, so a response without the key gives an empty list, not null.
	 */
	private List<TenureInfo> tenureInfo = new ArrayList<TenureInfo>();

	@Override
	public MSFResModel fromJSON (JSONObject json) throws JSONException {

		// A missing key leaves the current list as it is. A value that is not an array makes
		// getJSONArray throw a JSONException out of this method.
		if (json.has("tenureInfo")) {
			JSONArray jsonArray  = json.getJSONArray("tenureInfo");
			// A new list replaces the old one, so calling fromJSON twice does not append.
			tenureInfo = new ArrayList<TenureInfo>(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); i++) {
				Object object = jsonArray.get(i);
				if(object instanceof JSONObject) {
					TenureInfo obj = new TenureInfo();
					obj.fromJSON((JSONObject) object);
					tenureInfo.add(obj);
				} else {
					tenureInfo.add((TenureInfo) object);
				}
			}
		}

		return this;
	}

	public List<TenureInfo> getTenureInfo() {
		return this.tenureInfo;
	}
	public void setTenureInfo(List<TenureInfo> tenureInfo) {
		this.tenureInfo = tenureInfo;
	}


	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject json = new JSONObject();

		JSONArray jsonArray = new JSONArray();

		for (Object obj : tenureInfo) {
			if (obj instanceof MSFReqModel) {
				jsonArray.put(((MSFReqModel) obj).toJSONObject());
			} else {
				jsonArray.put(obj);
			}
		}
		// An empty list still writes the key, e.g. {"tenureInfo":[]}.
		json.put("tenureInfo", jsonArray);

		return json;
	}
}
