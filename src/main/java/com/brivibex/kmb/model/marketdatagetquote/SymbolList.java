/*
 * Holds one symbol entry of a GetQuote request: symbol, exchange, type, description and an isBold
 * flag. MarketDataGetQuoteRequest serialises each entry through toJSONObject into its symbolList
 * array and rebuilds entries from JSON through fromJSON.
 */
package com.brivibex.kmb.model.marketdatagetquote;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SymbolList implements MSFReqModel, MSFResModel { 

	private String desc;
	private String exchange;
	private Boolean isBold;
	private String symbol;
	private String type;
	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// Absent keys become empty strings and false rather than null, so a parsed entry writes
		// all five keys back.
		exchange = json.optString("exchange");
		isBold = json.optBoolean("isBold");
		type = json.optString("type");
		symbol = json.optString("symbol");
		desc = json.optString("desc");

		return this;
	}

	public String getDesc() {
		return this.desc;
	}

	public String getExchange() {
		return this.exchange;
	}

	public Boolean getIsBold() {
		return this.isBold;
	}

	public String getSymbol() {
		return this.symbol;
	}

	public String getType() {
		return this.type;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public void setIsBold(Boolean isBold) {
		this.isBold = isBold;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setType(String type) {
		this.type = type;
	}


	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Fields still null, as after construction with no setters called, are dropped because put
		// with null removes the key.
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("exchange", exchange);
		jsonObj.put("isBold", isBold);
		jsonObj.put("type", type);
		jsonObj.put("symbol", symbol);
		jsonObj.put("desc", desc);

		return jsonObj;
	}
}
