/*
 * Reply model for the cards list, holding a list of debit-card entries and a list of credit-card
 * entries. toJSONObject writes both lists as JSON arrays. fromJSON rebuilds each list from the
 * array of the same name, parsing every JSON object element with the matching entry class.
 */
package com.brivibex.kmb.model.logingetcardslist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginGetCardsListResponse implements MSFReqModel,MSFResModel{

	/*Debit cards*/
	private List<DCList> DCList = new ArrayList<DCList>();
	/*Credit cards*/
	private List<CCList> CCList = new ArrayList<CCList>();
	/*Debit cards*/
	public List<DCList> getDCList(){return DCList;}
	/*Credit cards*/
	public List<CCList> getCCList(){return CCList;}

	/**
	 * Keeps the list reference it is given, so later changes by the caller show up here. A null
	 * list makes toJSONObject throw when it loops over it.
	 */
	public void setDCList(List<DCList> list){this.DCList = list;}

	public void setCCList(List<CCList> list){this.CCList = list;}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONArray DCListArray = new JSONArray();
		// Elements that implement MSFReqModel are written as their own JSON objects, and any other
		// element is put into the array unchanged.
		for (Object o : DCList) {
			if(o instanceof MSFReqModel){
				DCListArray.put(((MSFReqModel)o).toJSONObject());
			}
			else{
				DCListArray.put(o);
			}

		}
		jsonObject.put("DCList", DCListArray);
		JSONArray CCListArray = new JSONArray();
		for (Object o : CCList) {
			if(o instanceof MSFReqModel){
				CCListArray.put(((MSFReqModel)o).toJSONObject());
			}
			else{
				CCListArray.put(o);
			}

		}
		jsonObject.put("CCList", CCListArray);
		return jsonObject;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {

		// A list is replaced only when its key is present, so an absent key keeps the previous
		// list, which starts empty.
		if(jsonObject.has("DCList")){
			// getJSONArray throws JSONException if the value is not an array, and fromJSON passes
			// that exception to its caller.
			JSONArray DCListArray = jsonObject.getJSONArray("DCList");
			// In expressions, DCList names the field, while in type positions such as new DCList()
			// it names the entry class. The list is presized and replaces the old one instead of
			// appending to it.
			DCList = new ArrayList<DCList>(DCListArray.length());
			for (int i = 0; i < DCListArray.length(); i++) {
				Object o = DCListArray.get(i);
				if(o instanceof JSONObject){
					DCList model = new DCList();
					model.fromJSON((JSONObject)o);
					DCList.add(model);
				}
				else{
					// Elements that are not JSON objects are added by a direct cast.
					DCList.add((DCList)o);
				}
			}
		}

		if(jsonObject.has("CCList")){
			JSONArray CCListArray = jsonObject.getJSONArray("CCList");
			CCList = new ArrayList<CCList>(CCListArray.length());
			for (int i = 0; i < CCListArray.length(); i++) {
				Object o = CCListArray.get(i);
				if(o instanceof JSONObject){
					CCList model = new CCList();
					model.fromJSON((JSONObject)o);
					CCList.add(model);
				}
				else{
					CCList.add((CCList)o);
				}
			}
		}

		return this;
	}
}
