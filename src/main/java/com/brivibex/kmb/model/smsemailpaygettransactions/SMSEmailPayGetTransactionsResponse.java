/*
 * Holds the GetTransactions reply as a list of TranList records under the key tranList. fromJSON
 * parses each array element into a TranList, and toJSONObject turns each record back into JSON, so
 * a parsed reply can be written out in the same shape.
 */
package com.brivibex.kmb.model.smsemailpaygettransactions;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMSEmailPayGetTransactionsResponse implements MSFReqModel, MSFResModel {

	/**
	 * Starts empty, so a reply without tranList still gives callers an empty list rather than
	 * null.
	 */
	private List<TranList> tranList = new ArrayList<TranList>();

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        // When the key is absent, the current list is kept. When it is present, a fresh list
        // replaces the old one, so a second fromJSON call does not append. getJSONArray throws
        // JSONException if the value is not an array.
        if(jsonObject.has("tranList")) {
            JSONArray tranListArr = jsonObject.getJSONArray("tranList");
            tranList = new ArrayList<TranList>(tranListArr.length());
            for(int i = 0; i < tranListArr.length(); i++) {
                Object obj = tranListArr.get(i);
                if(obj instanceof JSONObject) {
                    TranList tmp = new TranList();
                    tmp.fromJSON((JSONObject) obj);
                    tranList.add(tmp);
                }
                else {
                    tranList.add((TranList) obj);
                }
            }
        }
        return this;
    }

    public List<TranList> getTranList() {
        return tranList;
    }

    public void setTranList(List<TranList> tranList) {
        this.tranList = tranList;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray tmpTranListArr = new JSONArray();
        for(Object obj : tranList) {
            if(obj instanceof MSFReqModel) {
                tmpTranListArr.put(((MSFReqModel) obj).toJSONObject());
            }
            else {
                tmpTranListArr.put(obj);
            }
        }
        // The key is always written, as an empty array when the list is empty.
        jsonObject.put("tranList", tmpTranListArr);
        return jsonObject;
    }

}
