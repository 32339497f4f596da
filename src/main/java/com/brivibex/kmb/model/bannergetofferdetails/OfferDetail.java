/*
 * Holds one offer's treatment code, name, URI and image strings and converts it to and from a flat
 * JSON object that uses those four keys. BannerGetOfferDetailsResponse creates one of these for
 * each array element and serializes each one back the same way.
 */
package com.brivibex.kmb.model.bannergetofferdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network Model class for the attribute "OfferDetail" used in service "BannerGetOfferDetails"
 **/
public class OfferDetail implements MSFReqModel, MSFResModel {
    private String image;
    private String name;
    private String treatmentCode;
    private String uri;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTreatmentCode() {
        return treatmentCode;
    }

    public String getUri() {
        return uri;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTreatmentCode(String treatmentCode) {
        this.treatmentCode = treatmentCode;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public MSFResModel fromJSON(JSONObject object) {

        // Each missing key becomes an empty string rather than null; for example {"name":"x"}
        // gives treatmentCode "", uri "" and image "".
        this.treatmentCode = object.optString("treatmentCode");
        this.name = object.optString("name");
        this.uri = object.optString("uri");
        this.image = object.optString("image");

        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        // Fields still null are left out, because put with a null value removes the key; once the
        // output is parsed again those keys read back as "".
        object.put("treatmentCode", this.treatmentCode);
        object.put("name", this.name);
        object.put("uri", this.uri);
        object.put("image", this.image);

        return object;
    }

}
