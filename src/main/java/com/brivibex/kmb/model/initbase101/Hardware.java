/*
 * Describes hardware for the 1.0.1 request as seven strings and a touch flag, read from and
 * written to a flat JSON object whose keys are the field names. It is a type separate from the
 * initbase package's Hardware, so the two cannot be swapped.
 */
package com.brivibex.kmb.model.initbase101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Hardware implements MSFReqModel, MSFResModel{
    private String keyboard;
    private String screen;
    private String resolution;
    private String model;
    private String imei;
    private String display;
    private String vendor;
    /**
     * Boxed so it can stay null until set; fromJSON always leaves it true or false.
     */
    private Boolean touch;
    
    /**
     * optString gives "" for any absent key, and optBoolean gives false when touch is missing or
     * not boolean-like. For example, {"touch":"true"} still reads as true, while {"touch":"yes"}
     * reads as false.
     */
    @Override
    public MSFResModel fromJSON(JSONObject objData){
        keyboard = objData.optString("keyboard");
        screen = objData.optString("screen");
        resolution = objData.optString("resolution");
        model = objData.optString("model");
        imei = objData.optString("imei");
        display = objData.optString("display");
        vendor = objData.optString("vendor");
        touch = objData.optBoolean("touch");
        return this;
    }

    public String getDisplay() {
        return display;
    }

    public String getImei() {
        return imei;
    }

    public String getKeyboard() {
        return keyboard;
    }

    public String getModel() {
        return model;
    }

    public String getResolution() {
        return resolution;
    }

    public String getScreen() {
        return screen;
    }

    public Boolean getTouch() {
        return touch;
    }

    public String getVendor() {
        return vendor;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setKeyboard(String keyboard) {
        this.keyboard = keyboard;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setTouch(Boolean touch) {
        this.touch = touch;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Keys whose field is null are skipped by org.json's put. Because touch is a Boolean object,
     * the Object overload of put is chosen, so a null touch is skipped as well rather than
     * unboxed.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jObj = new JSONObject();
        jObj.put("keyboard", keyboard);
        jObj.put("screen", screen);
        jObj.put("resolution", resolution);
        jObj.put("model", model);
        jObj.put("imei", imei);
        jObj.put("display", display);
        jObj.put("vendor", vendor);
        jObj.put("touch", touch);
        return jObj;
    }
    
}
