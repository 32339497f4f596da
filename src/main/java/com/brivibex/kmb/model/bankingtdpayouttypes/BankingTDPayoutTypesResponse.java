/*
 * Holds the list of payout types returned by the TDPayoutTypes service and converts it to and from
 * JSON under the "payoutTypes" key, parsing each object element through PayoutType.fromJSON.
 */
package com.brivibex.kmb.model.bankingtdpayouttypes;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDPayoutTypesResponse implements MSFReqModel, MSFResModel {
	private List<PayoutType> payoutTypes = new ArrayList<PayoutType>();

	@Override
	public MSFResModel fromJSON(final JSONObject mJSONObject) throws JSONException {
		// When the key is missing, the current list (empty by default) is kept rather than
		// cleared.
		if (mJSONObject.has("payoutTypes")) {
			JSONArray mJSONArray = mJSONObject.getJSONArray("payoutTypes");
			// A fresh list replaces the old one, so parsing twice does not append duplicates; it
			// is presized to the array length.
			payoutTypes = new ArrayList<PayoutType>(mJSONArray.length());
			for (int i = 0; i < mJSONArray.length(); i++) {
				Object mValue = mJSONArray.get(i);
				if (mValue instanceof JSONObject) {
					PayoutType mModel = new PayoutType();
					mModel.fromJSON((JSONObject) mValue);
					payoutTypes.add(mModel);
				} else {
					payoutTypes.add((PayoutType) mValue);
				}
			}
		}
		return this;
	}

	public List<PayoutType> getPayoutTypes() {
		return payoutTypes;
	}

	public void setPayoutTypes(final List<PayoutType> payoutTypes) {
		this.payoutTypes = payoutTypes;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject mJSONObject = new JSONObject();
		JSONArray mJSONArray = new JSONArray();
		// Elements implementing MSFReqModel are written through their own toJSONObject; anything
		// else is put into the array as it is.
		for (Object mModel : payoutTypes) {
			if (mModel instanceof MSFReqModel) {
				mJSONArray.put(((MSFReqModel) mModel).toJSONObject());
			} else {
				mJSONArray.put(mModel);
			}
		}
		// The key is always written, as an empty array when the list is empty.
		mJSONObject.put("payoutTypes", mJSONArray);
		return mJSONObject;
	}
}
