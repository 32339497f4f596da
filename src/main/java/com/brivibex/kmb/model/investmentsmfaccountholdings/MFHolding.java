/*
 * Holds one mutual fund scheme holding within an investment account, with its totals as text and a
 * nested list of FolioList entries, and converts it to and from JSON. fromJSON reads the scalar
 * fields with optString, then rebuilds folioList by calling FolioList.fromJSON on each object
 * element of the array. toJSONObject writes the scalar fields and then a folioList array built
 * from each entry's toJSONObject. InvestmentsMFAccountHoldingsResponse creates one instance per
 * element of its MFHoldings array and drives both directions.
 */
package com.brivibex.kmb.model.investmentsmfaccountholdings;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFHolding implements MSFReqModel,MSFResModel{
//variable declaration.	
	private String amountInvested;
	private String avgNAV;
	private String dividend;
	/**
	 * Starts as an empty list. It is replaced only by setFolioList or by fromJSON input that has a
	 * folioList key.
	 */
	private List<FolioList> folioList;  
	private String fundCategoryID;
	private String fundID;
	private String holdingPercent;
	private String IIR;
	private String invAccNo;
	private String NAV;
	private String realizedGL;
	private String redeemableUnits;
	private String schemeID;
	private String schemeName;
	private String schemeOption;
	private String totalUnits;
	private String totalValue;
	private String unrealizedGL;
	
	public MFHolding(){
		folioList = new ArrayList<FolioList>();
	}
	
	/**
	 * This methods returns object of MFHolding.
	 */	
	@SuppressWarnings("unchecked")
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
		// optString gives an empty string for a missing key, so after this call every String field
		// is non-null and toJSONObject writes every scalar key.
		dividend = jsonObject.optString("dividend");
		schemeID = jsonObject.optString("schemeID");
		holdingPercent = jsonObject.optString("holdingPercent");
		totalValue = jsonObject.optString("totalValue");
		totalUnits = jsonObject.optString("totalUnits");
		redeemableUnits = jsonObject.optString("redeemableUnits");
		avgNAV = jsonObject.optString("avgNAV");
		NAV = jsonObject.optString("NAV");
		IIR = jsonObject.optString("IIR");
		amountInvested = jsonObject.optString("amountInvested");
		fundCategoryID = jsonObject.optString("fundCategoryID");
		schemeName = jsonObject.optString("schemeName");
		invAccNo = jsonObject.optString("invAccNo");
		realizedGL = jsonObject.optString("realizedGL");
		fundID = jsonObject.optString("fundID");
		schemeOption = jsonObject.optString("schemeOption");
		unrealizedGL = jsonObject.optString("unrealizedGL");
		// Without a folioList key the existing list is kept, so a fresh object keeps its empty
		// list rather than null. When the key is present, the list is rebuilt from scratch and
		// sized to the array length. If the value is not an array, getJSONArray throws
		// JSONException.
		if(jsonObject.has("folioList")){
			JSONArray jsonArray = jsonObject.getJSONArray("folioList");
			folioList = new ArrayList<FolioList>(jsonArray.length());
			for(int i = 0; i < jsonArray.length(); i++){
				Object j = jsonArray.get(i);
				// Object elements are parsed into new FolioList instances in array order; any
				// other element is added by casting it to FolioList.
				if(j instanceof JSONObject){
					FolioList folioLists = new FolioList();
					folioLists.fromJSON((JSONObject)j);
					folioList.add(folioLists);
				} else {
					folioList.add((FolioList)j);
				}
			}
		}
		return this;
	}

	public String getAmountInvested() {
		return amountInvested;
	}
	public String getAvgNAV() {
		return avgNAV;
	}
	public String getDividend() {
		return dividend;
	}
	public List<FolioList> getFolioList() {
		return folioList;
	}
	public String getFundCategoryID() {
		return fundCategoryID;
	}
	public String getFundID() {
		return fundID;
	}
	public String getHoldingPercent() {
		return holdingPercent;
	}
	public String getIIR() {
		return IIR;
	}
	public String getInvAccNo() {
		return invAccNo;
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
	public String getSchemeID() {
		return schemeID;
	}
	public String getSchemeName() {
		return schemeName;
	}
	public String getSchemeOption() {
		return schemeOption;
	}
	public String getTotalUnits() {
		return totalUnits;
	}
	public String getTotalValue() {
		return totalValue;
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
	public void setDividend(String dividend) {
		this.dividend = dividend;
	}
	/**
	 * The list is stored as given, so later changes the caller makes to it show up in this holding
	 * and in its JSON output.
	 */
	public void setFolioList(List<FolioList> folioLists) {
		this.folioList = folioLists;
	}
	public void setFundCategoryID(String fundCategoryID) {
		this.fundCategoryID = fundCategoryID;
	}
	public void setFundID(String fundID) {
		this.fundID = fundID;
	}
	public void setHoldingPercent(String holdingPercent) {
		this.holdingPercent = holdingPercent;
	}
	public void setIIR(String iIR) {
		IIR = iIR;
	}
	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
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
	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	}
	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}
	public void setSchemeOption(String schemeOption) {
		this.schemeOption = schemeOption;
	}
	public void setTotalUnits(String totalUnits) {
		this.totalUnits = totalUnits;
	}
	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}
	public void setUnrealizedGL(String unrealizedGL) {
		this.unrealizedGL = unrealizedGL;
	}

	/**
	 * This methods returns object of JSONObject.
	 */	
	@SuppressWarnings("rawtypes")
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Converts fields to JSONObject
		JSONObject json = new JSONObject();
			// Null scalar fields are dropped from the output, because JSONObject.put with a null
			// value removes the key instead of storing it.
			json.put("dividend", dividend);
			json.put("schemeID", schemeID);
			json.put("holdingPercent", holdingPercent);
			json.put("totalValue", totalValue);
			json.put("totalUnits", totalUnits);
			json.put("redeemableUnits", redeemableUnits);
			json.put("avgNAV", avgNAV);
			json.put("NAV", NAV);
			json.put("IIR", IIR);
			json.put("amountInvested", amountInvested);
			json.put("fundCategoryID", fundCategoryID);
			json.put("schemeName", schemeName);
			json.put("invAccNo", invAccNo);
			json.put("realizedGL", realizedGL);
			json.put("fundID", fundID);
			json.put("schemeOption", schemeOption);
			json.put("unrealizedGL", unrealizedGL);
			// The folioList key is always written, as an empty array when the list is empty. The
			// list must not be null, since the loop iterates over it directly.
			JSONArray jsonArray = new JSONArray();
			for(Object ch : folioList){
				// FolioList implements MSFReqModel, so each entry is nested as its own JSON
				// object; any other element is passed through unchanged.
				if (ch instanceof MSFReqModel) {
					jsonArray.put(((MSFReqModel) ch).toJSONObject());
				} else {
					jsonArray.put(ch);
				}
			}
			json.put("folioList", jsonArray);
		return json;
	}
	
}
