/*
 * One entry of the "DCList" array in the cards-list reply. It holds three strings and a boxed CVV
 * flag, each mapped to a JSON key of the same name. LoginGetCardsListResponse builds one of these
 * for each JSON object in that array.
 */
package com.brivibex.kmb.model.logingetcardslist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DCList implements MSFReqModel, MSFResModel {

	private String masked;

	private String pinLength;

	private String DCNo;
	
	/**
	 * Boxed, so it stays null until it is set or parsed. toJSONObject then omits it, while
	 * fromJSON always gives it a value.
	 */
	private Boolean isCVVEnabled;

	public String getDCNo(){return DCNo;}

	public Boolean getIsCVVEnabled(){return isCVVEnabled;}

	public String getMasked(){return masked;}

	public String getPinLength(){return pinLength;}

	public void setDCNo(String DCNo){this.DCNo=DCNo;}

	public void setIsCVVEnabled(Boolean isCVVEnabled){this.isCVVEnabled=isCVVEnabled;}

	public void setMasked(String masked){this.masked=masked;}

	public void setPinLength(String pinLength){this.pinLength=pinLength;}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("masked",masked);
		jsonObject.put("pinLength",pinLength);
		jsonObject.put("DCNo",DCNo);
		jsonObject.put("isCVVEnabled",isCVVEnabled);
		return jsonObject;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		masked = jsonObject.optString("masked");
		// pinLength is kept as a string exactly as received, with "" when the key is missing.
		pinLength = jsonObject.optString("pinLength");
		DCNo = jsonObject.optString("DCNo");
		// optBoolean returns false when the key is missing, so an absent flag reads as false and
		// not as null.
		isCVVEnabled = jsonObject.optBoolean("isCVVEnabled");
		return this;
	}
}
