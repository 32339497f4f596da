/*
 * Holds the GetRDParams reply: a status flag, a method string and a list of RequestParam entries.
 * fromJSON fills it from the server's JSON, delegating each object in the requestParam array to
 * RequestParam.fromJSON, and toJSONObject writes the same three keys back.
 */
package com.brivibex.kmb.model.bankinggetrdparams;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingGetRDParamsResponse implements MSFReqModel, MSFResModel{

	private String method;
	private Boolean reqStatus;
	/**
	 * Starts empty so getRequestParam returns a list rather than null when a reply has no
	 * requestParam array.
	 */
	private List<RequestParam> requestParam = new ArrayList<RequestParam>();

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException{
		// optBoolean gives false for a missing or non-boolean value, so reqStatus is never null
		// after parsing.
		reqStatus = jsonObject.optBoolean("reqStatus");
		if(jsonObject.has("requestParam")){
			// getJSONArray throws JSONException if the value is not an array; the exception goes
			// to the caller.
			JSONArray arr = jsonObject.getJSONArray("requestParam");
			// The list is replaced, not appended to, so parsing twice into one object keeps only
			// the second array.
			this.requestParam = new ArrayList<RequestParam>(arr.length());
			for(int i = 0 ; i < arr.length(); i++){
				Object obj = arr.get(i);
				if(obj instanceof JSONObject){
					RequestParam model = new RequestParam();
					model.fromJSON((JSONObject)obj);
					this.requestParam.add(model);
				}else {
					// Any non-object element is added by cast, so it must already be a
					// RequestParam.
					this.requestParam.add((RequestParam)obj);
				}	
			}
		}
		
		 
		  method = jsonObject.optString("method");
		 return this;
	}
	public String getMethod() {
		 return method;
	}

	public Boolean getReqStatus() {
		 return reqStatus;
	}

	public List<RequestParam> getRequestParam() {
		 return requestParam;
	}

	public void setMethod(String method) {
		 this.method = method;
	}

	public void setReqStatus(Boolean reqStatus) {
		 this.reqStatus = reqStatus;
	}

	public void setRequestParam(List<RequestParam> requestParam) {
		 this.requestParam = requestParam;
	}

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFReqModel#toJSONObject()
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		 // A null reqStatus or method is left out by put; the requestParam array is always
		 // written, empty if the list is empty.
		 jsonObject.put("reqStatus", reqStatus);
		  JSONArray arr = new JSONArray();
		  for(Object obj : requestParam){
		   if(obj instanceof MSFReqModel){
			arr.put(((MSFReqModel) obj).toJSONObject());
		   }else {
			arr.put(obj);
		   }
		 }
		 jsonObject.put("requestParam", arr);
		 jsonObject.put("method", method);
		return jsonObject;
	}

}
