/*
 * Parses and rebuilds the scheme list reply, a JSON object whose schemeList array holds one object
 * per scheme request. Each array element that is an object becomes a SchemeList. fromJSON swaps in
 * a new list only when the key is present. toJSONObject writes the list back out in the same
 * order.
 */
package com.brivibex.kmb.model.investmentscancelschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response POJO
 */
public class InvestmentsCancelSchemeListResponse implements MSFReqModel, MSFResModel {

	/** SchemeList holds the scheme requests **/
	private List<SchemeList> schemeList = new ArrayList<SchemeList>();
	public List<SchemeList> getSchemeList() {
		return schemeList;
	}
	public void setSchemeList(List<SchemeList> schemeList) {
		this.schemeList = schemeList;
	}



	/**
	 * Each MSFReqModel item is written through its own toJSONObject, and other items are put
	 * unchanged. An empty list serializes as {"schemeList":[]}.
	 */
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jSonRequest = new JSONObject();
		JSONArray schemeListJsonArray = new JSONArray();
		for(Object listItem : schemeList){
			if(listItem instanceof MSFReqModel){
				schemeListJsonArray.put(((MSFReqModel) listItem).toJSONObject());
			}else {
				schemeListJsonArray.put(listItem);
			}
		}
				jSonRequest.put("schemeList", schemeListJsonArray);
		return jSonRequest ;
	}

	public MSFResModel fromJSON(JSONObject jSonRequest) throws JSONException {
		// If the key is absent, the current list, empty at construction unless replaced through
		// setSchemeList, is returned untouched. getJSONArray throws JSONException if the value is
		// not an array.
		if(jSonRequest.has("schemeList")) {
			JSONArray schemeListJSONArray = jSonRequest.getJSONArray("schemeList");
			// Building a new list sized to the array length discards any entries from an earlier
			// parse.
			schemeList = new ArrayList<SchemeList>(schemeListJSONArray.length());
			for(int i= 0;i <schemeListJSONArray.length();i++ ){
				Object instance = schemeListJSONArray.get(i);
				if(instance instanceof JSONObject){
					SchemeList schemeListInstance = new SchemeList();
					schemeListInstance.fromJSON((JSONObject) instance);
					schemeList.add(schemeListInstance);
				}else {
					schemeList.add((SchemeList) instance);
				}

			}

		}
		return this;
	}

}
