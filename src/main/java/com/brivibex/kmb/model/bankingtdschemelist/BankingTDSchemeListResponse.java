/*
 * Holds the scheme list returned by the TDSchemeList service and converts it to and from JSON
 * under the "schemeList" key, parsing each object element through SchemeList.fromJSON.
 */
package com.brivibex.kmb.model.bankingtdschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDSchemeListResponse implements MSFReqModel, MSFResModel {
	private List<SchemeList> schemeList = new ArrayList<SchemeList>();

	@Override
	public MSFResModel fromJSON(final JSONObject mJSONObject) throws JSONException {
		// If the reply has no "schemeList" key, the previous list (empty by default) stays in
		// place.
		if (mJSONObject.has("schemeList")) {
			JSONArray mJSONArray = mJSONObject.getJSONArray("schemeList");
			// A new list replaces the old one on each parse, so repeated calls do not accumulate
			// entries.
			schemeList = new ArrayList<SchemeList>(mJSONArray.length());
			for (int i = 0; i < mJSONArray.length(); i++) {
				Object mValue = mJSONArray.get(i);
				if (mValue instanceof JSONObject) {
					SchemeList mModel = new SchemeList();
					mModel.fromJSON((JSONObject) mValue);
					schemeList.add(mModel);
				} else {
					schemeList.add((SchemeList) mValue);
				}
			}
		}
		return this;
	}

	public List<SchemeList> getSchemeList() {
		return schemeList;
	}

	public void setSchemeList(final List<SchemeList> schemeList) {
		this.schemeList = schemeList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject mJSONObject = new JSONObject();
		JSONArray mJSONArray = new JSONArray();
		// MSFReqModel elements are serialized with their own toJSONObject; other values are put
		// into the array directly.
		for (Object mModel : schemeList) {
			if (mModel instanceof MSFReqModel) {
				mJSONArray.put(((MSFReqModel) mModel).toJSONObject());
			} else {
				mJSONArray.put(mModel);
			}
		}
		// Always written, so an empty list gives an empty array rather than a missing key.
		mJSONObject.put("schemeList", mJSONArray);
		return mJSONObject;
	}
}
