/*
 * Parses and serialises the MakeCRNAsPrimary reply: the primary CRN, a registration key, a list of
 * menu strings, a list of CRNList entries and a request status flag. fromJSON reads the scalar
 * fields with opt methods and rebuilds each list only when its key is present, converting nested
 * JSON objects through CRNList.fromJSON. toJSONObject writes every field back and always emits
 * both arrays, serialising CRNList entries through their own toJSONObject.
 */
package com.brivibex.kmb.model.loginmakecrnasprimary;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginMakeCRNAsPrimaryResponse implements MSFReqModel ,MSFResModel
{
								
	private String primaryCRN;
	private String registrationKey;
	/**
	 * Both lists start empty, so the getters return an empty list before fromJSON, and a reply
	 * lacking either key keeps the previous list instead of clearing it.
	 */
	private List<String> activeMenuList = new ArrayList<String>();
	private List<CRNList> CRNList = new ArrayList<CRNList>();
	private Boolean requestStatus;

	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse) throws JSONException
	{
		setPrimaryCRN(jsonResponse.optString("primaryCRN"));
		setRegistrationKey(jsonResponse.optString("registrationKey"));
			
		if(jsonResponse.has("activeMenuList"))
    	{
			// getJSONArray throws JSONException if the key holds a non-array value, which is why
			// fromJSON declares that exception.
			JSONArray jsonArrayactiveMenuList = jsonResponse.getJSONArray("activeMenuList");
    		activeMenuList = new ArrayList<String>(jsonArrayactiveMenuList.length());
		    		
	    	for (int activeMenuListIterator = 0; activeMenuListIterator < jsonArrayactiveMenuList.length(); activeMenuListIterator++) {
	    			    	    			
	    		Object jsonObject = jsonArrayactiveMenuList.get(activeMenuListIterator);
	    		// Each element must be a string. For ["A","B"] the list becomes ["A","B"] in array
	    		// order, replacing any earlier content.
	    		activeMenuList.add((String) jsonObject);
	    			    			
	    	}
	    }
		if(jsonResponse.has("CRNList"))
    	{
			JSONArray jsonArrayCRNList = jsonResponse.getJSONArray("CRNList");
    		CRNList = new ArrayList<CRNList>(jsonArrayCRNList.length());
		    		
	    	for (int CRNListIterator = 0; CRNListIterator < jsonArrayCRNList.length(); CRNListIterator++) {
	    			    	    			
	    		CRNList CRNListModelObj;
	    		Object jsonObject = jsonArrayCRNList.get(CRNListIterator);
	    			    		    		
	    		// A JSON object element is parsed into a new CRNList, so an array of two objects
	    		// yields two entries in the same order.
	    		if(jsonObject instanceof JSONObject) {
	    			CRNListModelObj = new CRNList();
	    			CRNListModelObj.fromJSON((JSONObject)jsonObject);
	    			CRNList.add(CRNListModelObj);
	    		}
	    		else {
	    			CRNListModelObj = (CRNList)jsonObject;
	    			CRNList.add(CRNListModelObj);
	    		}
	    	}
	    }
		setRequestStatus(jsonResponse.optBoolean("requestStatus"));
		return this;
	}
								
	public String getPrimaryCRN() {
		return primaryCRN;
	}
								
	public void setPrimaryCRN(String primaryCRN) {
		this.primaryCRN = primaryCRN;
	}
								
	public String getRegistrationKey() {
		return registrationKey;
	}
								
	public void setRegistrationKey(String registrationKey) {
		this.registrationKey = registrationKey;
	}
								
	public List<String> getActiveMenuList() {
		return activeMenuList;
	}
							
	public void setActiveMenuList(List<String> activeMenuList) {
		this.activeMenuList = activeMenuList;
	}
								
	public List<CRNList> getCRNList() {
		return CRNList;
	}
							
	public void setCRNList(List<CRNList> CRNList) {
		this.CRNList = CRNList;
	}
								
	public Boolean getRequestStatus() {
		return requestStatus;
	}
								
	public void setRequestStatus(Boolean requestStatus) {
		this.requestStatus = requestStatus;
	}
								
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonResponse = new JSONObject();
					

		jsonResponse.put("primaryCRN", primaryCRN);							
	

		jsonResponse.put("registrationKey", registrationKey);							
	
				
		JSONArray jsonArrayactiveMenuList = new JSONArray();
				
		for (Object activeMenuListObj : activeMenuList)
		{
			// Menu entries are strings, not MSFReqModel, so they take the else branch and are
			// added to the array as plain values.
			if(activeMenuListObj instanceof MSFReqModel)
				jsonArrayactiveMenuList.put(((MSFReqModel) activeMenuListObj).toJSONObject());
			else
				jsonArrayactiveMenuList.put(activeMenuListObj);

		}
		jsonResponse.put("activeMenuList", jsonArrayactiveMenuList);							
	

				
		JSONArray jsonArrayCRNList = new JSONArray();
				
		for (Object CRNListObj : CRNList)
		{
			// CRNList implements MSFReqModel, so each entry becomes a nested object through its
			// toJSONObject, mirroring the parsing in fromJSON.
			if(CRNListObj instanceof MSFReqModel)
				jsonArrayCRNList.put(((MSFReqModel) CRNListObj).toJSONObject());
			else
				jsonArrayCRNList.put(CRNListObj);

		}
		jsonResponse.put("CRNList", jsonArrayCRNList);							
	

		jsonResponse.put("requestStatus", requestStatus);							
	
		return jsonResponse;
	}
	
}
