/*
 * Builds and sends the offer-details service call, whose body has the single field CRN, and maps
 * that body to and from JSON. Each sendRequest overload ends in the JSONObject variant. That
 * variant wraps the body in a ServiceRequest, attaches pending echo parameters and routes the call
 * to group Banner, service GetOfferDetails, version 1.0.0. It names BannerGetOfferDetailsResponse
 * as the reply class and passes the request to the shared DataManager. The echo parameters are
 * static and shared, so addEchoParam must be called before the matching sendRequest.
 */
package com.brivibex.kmb.model.bannergetofferdetails;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network Request Model class for the service "BannerGetOfferDetails"
 **/
@SuppressWarnings("unused")
public class BannerGetOfferDetailsRequest implements MSFReqModel, MSFResModel {
    public static final String SERVICE_GROUP = "Banner";
    public static final String SERVICE_NAME = "GetOfferDetails";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Pending echo values for the next offer-details request; null means there are none. It is
     * cleared once a request takes it.
     */
    private static JSONObject echoParams = null;
    private String CRN;

    /**
     * Creates the echo object on first use. A repeated key replaces the earlier value, and a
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

    public static void sendRequest(BannerGetOfferDetailsRequest msfReqModel, Context context,
                                   ResponseListener responseListener) {
        try {
            BannerGetOfferDetailsRequest.sendRequest(msfReqModel.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the string argument as the CRN and builds a request object from it.
     */
    @Deprecated
    public static void sendRequest(String attributeBO, Context context, ResponseListener responseListener) {
        BannerGetOfferDetailsRequest requestObj = new BannerGetOfferDetailsRequest();
        requestObj.setCRN(attributeBO);
        try {
            BannerGetOfferDetailsRequest.sendRequest(requestObj.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(JSONObject requestObject, Context context, ResponseListener responseListener)
            throws JSONException {
        ServiceRequest mServiceRequest = new ServiceRequest(context, requestObject);
        // Hands the echo object to this request alone and then drops the static reference, so the
        // next send starts with no echo values.
        if (echoParams != null) {
            mServiceRequest.setEchoObject(echoParams);
            echoParams = null;
        }
        mServiceRequest.setResponseClass(BannerGetOfferDetailsResponse.class);
        mServiceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        // Get the data manager and send the service request.
        DataManager.getInstance(context).sendServiceRequest(mServiceRequest, responseListener);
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

        object.put("CRN", this.CRN);

        return object;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        this.CRN = jsonObject.optString("CRN");

        return this;
    }
}
