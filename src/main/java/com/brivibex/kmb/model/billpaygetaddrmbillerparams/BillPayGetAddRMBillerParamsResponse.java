package com.brivibex.kmb.model.billpaygetaddrmbillerparams;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class represents service ( GetAddRMBillerParams ) response data.
 */
public class BillPayGetAddRMBillerParamsResponse implements MSFReqModel, MSFResModel {
	private Boolean reqStatus = null;
	private List<RequestParam> requestParam = new ArrayList<RequestParam>();

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		// optBoolean yields false when reqStatus is missing, so after parsing this field is never
		// null.
		reqStatus = json.optBoolean("reqStatus");
		// Without a requestParam key the list already held is kept, which starts empty. A value
		// that is not an array makes getJSONArray throw.
		if (json.has("requestParam")) {
			JSONArray jsonArr = json.getJSONArray("requestParam");
			// This replaces any list already held rather than appending to it. It is sized to the
			// array length.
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
		// reqStatus can be null only before parsing or after setReqStatus(null). In that case
		// org.json omits the key.
		jsonObj.put("reqStatus", reqStatus);

		JSONArray requestParamArr = new JSONArray();
		// Elements that implement MSFReqModel go out as nested objects. Anything else is put as it
		// is.
		for (Object obj : requestParam) {
			if (obj instanceof MSFReqModel) {
				MSFReqModel mObj = (MSFReqModel) obj;
				requestParamArr.put(mObj.toJSONObject());
			} else {
				requestParamArr.put(obj);
			}
		}
		// requestParam is written even when the list is empty, as an empty array.
		jsonObj.put("requestParam", requestParamArr);
		return jsonObj;
	}
}
