/*
 * Wraps the list of FrequencyList entries returned by the purchase-frequency service. fromJSON
 * builds one FrequencyList per JSON object in the frequencyList array, and toJSONObject writes
 * them back under the same key.
 */
package com.brivibex.kmb.model.investmentspurchasefrequency;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsPurchaseFrequencyResponse implements MSFReqModel, MSFResModel {

	private List<FrequencyList> frequencyList = new ArrayList<FrequencyList>();

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {

		// If the key is absent the existing list, empty by default, is kept and no exception is
		// thrown.
		if (jsonObject.has("frequencyList")) {
			JSONArray arrayG = jsonObject.getJSONArray("frequencyList");
			setFrequencyList(new ArrayList<FrequencyList>(arrayG.length()));
			for (int i = 0; i < arrayG.length(); i++) {
				Object obj = arrayG.get(i);
				// Plain JSON objects are parsed into new FrequencyList instances; any other
				// element is cast directly, so a value that is neither throws ClassCastException.
				if (obj instanceof JSONObject) {
					FrequencyList frequencyListVal = new FrequencyList();
					frequencyListVal.fromJSON((JSONObject) obj);
					this.getFrequencyList().add(frequencyListVal);
				} else
					this.getFrequencyList().add((FrequencyList) obj);
			}
		}
		return this;
	}

	public List<FrequencyList> getFrequencyList() {
		return frequencyList;
	}

	public void setFrequencyList(List<FrequencyList> frequencyList) {
		this.frequencyList = frequencyList;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jsonObject = new JSONObject();
		JSONArray frequencyListArr = new JSONArray();
		for (Object arrayObj : this.frequencyList) {
			// FrequencyList implements MSFReqModel, so every non-null entry takes this branch and
			// is serialized through its own toJSONObject.
			if (arrayObj instanceof MSFReqModel) {

				frequencyListArr.put(((MSFReqModel) arrayObj).toJSONObject());
			} else {

				frequencyListArr.put(arrayObj);
			}
		}

		jsonObject.put("frequencyList", frequencyListArr);
		return jsonObject;
	}

}
