/*
 * Holds one banner entry's campaign name, action and image strings and converts it to and from a
 * flat JSON object that uses those three keys. The banner-details response model builds one of
 * these for each element of its array through fromJSON, and writes each one back through
 * toJSONObject.
 */
package com.brivibex.kmb.model.bannergetbannerdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network Model class for the attribute "BannerDetail" used in service "BannerGetBannerDetails"
 **/
public class BannerDetail implements MSFReqModel, MSFResModel {
    private String action;
    private String campaignName;
    private String image;

    public String getAction() {
        return action;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getImage() {
        return image;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public MSFResModel fromJSON(JSONObject object) {

        // optString returns an empty string for a missing key, so no field is null after parsing;
        // for example {"image":"a.png"} gives campaignName "" and action "".
        this.campaignName = object.optString("campaignName");
        this.action = object.optString("action");
        this.image = object.optString("image");

        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        // A field that was never set stays null, and put with a null value removes the key, so
        // that key is left out; reading the output back through fromJSON then turns it into "".
        object.put("campaignName", this.campaignName);
        object.put("action", this.action);
        object.put("image", this.image);

        return object;
    }

}
