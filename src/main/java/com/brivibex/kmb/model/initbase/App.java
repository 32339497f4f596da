/*
 * Holds an app's version, name, channel and build as four strings and maps them to and from a flat
 * JSON object under those same keys, so it can serve as a request part or as a parsed reply part.
 */
package com.brivibex.kmb.model.initbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class App implements MSFReqModel, MSFResModel{
    private String build;
    private String channel;
    private String name;
    private String version;
    
    /**
     * optString turns each missing key into "", so every field is non-null afterwards; the same
     * instance is returned so the call can be chained.
     */
    @Override
    public MSFResModel fromJSON(JSONObject objData){
        version = objData.optString("version");
        name = objData.optString("name");
        channel = objData.optString("channel");
        build = objData.optString("build");
        return this;
    }
    
    public String getBuild() {
        return build;
    }
    public String getChannel() {
        return channel;
    }
    public String getName() {
        return name;
    }
    public String getVersion() {
        return version;
    }
    public void setBuild(String build) {
        this.build = build;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    /**
     * A field that is still null is left out, since org.json drops a key that is put with null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jObj = new JSONObject();
        jObj.put("version", version);
        jObj.put("name", name);
        jObj.put("channel", channel);
        jObj.put("build", build);
        return jObj;
    }
    
}
