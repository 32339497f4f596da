/*
 * Parses and re-serializes the reply of the cancelled-MMIDs service. The reply is a JSON array
 * under the key CancelledMMIDList, and each object entry becomes a CancelledMMIDList item built by
 * that class's own fromJSON.
 */
package com.brivibex.kmb.model.bankinggetcancelledmmids;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BankingGetCancelledMMIDsResponse implements MSFReqModel, MSFResModel {

    // Starts empty, so a reply without the key still gives callers an empty list instead of null.
    private List<CancelledMMIDList> CancelledMMIDList = new ArrayList<CancelledMMIDList>();

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		// When the key is absent, the current list is kept as it is. When present, it is replaced
		// by a new list in array order; for example, three object entries give three items.
		if (json.has("CancelledMMIDList")) {
			JSONArray resArray0 = json.getJSONArray("CancelledMMIDList");
			this.CancelledMMIDList = new ArrayList<CancelledMMIDList>(resArray0.length());
			for (int i = 0; i < resArray0.length(); i++) {
				Object objArrayElement0 = resArray0.get(i);
				if (objArrayElement0 instanceof JSONObject) {
					CancelledMMIDList mObjArrayElement0 = new CancelledMMIDList();
					mObjArrayElement0.fromJSON((JSONObject) objArrayElement0);
					this.CancelledMMIDList.add(mObjArrayElement0);
				} else {
					this.CancelledMMIDList.add((CancelledMMIDList) objArrayElement0);
				}
			}
		}
		return this;
	}

	/** Returns CancelledMMIDList **/
    public List<CancelledMMIDList> getCancelledMMIDList() {
        return CancelledMMIDList;
    }
	/** Sets CancelledMMIDList **/
    public void setCancelledMMIDList(List<CancelledMMIDList> cancelledMMIDList) {
        CancelledMMIDList = cancelledMMIDList;
    }

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		{
			JSONArray array = new JSONArray();
			for (Object arrayElement0 : CancelledMMIDList) {
				// Items are written back through their own toJSONObject, under the same key that
				// fromJSON reads.
				if (arrayElement0 instanceof MSFReqModel) {
					array.put(((MSFReqModel) arrayElement0).toJSONObject());
				} else {
					array.put(arrayElement0);
				}
			}
			json.put("CancelledMMIDList", array);
		}
		return json;
	}
}
