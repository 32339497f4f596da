/*
 * Parses a location search reply into three independent lists of location records under the keys
 * "branchList", "atmList" and "atmBranchArray", and can write them back out. fromJSON walks each
 * array and turns each JSON object into the matching model through that model's own fromJSON;
 * toJSONObject reverses this through each element's toJSONObject. The getters return the live
 * lists, so changes made through them show up in a later toJSONObject.
 */
package com.brivibex.kmb.model.locationsearchbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationSearchBaseResponse implements MSFReqModel, MSFResModel {

	/**
	 * Each list starts empty, so a reply lacking its key still yields an empty list rather than
	 * null.
	 */
	private List<BranchList> branchList = new ArrayList<BranchList>();
	
	private List<AtmList> atmList = new ArrayList<AtmList>();
	
	private List<AtmBranchArray> atmBranchArray = new ArrayList<AtmBranchArray>();
	
	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
		// An absent key leaves the current list untouched; a present key replaces it with a new
		// list presized to the array, e.g. an array of 3 objects gives 3 BranchList records in
		// array order. getJSONArray throws JSONException if the value is not an array.
		if(jsonObject.has("branchList")){
			final JSONArray jArray = jsonObject.getJSONArray("branchList");
			this.branchList = new ArrayList<BranchList>(jArray.length());
			for (int i = 0; i < jArray.length(); i++) {
				final Object object = jArray.get(i);
				// JSON objects are parsed into a fresh model; any other element is cast to the
				// model type as it stands.
				if (object instanceof JSONObject) {
					BranchList msfResModel = new BranchList();
					msfResModel.fromJSON((JSONObject) object);
					this.branchList.add(msfResModel);
				} else {
					this.branchList.add((BranchList) object);
				}
			}
		}
		
		// Same steps as for branchList, producing AtmList records from the "atmList" array.
		if(jsonObject.has("atmList")){
			final JSONArray jArray = jsonObject.getJSONArray("atmList");
			this.atmList = new ArrayList<AtmList>(jArray.length());
			for (int i = 0; i < jArray.length(); i++) {
				final Object object = jArray.get(i);
				if (object instanceof JSONObject) {
					AtmList msfResModel = new AtmList();
					msfResModel.fromJSON((JSONObject) object);
					this.atmList.add(msfResModel);
				} else {
					this.atmList.add((AtmList) object);
				}
			}
		}
		
		// Same steps again for the "atmBranchArray" array, producing AtmBranchArray records.
		if(jsonObject.has("atmBranchArray")){
			final JSONArray jArray = jsonObject.getJSONArray("atmBranchArray");
			this.atmBranchArray = new ArrayList<AtmBranchArray>(jArray.length());
			for (int i = 0; i < jArray.length(); i++) {
				final Object object = jArray.get(i);
				if (object instanceof JSONObject) {
					AtmBranchArray msfResModel = new AtmBranchArray();
					msfResModel.fromJSON((JSONObject) object);
					this.atmBranchArray.add(msfResModel);
				} else {
					this.atmBranchArray.add((AtmBranchArray) object);
				}
			}
		}
		return this;
	}

	public List<AtmBranchArray> getAtmBranchArray() {
		return atmBranchArray;
	}

	public List<AtmList> getAtmList() {
		return atmList;
	}

	public List<BranchList> getBranchList() {
		return branchList;
	}

	/**
	 * Setters keep the given list itself rather than a copy; each list must be non-null when
	 * toJSONObject runs, since that method iterates all three.
	 */
	public void setAtmBranchArray(List<AtmBranchArray> atmBranchArray) {
		this.atmBranchArray = atmBranchArray;
	}

	public void setAtmList(List<AtmList> atmList) {
		this.atmList = atmList;
	}

	public void setBranchList(List<BranchList> branchList) {
		this.branchList = branchList;
	}
	

	/* (non-Javadoc)
	 * @see com.brivibex.model.MSFReqModel#toJSONObject()
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// All three keys are always written, so an empty list becomes an empty JSON array, whereas
		// fromJSON skips keys that are absent.
		JSONArray branchListArray = new JSONArray();
		for (Object lModel : this.branchList) {
			// Elements of the declared types implement MSFReqModel and are written through their
			// own toJSONObject; the else branch only handles objects of some other type.
			if (lModel instanceof MSFReqModel)
				branchListArray.put(((MSFReqModel) lModel).toJSONObject());
			else
				branchListArray.put(lModel);
		}
		jsonObject.put("branchList", branchListArray);
		
		JSONArray atmListArray = new JSONArray();
		for (Object lModel : this.atmList) {
			if (lModel instanceof MSFReqModel)
				atmListArray.put(((MSFReqModel) lModel).toJSONObject());
			else
				atmListArray.put(lModel);
		}
		jsonObject.put("atmList", atmListArray);
		
		JSONArray atmBranchArrayArray = new JSONArray();
		for (Object lModel : this.atmBranchArray) {
			if (lModel instanceof MSFReqModel)
				atmBranchArrayArray.put(((MSFReqModel) lModel).toJSONObject());
			else
				atmBranchArrayArray.put(lModel);
		}
		jsonObject.put("atmBranchArray", atmBranchArrayArray);
		return jsonObject;
	}
	
}
