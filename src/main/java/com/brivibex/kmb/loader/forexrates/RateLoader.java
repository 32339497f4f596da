/*
 * Keeps the context and listener given at construction, and on each call to load sends a new
 * ForexRatesBaseRequest with no fields set, so calling load again asks for the rates afresh.
 */
package com.brivibex.kmb.loader.forexrates;

import android.content.Context;

import com.brivibex.kmb.model.forexratesbase.ForexRatesBaseRequest;
import com.brivibex.network.ResponseListener;

/**
 * Loads the forex rates (ForexRates/Base); the reply reaches the listener.
 */
public class RateLoader {

    private Context context;
    private ResponseListener listener;

    public RateLoader(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        ForexRatesBaseRequest.sendRequest(new ForexRatesBaseRequest(), context, listener);
    }
}
