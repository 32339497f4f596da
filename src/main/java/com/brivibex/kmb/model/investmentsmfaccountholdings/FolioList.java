/*
 * Holds one folio's holding figures as text plus a quick-purchase flag, and converts them to and
 * from JSON using the same key names. fromJSON fills every field from a JSONObject and returns the
 * same instance, so the call can be chained, and toJSONObject writes the fields back out.
 * MFHolding builds one of these for each object in its folioList array and calls toJSONObject on
 * each when it serializes itself. Amounts, units and percentages stay as strings with no checks or
 * derived values, so any numeric parsing is left to the caller.
 */
package com.brivibex.kmb.model.investmentsmfaccountholdings;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FolioList implements MSFReqModel,MSFResModel{
// variable declaration.
	private String amountInvested;
	private String avgNAV;
	private String currValue;
	private String dividend;
	private String folioNo;
	private String holdingPercent;
	private String IIR;
	/**
	 * Boxed, so it is null until a setter or fromJSON runs; after fromJSON it is always true or
	 * false.
	 */
	private Boolean isQuickPurchaseEnable;
	private String NAV;
	private String realizedGL;
	private String redeemableUnits;
	private String schemeOption;
	private String totalUnits;
	private String unrealizedGL;
	
	/**
	 * This methods returns object of FolioList.
	 */	
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {
		// optString yields an empty string when the key is absent and turns a number into its text
		// form, so no String field is null after this method. For example, input {"folioNo":"123"}
		// leaves folioNo as "123" and every other text field as "".
		schemeOption = jsonObject.optString("schemeOption");
		holdingPercent = jsonObject.optString("holdingPercent");
		avgNAV = jsonObject.optString("avgNAV");
		currValue = jsonObject.optString("currValue");
		dividend = jsonObject.optString("dividend");
		unrealizedGL = jsonObject.optString("unrealizedGL");
		NAV = jsonObject.optString("NAV");
		realizedGL = jsonObject.optString("realizedGL");
		folioNo = jsonObject.optString("folioNo");
		// optBoolean gives false when the key is missing or the value cannot be read as a boolean,
		// so a missing flag looks the same as an explicit false.
		isQuickPurchaseEnable = jsonObject.optBoolean("isQuickPurchaseEnable");
		amountInvested = jsonObject.optString("amountInvested");
		IIR = jsonObject.optString("IIR");
		totalUnits = jsonObject.optString("totalUnits");
		redeemableUnits = jsonObject.optString("redeemableUnits");
		return this;
	}

	public String getAmountInvested() {
		return amountInvested;
	}
	public String getAvgNAV() {
		return avgNAV;
	}
	public String getCurrValue() {
		return currValue;
	}
	public String getDividend() {
		return dividend;
	}
	public String getFolioNo() {
		return folioNo;
	}
	public String getHoldingPercent() {
		return holdingPercent;
	}
	public String getIIR() {
		return IIR;
	}
	public Boolean getIsQuickPurchaseEnable() {
		return isQuickPurchaseEnable;
	}
	public String getNAV() {
		return NAV;
	}
	public String getRealizedGL() {
		return realizedGL;
	}
	public String getRedeemableUnits() {
		return redeemableUnits;
	}
	public String getSchemeOption() {
		return schemeOption;
	}
	public String getTotalUnits() {
		return totalUnits;
	}
	public String getUnrealizedGL() {
		return unrealizedGL;
	}
	public void setAmountInvested(String amountInvested) {
		this.amountInvested = amountInvested;
	}
	public void setAvgNAV(String avgNAV) {
		this.avgNAV = avgNAV;
	}
	public void setCurrValue(String currValue) {
		this.currValue = currValue;
	}
	public void setDividend(String dividend) {
		this.dividend = dividend;
	}
	public void setFolioNo(String folioNo) {
		this.folioNo = folioNo;
	}
	public void setHoldingPercent(String holdingPercent) {
		this.holdingPercent = holdingPercent;
	}
	public void setIIR(String iIR) {
		IIR = iIR;
	}
	public void setIsQuickPurchaseEnable(Boolean isQuickPurchaseEnable) {
		this.isQuickPurchaseEnable = isQuickPurchaseEnable;
	}
	public void setNAV(String nAV) {
		NAV = nAV;
	}
	public void setRealizedGL(String realizedGL) {
		this.realizedGL = realizedGL;
	}
	public void setRedeemableUnits(String redeemableUnits) {
		this.redeemableUnits = redeemableUnits;
	}
	public void setSchemeOption(String schemeOption) {
		this.schemeOption = schemeOption;
	}
	public void setTotalUnits(String totalUnits) {
		this.totalUnits = totalUnits;
	}
	public void setUnrealizedGL(String unrealizedGL) {
		this.unrealizedGL = unrealizedGL;
	}
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Converts fields to JSONObject
		JSONObject json = new JSONObject();
			// A null field is left out rather than written, because JSONObject.put with a null
			// value removes the key. After fromJSON none of the fields is null, so all 14 keys are
			// present.
			json.put("schemeOption", schemeOption);
			json.put("holdingPercent", holdingPercent);
			json.put("avgNAV", avgNAV);
			json.put("currValue", currValue);
			json.put("dividend", dividend);
			json.put("unrealizedGL", unrealizedGL);
			json.put("NAV", NAV);
			json.put("realizedGL", realizedGL);
			json.put("folioNo", folioNo);
			json.put("isQuickPurchaseEnable", isQuickPurchaseEnable);
			json.put("amountInvested", amountInvested);
			json.put("IIR", IIR);
			json.put("totalUnits", totalUnits);
			json.put("redeemableUnits", redeemableUnits);
		
		return json;
	}
	
	
}
