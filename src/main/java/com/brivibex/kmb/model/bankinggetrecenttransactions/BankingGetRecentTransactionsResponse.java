/*
 * Holds the GetRecentTransactions reply as a list of TransList rows. fromJSON builds one TransList
 * per object in the transList array, and toJSONObject writes the list back under the same key.
 */
package com.brivibex.kmb.model.bankinggetrecenttransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingGetRecentTransactionsResponse implements MSFReqModel, MSFResModel{

	/**
	 * Starts empty so a reply without a transList array still gives callers an empty list, not
	 * null.
	 */
	private List<TransList> transList = new ArrayList<TransList>();

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException{
		if(jsonObject.has("transList")){
			// getJSONArray throws JSONException if transList holds something other than an array;
			// it propagates to the caller.
			JSONArray arr = jsonObject.getJSONArray("transList");
			// Replaces any earlier list, sized to the array length.
			this.transList = new ArrayList<TransList>(arr.length());
			for(int i = 0 ; i < arr.length(); i++){
				Object obj = arr.get(i);
				if(obj instanceof JSONObject){
					TransList model = new TransList();
					model.fromJSON((JSONObject)obj);
					this.transList.add(model);
				}else {
					// Non-object elements are added by cast and must already be TransList
					// instances.
					this.transList.add((TransList)obj);
				}	
			}
		}
		
		return this;
	}
	public List<TransList> getTransList() {
		 return transList;
	}

	public void setTransList(List<TransList> transList) {
		 this.transList = transList;
	}

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFReqModel#toJSONObject()
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		 JSONArray arr = new JSONArray();
		  for(Object obj : transList){
		   // TransList implements MSFReqModel, so its elements take this branch and are written
		   // through their own toJSONObject.
		   if(obj instanceof MSFReqModel){
			arr.put(((MSFReqModel) obj).toJSONObject());
		   }else {
			arr.put(obj);
		   }
		 }
		 jsonObject.put("transList", arr);
		return jsonObject;
	}

}
