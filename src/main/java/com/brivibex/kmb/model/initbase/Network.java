/*
 * Carries an imsi string and three boolean flags, gps, wlan and cellular, converted to and from a
 * flat JSON object keyed by the field names.
 */
package com.brivibex.kmb.model.initbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Network implements MSFReqModel, MSFResModel{
    private String imsi;
    private Boolean gps;
    private Boolean wlan;
    private Boolean cellular;
    
    /**
     * Missing or unreadable flags become false and a missing imsi becomes "", so {"gps":true}
     * reads as gps true, with wlan and cellular false.
     */
    @Override
    public MSFResModel fromJSON(JSONObject objData){
        imsi = objData.optString("imsi");
        gps = objData.optBoolean("gps");
        wlan = objData.optBoolean("wlan");
        cellular = objData.optBoolean("cellular");
        return this;
    }
    
    public Boolean getCellular() {
        return cellular;
    }
    
    public Boolean getGps() {
        return gps;
    }
    
    public String getImsi() {
        return imsi;
    }
    
    public Boolean getWlan() {
        return wlan;
    }
    
    public void setCellular(Boolean cellular) {
        this.cellular = cellular;
    }
    
    public void setGps(Boolean gps) {
        this.gps = gps;
    }
    
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
    
    public void setWlan(Boolean wlan) {
        this.wlan = wlan;
    }
    
    /**
     * Fields left null by hand are omitted, since org.json drops a key put with null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jObj = new JSONObject();
        jObj.put("imsi", imsi);
        jObj.put("gps", gps);
        jObj.put("wlan", wlan);
        jObj.put("cellular", cellular);
        return jObj;
    }
    
}
