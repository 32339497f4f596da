/*
 * Builds one request for the term deposit rate snapshot with an empty JSON body, an echo parameter
 * and the TDRates/TDRateSnapshot route, and hands it with the listener given at construction to
 * the instance returned by DataManager.getInstance.
 */
package com.brivibex.kmb.banking.tdrates;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.tdratestdratesnapshot.TDRatesTDRateSnapshotResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the snapshot of the term deposit rates from the server.
 */
public class TDRateSnapshotLoader implements AppConstants {

    /**
     * Set once by the constructor and never reassigned here; fetchTDRateSnapshot uses both for
     * each request it sends.
     */
    private Context context;
    private ResponseListener listener;

    public TDRateSnapshotLoader(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchTDRateSnapshot() {
        // Catching the checked JSONException compiles only because something in this block can
        // throw it. When it is thrown, the stack trace is printed and the method returns without
        // reaching sendRequest.
        try {
            //Create the request
            ServiceRequest request = new ServiceRequest(context, new JSONObject());
            request.setResponseClass(TDRatesTDRateSnapshotResponse.class);
            request.addEchoParam("TDRates", "TDRates");
            request.setServiceRoute("TDRates", "TDRateSnapshot", "1.0.0");
            request.putRequestParam("TDRates/TDRateSnapshot", -1);
            DataManager.getInstance(context).sendRequest(request, listener);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
