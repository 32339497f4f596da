package com.brivibex.kmb.model.billpaygetbillautopayparams;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class represents service ( GetBillAutoPayParams ) response data.
 */
public class BillPayGetBillAutoPayParamsResponse implements
		MSFReqModel, MSFResModel {
	private Boolean reqStatus = null;
	private List<RequestParam> requestParam = new ArrayList<RequestParam>();

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		// A missing reqStatus parses as false, never null.
		reqStatus = json.optBoolean("reqStatus");
		// When the key is absent the existing list stays as it was, empty at first. A non-array
		// value throws from getJSONArray.
		if (json.has("requestParam")) {
			JSONArray jsonArr = json.getJSONArray("requestParam");
			// A fresh list replaces the old one on each parse, presized to the element count.
			requestParam = new ArrayList<RequestParam>(jsonArr.length());
			for (int i = 0; i < jsonArr.length(); i++) {
				Object jsonObj = jsonArr.get(i);
				if (jsonObj instanceof JSONObject) {
					RequestParam mObject = new RequestParam();
					mObject.fromJSON((JSONObject) jsonObj);
					requestParam.add(mObject);
				} else {
					requestParam.add((RequestParam) jsonObj);
				}
			}
		}
		return this;
	}

	/**
	 * @return Returns reqStatus field value
	 * @see #setReqStatus(Boolean) Method to set reqStatus field value,
	 *      <p>
	 *      <b>Data Type: </b>boolean
	 */
	public Boolean getReqStatus() {
		return reqStatus;
	}

	/**
	 * Use this method to set <b>reqStatus</b> field value,
	 * 
	 * @see #getReqStatus() Method to get <b>reqStatus</b> field value,
	 * @param reqStatus
	 *            - use this parameter to set value for <b>reqStatus</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>boolean
	 */
	public void setReqStatus(Boolean reqStatus) {
		this.reqStatus = reqStatus;
	}

	/**
	 * @return Returns requestParam field value
	 * @see #setRequestParam(List) Method to set requestParam field value,
	 *      <p>
	 *      <b>Data Type: </b>array
	 */
	public List<RequestParam> getRequestParam() {
		return requestParam;
	}

	/**
	 * Use this method to set <b>requestParam</b> field value,
	 * 
	 * @see #getRequestParam() Method to get <b>requestParam</b> field value,
	 * @param requestParam
	 *            - use this parameter to set value for <b>requestParam</b>
	 * 
	 *            <p>
	 *            <b>Data Type: </b>array
	 */
	public void setRequestParam(List<RequestParam> requestParam) {
		this.requestParam = requestParam;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		// reqStatus is null only before fromJSON or after setReqStatus(null). org.json then leaves
		// the key out.
		jsonObj.put("reqStatus", reqStatus);

		JSONArray requestParamArr = new JSONArray();
		// MSFReqModel elements are written as nested JSON objects. Other values are put unchanged.
		for (Object obj : requestParam) {
			if (obj instanceof MSFReqModel) {
				MSFReqModel mObj = (MSFReqModel) obj;
				requestParamArr.put(mObj.toJSONObject());
			} else {
				requestParamArr.put(obj);
			}
		}
		// This key is always present in the output, as an empty array for an empty list.
		jsonObj.put("requestParam", requestParamArr);
		return jsonObj;
	}
}
