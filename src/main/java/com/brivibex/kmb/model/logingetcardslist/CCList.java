/*
 * One entry of the "CCList" array in the cards-list reply, holding a masked value and a "CCNo"
 * value that map to JSON keys of the same names.
 */
package com.brivibex.kmb.model.logingetcardslist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CCList implements MSFReqModel, MSFResModel {

	private String masked;

	private String CCNo;
	
	public String getCCNo(){return CCNo;}

	public String getMasked(){return masked;}

	public void setCCNo(String CCNo){this.CCNo=CCNo;}

	public void setMasked(String masked){this.masked=masked;}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("masked",masked);
		jsonObject.put("CCNo",CCNo);
		return jsonObject;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// A missing key becomes "" instead of null. On output, toJSONObject drops null fields.
		masked = jsonObject.optString("masked");
		CCNo = jsonObject.optString("CCNo");
		return this;
	}
}
