package com.brivibex.kmb.model.investmentsredemptionschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one folio within a scheme. Every amount and unit count is kept as the string the service
 * sent, with no parsing or validation.
 */
public class FolioList implements MSFReqModel, MSFResModel {
	private String amountInvested;
	private String currValue;
	private String folioNo;
	private String invAccNo;
	private String redeemableUnits;
	private String redeemableValue;
	private String totalUnits;
	private String totalValue;
	
	@Override
	public MSFResModel fromJSON(JSONObject json) {
		totalValue = json.optString("totalValue");
		redeemableUnits = json.optString("redeemableUnits");
		folioNo = json.optString("folioNo");
		currValue = json.optString("currValue");
		amountInvested = json.optString("amountInvested");
		redeemableValue = json.optString("redeemableValue");
		invAccNo = json.optString("invAccNo");
		totalUnits = json.optString("totalUnits");
		return this;
	}
	
	/**
	 * @return the amountInvested
	 */
	public String getAmountInvested() {
		return amountInvested;
	}

	/**
	 * @return the currValue
	 */
	public String getCurrValue() {
		return currValue;
	}

	/**
	 * @return the folioNo
	 */
	public String getFolioNo() {
		return folioNo;
	}

	/**
	 * @return the invAccNo
	 */
	public String getInvAccNo() {
		return invAccNo;
	}

	/**
	 * @return the redeemableUnits
	 */
	public String getRedeemableUnits() {
		return redeemableUnits;
	}

	/**
	 * @return the redeemableValue
	 */
	public String getRedeemableValue() {
		return redeemableValue;
	}

	/**
	 * @return the totalUnits
	 */
	public String getTotalUnits() {
		return totalUnits;
	}

	/**
	 * @return the totalValue
	 */
	public String getTotalValue() {
		return totalValue;
	}

	/**
	 * @param amountInvested the amountInvested to set
	 */
	public void setAmountInvested(String amountInvested) {
		this.amountInvested = amountInvested;
	}

	/**
	 * @param currValue the currValue to set
	 */
	public void setCurrValue(String currValue) {
		this.currValue = currValue;
	}

	/**
	 * @param folioNo the folioNo to set
	 */
	public void setFolioNo(String folioNo) {
		this.folioNo = folioNo;
	}

	/**
	 * @param invAccNo the invAccNo to set
	 */
	public void setInvAccNo(String invAccNo) {
		this.invAccNo = invAccNo;
	}

	/**
	 * @param redeemableUnits the redeemableUnits to set
	 */
	public void setRedeemableUnits(String redeemableUnits) {
		this.redeemableUnits = redeemableUnits;
	}

	/**
	 * @param redeemableValue the redeemableValue to set
	 */
	public void setRedeemableValue(String redeemableValue) {
		this.redeemableValue = redeemableValue;
	}

	/**
	 * @param totalUnits the totalUnits to set
	 */
	public void setTotalUnits(String totalUnits) {
		this.totalUnits = totalUnits;
	}

	/**
	 * @param totalValue the totalValue to set
	 */
	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("totalValue",totalValue);
		json.put("redeemableUnits",redeemableUnits);
		json.put("folioNo",folioNo);
		json.put("currValue",currValue);
		json.put("amountInvested",amountInvested);
		json.put("redeemableValue",redeemableValue);
		json.put("invAccNo",invAccNo);
		json.put("totalUnits",totalUnits);
		return json;
	}
	
}
