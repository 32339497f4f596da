/*
 * Holds the list of offers that the offer-details service returns and converts it to and from JSON
 * under the key offerDetails. Parsing builds each entry through OfferDetail.fromJSON, and
 * serializing writes each entry through its toJSONObject, so the output has the same shape as the
 * input.
 */
package com.brivibex.kmb.model.bannergetofferdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network Response Model class for the service "BannerGetOfferDetails"
 **/
@SuppressWarnings("unused")
public class BannerGetOfferDetailsResponse implements MSFReqModel, MSFResModel {
    /**
     * Starts empty so that getOfferDetails never returns null when the reply has no offerDetails
     * key.
     */
    private List<OfferDetail> offerDetails = new ArrayList<>();

    /**
     * @return collection of {@link OfferDetail}
     */
    public List<OfferDetail> getOfferDetails() {
        return this.offerDetails;
    }

    public void setOfferDetails(List<OfferDetail> aOfferDetails) {
        this.offerDetails = aOfferDetails;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        // A missing key leaves the list untouched, and a present key replaces it entirely.
        // getJSONArray throws JSONException when the value is not an array.
        if (jsonObject.has("offerDetails")) {
            JSONArray list = jsonObject.getJSONArray("offerDetails");
            this.offerDetails = new ArrayList<>(list.length());
            for (int i = 0; i < list.length(); i++) {
                Object listObject = list.get(i);
                if (listObject instanceof JSONObject) {
                    OfferDetail attributeData = new OfferDetail();
                    attributeData.fromJSON(((JSONObject) listObject));

                    this.offerDetails.add(attributeData);
                } else {
                    this.offerDetails.add((OfferDetail) listObject);
                }
            }
        }
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray list = new JSONArray();
        for (Object listObject : this.offerDetails) {
            if (listObject instanceof MSFReqModel) {
                list.put(((MSFReqModel) listObject).toJSONObject());
            } else {
                list.put(listObject);
            }
        }
        object.put("offerDetails", list);

        return object;
    }
}
