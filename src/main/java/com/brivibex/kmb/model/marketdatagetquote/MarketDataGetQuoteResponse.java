/*
 * Models the GetQuote reply that MarketDataGetQuoteRequest registers as its response class: a
 * numeric precision plus a list of QuoteData rows. fromJSON fills the fields from a JSON object
 * and returns the same instance, and toJSONObject writes them back under the same keys.
 */
package com.brivibex.kmb.model.marketdatagetquote;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketDataGetQuoteResponse implements MSFReqModel, MSFResModel { 

	private Double precision;
	private List<QuoteData> quoteData = new ArrayList<QuoteData>();
	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		// optDouble yields NaN when the key is absent or not numeric, so precision is never null
		// after parsing; toJSONObject treats NaN like null and omits the key.
		precision = json.optDouble("precision");


		// Without the key the previous list, initially empty, is kept; a present value that is not
		// an array makes getJSONArray throw JSONException.
		if (json.has("quoteData")) {
			JSONArray jArray = json.getJSONArray("quoteData");
			quoteData = new ArrayList<QuoteData>(jArray.length());
			for (int i = 0; i < jArray.length(); ++i) {
				Object jsonObject = jArray.get(i);
				if (jsonObject instanceof JSONObject) {
					QuoteData obj = new QuoteData();
					obj.fromJSON((JSONObject)jsonObject);
					quoteData.add(obj);
				}
				else
					quoteData.add((QuoteData)jsonObject);
			}
		}

		return this;
	}


	public Double getPrecision() {
		return this.precision;
	}

	public java.util.List<QuoteData> getQuoteData() {
		return this.quoteData;
	}



	public void setPrecision(Double precision) {
		this.precision = precision;
	}

	public void setQuoteData(java.util.List<QuoteData> quoteData) {
		this.quoteData = quoteData;
	}


	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		if (precision != null && !precision.isNaN())
			jsonObj.put("precision", new Double(precision));
		JSONArray jquoteData = new JSONArray();
		for (Object obj : quoteData) {
			if (obj instanceof MSFReqModel)
				jquoteData.put(((MSFReqModel)obj).toJSONObject());
			else
				jquoteData.put(obj);
		}
		jsonObj.put("quoteData", jquoteData);

		return jsonObj;
	}
}
