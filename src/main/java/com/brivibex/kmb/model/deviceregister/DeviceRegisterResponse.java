package com.brivibex.kmb.model.deviceregister;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONObject;

/**
 * JSON response object to be used for 'Device' service, 'Register' action.
 * 
 */
public class DeviceRegisterResponse implements MSFReqModel, MSFResModel {

    /*
     * (non-Javadoc)
     * 
     * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject value) {
        // The reply body is not read; this class keeps no fields.
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivibex.model.MSFReqModel#toJSONObject()
     */
    @Override
    public JSONObject toJSONObject() {
        // Always an empty object, since the class holds no state.
        JSONObject value = new JSONObject();
        return value;
    }

}
