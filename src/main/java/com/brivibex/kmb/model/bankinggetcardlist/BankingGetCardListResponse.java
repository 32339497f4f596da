/*
 * Parses and re-serializes the card-list reply, a JSON array under the key cardList. Each object
 * entry is turned into a CardList through its fromJSON, and toJSONObject writes the items back the
 * same way.
 */
package com.brivibex.kmb.model.bankinggetcardlist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BankingGetCardListResponse implements MSFReqModel, MSFResModel {

    // Initialised empty, so getCardList returns an empty list when the reply has no cardList key.
    private List<CardList> cardList = new ArrayList<CardList>();

	@Override
	public MSFResModel fromJSON(JSONObject json) throws JSONException {
		// A missing key leaves the current list untouched. A present key replaces it with a new
		// list sized to the array and filled in order. An array value that is not a JSON array
		// makes getJSONArray throw JSONException out of this method.
		if (json.has("cardList")) {
			JSONArray resArray0 = json.getJSONArray("cardList");
			this.cardList = new ArrayList<CardList>(resArray0.length());
			for (int i = 0; i < resArray0.length(); i++) {
				Object objArrayElement0 = resArray0.get(i);
				if (objArrayElement0 instanceof JSONObject) {
					CardList mObjArrayElement0 = new CardList();
					mObjArrayElement0.fromJSON((JSONObject) objArrayElement0);
					this.cardList.add(mObjArrayElement0);
				} else {
					this.cardList.add((CardList) objArrayElement0);
				}
			}
		}
		return this;
	}

	/** Returns cardList **/
    public List<CardList> getCardList() {
        return cardList;
    }
	/** Sets cardList **/
    public void setCardList(List<CardList> cardList) {
        this.cardList = cardList;
    }

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		{
			JSONArray array = new JSONArray();
			for (Object arrayElement0 : cardList) {
				if (arrayElement0 instanceof MSFReqModel) {
					array.put(((MSFReqModel) arrayElement0).toJSONObject());
				} else {
					array.put(arrayElement0);
				}
			}
			json.put("cardList", array);
		}
		return json;
	}
}
