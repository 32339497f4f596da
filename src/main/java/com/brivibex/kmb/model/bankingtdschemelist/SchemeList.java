/*
 * One scheme entry, a code and a display name, mapped to and from JSON under the keys "schemeCode"
 * and "schemeName".
 */
package com.brivibex.kmb.model.bankingtdschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeList implements MSFReqModel, MSFResModel {
	private String schemeCode;
	private String schemeName;

	@Override
	public MSFResModel fromJSON(final JSONObject mJSONObject) {
		// optString returns an empty string for an absent key, so parsed fields are never null.
		schemeName = mJSONObject.optString("schemeName");
		schemeCode = mJSONObject.optString("schemeCode");
		return this;
	}

	public String getSchemeCode() {
		return schemeCode;
	}

	public String getSchemeName() {
		return schemeName;
	}

	public void setSchemeCode(final String schemeCode) {
		this.schemeCode = schemeCode;
	}

	public void setSchemeName(final String schemeName) {
		this.schemeName = schemeName;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject mJSONObject = new JSONObject();
		mJSONObject.put("schemeName", schemeName);
		mJSONObject.put("schemeCode", schemeCode);
		return mJSONObject;
	}
}
