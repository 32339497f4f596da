/*
 * Holds the appID string of an Init/Base reply, read with optString so that a missing key gives
 * "", and writes it back as a one-key JSON object that omits the key when appID is null.
 */
package com.brivibex.kmb.model.initbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InitBaseResponse implements MSFReqModel, MSFResModel{
    private String appID;
    
    @Override
    public MSFResModel fromJSON(JSONObject objData){
        appID = objData.optString("appID");
        return this;
    }
    
    public String getAppID() {
        return appID;
    }
    
    public void setAppID(String appID) {
        this.appID = appID;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jObj = new JSONObject();
        jObj.put("appID", appID);
        return jObj;
    }
    
}
