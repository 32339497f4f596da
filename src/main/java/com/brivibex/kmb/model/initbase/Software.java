/*
 * Holds the operating system's type, vendor, name and version as strings, and maps them to and
 * from a flat JSON object whose keys are the field names.
 */
package com.brivibex.kmb.model.initbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Software implements MSFReqModel, MSFResModel{
    private String osType;
    private String osVendor;
    private String osName;
    private String osVersion;
    
    /**
     * Each absent key yields "" rather than null, so after this call every getter returns a
     * non-null string. Non-string values come back as text, so a number 14 is read as "14".
     */
    @Override
    public MSFResModel fromJSON(JSONObject objData){
        osType = objData.optString("osType");
        osVendor = objData.optString("osVendor");
        osName = objData.optString("osName");
        osVersion = objData.optString("osVersion");
        return this;
    }
    
    public String getOsName() {
        return osName;
    }
    
    public String getOsType() {
        return osType;
    }
    
    public String getOsVendor() {
        return osVendor;
    }
    
    public String getOsVersion() {
        return osVersion;
    }
    
    public void setOsName(String osName) {
        this.osName = osName;
    }
    
    public void setOsType(String osType) {
        this.osType = osType;
    }
    
    public void setOsVendor(String osVendor) {
        this.osVendor = osVendor;
    }
    
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
    
    /**
     * Null fields are left out of the result, since org.json removes a key put with null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jObj = new JSONObject();
        jObj.put("osType", osType);
        jObj.put("osVendor", osVendor);
        jObj.put("osName", osName);
        jObj.put("osVersion", osVersion);
        return jObj;
    }
    
}
