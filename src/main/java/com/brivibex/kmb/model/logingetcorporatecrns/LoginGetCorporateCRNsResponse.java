/*
 * Reply model for corporate CRNs, holding a list of CRNList entries. toJSONObject writes the list
 * as a "CRNList" array, and fromJSON rebuilds it from that array by parsing each JSON object
 * element into a new CRNList.
 */
package com.brivibex.kmb.model.logingetcorporatecrns;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetCorporateCRNsResponse implements MSFReqModel,MSFResModel{

	private List<CRNList> CRNList = new ArrayList<CRNList>();
	
	public List<CRNList> getCRNList(){return CRNList;}

	/**
	 * Stores the caller's list reference as given.
	 */
	public void setCRNList(List<CRNList> list){this.CRNList = list;}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONArray CRNListArray = new JSONArray();
		// Entries that implement MSFReqModel are written with their own toJSONObject, and anything
		// else is put into the array as it is.
		for (Object o : CRNList) {
			if(o instanceof MSFReqModel){
				CRNListArray.put(((MSFReqModel)o).toJSONObject());
			}
			else{
				CRNListArray.put(o);
			}

		}
		jsonObject.put("CRNList", CRNListArray);
		return jsonObject;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {

		// Without a "CRNList" key the current list is kept, which is the initial empty list unless
		// it was set earlier. With the key, the list is replaced and not appended to.
		if(jsonObject.has("CRNList")){
			JSONArray CRNListArray = jsonObject.getJSONArray("CRNList");
			CRNList = new ArrayList<CRNList>(CRNListArray.length());
			for (int i = 0; i < CRNListArray.length(); i++) {
				Object o = CRNListArray.get(i);
				if(o instanceof JSONObject){
					CRNList model = new CRNList();
					model.fromJSON((JSONObject)o);
					CRNList.add(model);
				}
				else{
					// A non-object element is cast directly and added.
					CRNList.add((CRNList)o);
				}
			}
		}

		return this;
	}
}
