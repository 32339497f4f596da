/*
 * Holds the DCList reply as a list of DCList card entries. fromJSON turns each object in the
 * reply's "DCList" array into a DCList through that class's own fromJSON, and toJSONObject
 * reverses this by calling each entry's toJSONObject.
 */
package com.brivibex.kmb.model.bankingdclist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingDCListResponse implements MSFReqModel , MSFResModel{
	
	/**
	 * @Description: Constructor to instantiate model
	 */
	public  BankingDCListResponse() 
	{
		
	}
	




     /**
      * Starts empty, so toJSONObject still writes an empty array if no reply was parsed.
      */
     private List<DCList> DCList=new ArrayList<DCList>();
 	
	
    
	@Override
	public MSFResModel fromJSON(JSONObject jsonObj) throws JSONException {
						
				// When the key is absent the current list is kept. When it is present the list is
				// replaced, sized to the array length.
				if (jsonObj.has("DCList")) {
					JSONArray array=jsonObj.getJSONArray("DCList");
					this.DCList = new ArrayList<DCList>(array.length());
					for (int i = 0; i < array.length(); i++) {
						Object object=array.get(i);
						if (object instanceof JSONObject) {
							DCList temp=new DCList();
							temp.fromJSON((JSONObject)object);
							this.DCList.add(temp);
						} else {
							this.DCList.add((DCList)object);
						}
					}
				}

		
		return this;
		
	}

	/**
	 * @return the DCList
	 */
	public List<DCList> getDCList(){
		return this.DCList;
	}	

	/**
	 * @param DCList the DCList to set
	 */
	public void setDCList(List<DCList> DCList){
		this.DCList = DCList;
	}

	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		
		JSONObject jsonObject = new JSONObject();
			{
				
				JSONArray array=new JSONArray();
				// Entries that are models are written through their own toJSONObject. An empty
				// list produces "DCList": [].
				for(Object object:this.DCList){
					if(object instanceof MSFReqModel){
						array.put(((MSFReqModel)object).toJSONObject());
					}else{
						array.put(object);
					}
				}
				jsonObject.put("DCList",array);
				
			}
		
		return jsonObject;
		
	}
}
