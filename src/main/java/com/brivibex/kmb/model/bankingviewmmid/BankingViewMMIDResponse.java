/*
 * Holds the two MMID lists of a ViewMMID response and converts them to and from JSON. fromJSON
 * rebuilds each list from its JSON array, filling MMIDList and CancelledMMIDList entries through
 * their own fromJSON. toJSONObject writes both lists back out as arrays.
 */
package com.brivibex.kmb.model.bankingviewmmid;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response model class for the [Banking] service group.
 */
public class BankingViewMMIDResponse implements MSFReqModel, MSFResModel {

	/**
	 * The field has the same name as its element type. Java tells them apart by context, so
	 * MMIDList.add refers to this field and new MMIDList() to the class. Both lists start empty,
	 * so toJSONObject works even before fromJSON is called.
	 */
	private List<MMIDList> MMIDList         = new ArrayList<MMIDList>();

	private List<CancelledMMIDList> cancelledMMIDList = new ArrayList<CancelledMMIDList>();


	/**
	 * Model class constructor
	 */
	public BankingViewMMIDResponse(){

	}

	/**
	 * Get value of field {@code MMIDList}.
	 */
	public List<MMIDList> getMMIDList(){
		return this.MMIDList;
	}

	/**
	 * Set value for field {@code MMIDList}.
	 */
	public void setMMIDList(List<MMIDList> MMIDList){
		this.MMIDList = MMIDList;
	}

	/**
	 * Get value of field {@code cancelledMMIDList}.
	 */
	public List<CancelledMMIDList> getCancelledMMIDList(){
		return this.cancelledMMIDList;
	}

	/**
	 * Set value for field {@code cancelledMMIDList}.
	 */
	public void setCancelledMMIDList(List<CancelledMMIDList> cancelledMMIDList){
		this.cancelledMMIDList = cancelledMMIDList;
	}

	/**
	 * Convert JSONObject to BankingViewMMIDResponse
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {

		JSONArray dataArray;
		// A missing key leaves the current list as it is. getJSONArray throws JSONException if the
		// key holds something other than an array.
		if(jsonObject.has("MMIDList")){
			dataArray = jsonObject.getJSONArray("MMIDList");
			// The new list replaces the old one and is sized to the array. For example, a
			// three-object array yields three entries in the same order.
			MMIDList = new ArrayList<MMIDList>(dataArray.length());
			Object element;
			for(int i = 0; i < dataArray.length(); i++){
				element = dataArray.get(i);
				if(element instanceof JSONObject){
					MMIDList obj = new MMIDList();
					obj.fromJSON((JSONObject)element);
					MMIDList.add(obj);
				}
				else{
					MMIDList.add((MMIDList)element);
				}
			}
		}
		// Same handling as MMIDList: the list is replaced only when the key is present.
		if(jsonObject.has("cancelledMMIDList")){
			dataArray = jsonObject.getJSONArray("cancelledMMIDList");
			cancelledMMIDList = new ArrayList<CancelledMMIDList>(dataArray.length());
			Object element;
			for(int i = 0; i < dataArray.length(); i++){
				element = dataArray.get(i);
				if(element instanceof JSONObject){
					CancelledMMIDList obj = new CancelledMMIDList();
					obj.fromJSON((JSONObject)element);
					cancelledMMIDList.add(obj);
				}
				else{
					cancelledMMIDList.add((CancelledMMIDList)element);
				}
			}
		}
		return this;
	}

	/**
	 * Convert BankingViewMMIDResponse to JSONObject
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		JSONArray dataArray = new JSONArray();
		Object element;
		for(int i = 0; i < MMIDList.size(); i++){
			element = MMIDList.get(i);
			// Entries that implement MSFReqModel are written with their own toJSONObject, and both
			// entry classes do.
			if(element instanceof MSFReqModel){
				dataArray.put(((MSFReqModel)element).toJSONObject());
			}
			else {
				dataArray.put(element);
			}
		}
		jsonObject.put("MMIDList", dataArray);
		// A fresh array keeps the cancelled entries out of the array already stored under
		// "MMIDList".
		dataArray = new JSONArray();
		for(int i = 0; i < cancelledMMIDList.size(); i++){
			element = cancelledMMIDList.get(i);
			if(element instanceof MSFReqModel){
				dataArray.put(((MSFReqModel)element).toJSONObject());
			}
			else {
				dataArray.put(element);
			}
		}
		jsonObject.put("cancelledMMIDList", dataArray);
		return jsonObject;
	}
}
