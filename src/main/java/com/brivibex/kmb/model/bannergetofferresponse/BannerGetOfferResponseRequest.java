/*
 * Builds and sends the offer-response service call, whose body carries treatmentCode and CRN, and
 * maps that body to and from JSON. Each sendRequest overload ends in the JSONObject variant. That
 * variant wraps the body in a ServiceRequest, attaches pending echo parameters and routes the call
 * to group Banner, service GetOfferResponse, version 1.0.0. It then passes the request to the
 * shared DataManager with the caller's listener. Echo parameters are held in a static object
 * shared by every caller and are consumed by the next send.
 */
package com.brivibex.kmb.model.bannergetofferresponse;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network Request Model class for the service "BannerGetOfferResponse"
 **/
@SuppressWarnings("unused")
public class BannerGetOfferResponseRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Banner";
    public static final String SERVICE_NAME = "GetOfferResponse";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Pending echo values for the next offer-response request; null means there are none.
     * addEchoParam fills it and sendRequest clears it.
     */
    private static JSONObject echoParams = null;
    private String treatmentCode;
    private String CRN;

    /**
     * Creates the echo object on first use. A repeated key overwrites the earlier value, and a
     * JSONException is only printed.
     */
    public static void addEchoParam(String key, String value) {
        try {
            if (echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(BannerGetOfferResponseRequest msfReqModel, Context context,
                                   ResponseListener responseListener) {
        try {
            BannerGetOfferResponseRequest.sendRequest(msfReqModel.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both arguments are Strings, CRN first and treatmentCode second, so swapping them still
     * compiles and sends the values under the wrong keys.
     */
    @Deprecated
    public static void sendRequest(String CRN, String treatmentCode, Context context, ResponseListener
            responseListener) {
        BannerGetOfferResponseRequest requestObj = new BannerGetOfferResponseRequest();
        requestObj.setCRN(CRN);
        requestObj.setTreatmentCode(treatmentCode);
        try {
            BannerGetOfferResponseRequest.sendRequest(requestObj.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject requestObject, Context context, ResponseListener responseListener)
            throws JSONException {
        ServiceRequest mServiceRequest = new ServiceRequest(context, requestObject);
        // The echo object goes to this request only; the static reference is set to null
        // afterwards, so a later send carries no echo values unless addEchoParam runs again.
        if (echoParams != null) {
            mServiceRequest.setEchoObject(echoParams);
            echoParams = null;
        }
        mServiceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        // Get the data manager and send the service request.
        DataManager.getInstance(context).sendServiceRequest(mServiceRequest, responseListener);
    }

    public String getTreatmentCode() {
        return treatmentCode;
    }

    public void setTreatmentCode(String aTreatmentCode) {
        this.treatmentCode = aTreatmentCode;
    }

    public String getCRN() {
        return CRN;
    }

    public void setCRN(String aCRN) {
        this.CRN = aCRN;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {

        JSONObject object = new JSONObject();

        // A field that is still null is left out of the body, because put with a null value
        // removes the key.
        object.put("treatmentCode", this.treatmentCode);

        object.put("CRN", this.CRN);

        return object;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        // Missing keys become empty strings, so both fields are non-null after parsing.
        this.treatmentCode = jsonObject.optString("treatmentCode");
        this.CRN = jsonObject.optString("CRN");

        return this;
    }
}
