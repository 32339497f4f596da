package com.brivibex.kmb.model.bankingneftrtgsfundtransfer101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
* This class holds the response of Banking/NEFTRTGSFundTransfer/1.0.1 service.
*/
public class BankingNEFTRTGSFundTransfer101Response implements MSFReqModel, MSFResModel {

	private Boolean transStatus;

	private String refNo;

	@Override
	public MSFResModel fromJSON(JSONObject json)
	{
		// optBoolean returns false when transStatus is missing or not a boolean. After fromJSON
		// the status is therefore never null, and an absent value reads as false.
		transStatus = json.optBoolean("transStatus");

		refNo = json.optString("refNo");

		return this;
	}

	/**
	 * Gets the refNo field value.
	 * @return The refNo value.
	 */
	public String getRefNo()
	{
		return refNo;
	}

	/**
	 * Gets the transStatus field value.
	 * @return The transStatus value.
	 */
	public Boolean getTransStatus()
	{
		return transStatus;
	}

	/**
	 * Sets the refNo field value.
	 * @param refNo The refNo value to set.
	 */
	public void setRefNo(String refNo)
	{
		this.refNo = refNo;
	}

	/**
	 * Sets the transStatus field value.
	 * @param transStatus The transStatus value to set.
	 */
	public void setTransStatus(Boolean transStatus)
	{
		this.transStatus = transStatus;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject json = new JSONObject();

		// A transStatus left null is omitted from the JSON, because put removes null values.
		json.put("transStatus", transStatus);

		json.put("refNo", refNo);

		return json;
	}
}
