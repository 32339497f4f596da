/*
 * Holds one quote row from a GetQuote reply: symbol, exchange, type, description, last price,
 * previous close, change and change percent as strings, plus an isBold flag.
 * MarketDataGetQuoteResponse builds one for each JSON object in its quoteData array through
 * fromJSON, and toJSONObject writes the same nine keys back.
 */
package com.brivibex.kmb.model.marketdatagetquote;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteData implements MSFReqModel, MSFResModel { 

	private String change;
	private String changePer;
	private String desc;
	private String exchange;
	private Boolean isBold;
	private String last;
	private String previousClose;
	private String symbol;
	private String type;
	@Override
	public MSFResModel fromJSON(JSONObject json) {
		// Missing keys do not leave nulls: optBoolean gives false and optString gives an empty
		// string, so after parsing every field is set and toJSONObject writes all nine keys.
		isBold = json.optBoolean("isBold");
		symbol = json.optString("symbol");
		previousClose = json.optString("previousClose");
		changePer = json.optString("changePer");
		desc = json.optString("desc");
		exchange = json.optString("exchange");
		type = json.optString("type");
		change = json.optString("change");
		last = json.optString("last");

		return this;
	}

	public String getChange() {
		return this.change;
	}

	public String getChangePer() {
		return this.changePer;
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

	public String getLast() {
		return this.last;
	}

	public String getPreviousClose() {
		return this.previousClose;
	}

	public String getSymbol() {
		return this.symbol;
	}

	public String getType() {
		return this.type;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public void setChangePer(String changePer) {
		this.changePer = changePer;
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

	public void setLast(String last) {
		this.last = last;
	}

	public void setPreviousClose(String previousClose) {
		this.previousClose = previousClose;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setType(String type) {
		this.type = type;
	}


	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("isBold", isBold);
		jsonObj.put("symbol", symbol);
		jsonObj.put("previousClose", previousClose);
		jsonObj.put("changePer", changePer);
		jsonObj.put("desc", desc);
		jsonObj.put("exchange", exchange);
		jsonObj.put("type", type);
		jsonObj.put("change", change);
		jsonObj.put("last", last);

		return jsonObj;
	}
}
