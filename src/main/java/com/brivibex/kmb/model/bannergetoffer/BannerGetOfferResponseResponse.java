/*
 * An empty model with no fields: toJSONObject always returns a new empty JSON object, and fromJSON
 * ignores its input and returns the same instance.
 */
package com.brivibex.kmb.model.bannergetoffer;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class BannerGetOfferResponseResponse implements MSFReqModel, MSFResModel {

    @Override
    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();

        return object;
    }

    @Override
    public MSFResModel fromJSON(JSONObject object) {

        return this;
    }
}
