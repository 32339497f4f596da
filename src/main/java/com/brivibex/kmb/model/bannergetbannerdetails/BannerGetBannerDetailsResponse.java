/*
 * Holds the list of banner entries that the banner-details service returns and converts it to and
 * from JSON under the key bannerDetails. fromJSON builds each entry through BannerDetail's own
 * parser, and toJSONObject writes each entry back through its toJSONObject, so the two methods
 * mirror each other.
 */
package com.brivibex.kmb.model.bannergetbannerdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network Response Model class for the service "BannerGetBannerDetails"
 **/
@SuppressWarnings("unused")
public class BannerGetBannerDetailsResponse implements MSFReqModel, MSFResModel {
    /**
     * Starts empty so that getBannerDetails returns an empty list rather than null when the reply
     * has no bannerDetails key.
     */
    private List<BannerDetail> bannerDetails = new ArrayList<>();

    /**
     * @return collection of {@link BannerDetail}
     */
    public List<BannerDetail> getBannerDetails() {
        return this.bannerDetails;
    }

    public void setBannerDetails(List<BannerDetail> aBannerDetails) {
        this.bannerDetails = aBannerDetails;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        // Without the key the current list is kept as it is. With the key, the list is replaced
        // rather than appended to, presized to the array length. getJSONArray throws JSONException
        // if the value is present but is not an array.
        if (jsonObject.has("bannerDetails")) {
            JSONArray list = jsonObject.getJSONArray("bannerDetails");
            this.bannerDetails = new ArrayList<>(list.length());
            for (int i = 0; i < list.length(); i++) {
                Object listObject = list.get(i);
                if (listObject instanceof JSONObject) {
                    BannerDetail attributeData = new BannerDetail();
                    attributeData.fromJSON(((JSONObject) listObject));

                    this.bannerDetails.add(attributeData);
                } else {
                    this.bannerDetails.add((BannerDetail) listObject);
                }
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray list = new JSONArray();
        for (Object listObject : this.bannerDetails) {
            // BannerDetail implements MSFReqModel, so each entry is written as its own nested JSON
            // object.
            if (listObject instanceof MSFReqModel) {
                list.put(((MSFReqModel) listObject).toJSONObject());
            } else {
                list.put(listObject);
            }
        }
        object.put("bannerDetails", list);

        return object;
    }
}
