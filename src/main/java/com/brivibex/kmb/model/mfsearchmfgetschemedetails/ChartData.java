package com.brivibex.kmb.model.mfsearchmfgetschemedetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One point of a chart reply, kept as the strings received and written back unchanged for the
 * chart settings: the date and the open, high, low, close and volume values that ChartBuilder
 * plots. Missing keys read as "".
 */
public class ChartData implements MSFReqModel, MSFResModel {

	private String date;
	private String open;
	private String high;
	private String low;
	private String close;
	private String volume;

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		date = json.optString("date");
		open = json.optString("open");
		high = json.optString("high");
		low = json.optString("low");
		close = json.optString("close");
		volume = json.optString("volume");
		return this;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("date", date);
		json.put("open", open);
		json.put("high", high);
		json.put("low", low);
		json.put("close", close);
		json.put("volume", volume);
		return json;
	}
}
