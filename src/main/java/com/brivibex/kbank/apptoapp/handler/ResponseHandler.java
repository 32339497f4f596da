/*
 * Sits between the HTTP layer and a ResponseCallback. onSuccess ignores any object that is not a
 * JSONResponse. For a JSONResponse, isSuccessResponse checks the info id: it either lets the
 * callback's onSuccess run, or reports onError itself. onResponseWithRequest passes every argument
 * straight through to the callback without checking anything.
 */
package com.brivibex.kbank.apptoapp.handler;

import android.content.Context;

import com.brivibex.kbank.apptoapp.callback.ResponseCallback;
import com.brivibex.kbank.apptoapp.network2.HttpCallback;
import com.brivibex.kbank.apptoapp.network2.HttpRequest;
import com.brivibex.kbank.apptoapp.response.JSONResponse;
import com.brivibex.kbank.apptoapp.service.ConfigStore;
import com.brivibex.kbank.apptoapp.util.TextFormatter;
import com.brivibex.kbank.apptoapp.log.Logger;

public class ResponseHandler implements HttpCallback {
    private ResponseCallback callback;
    private Context context;

    private void initialize(Context context) {

    }


    public ResponseHandler(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
        initialize(context);
    }

    @Override
    public void onSuccess(Object responseObject) {
        if (responseObject instanceof JSONResponse) {
            try {
                JSONResponse jsonResponse = (JSONResponse) responseObject;
                if (isSuccessResponse(jsonResponse)) {
                    callback.onSuccess(jsonResponse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponseWithRequest(int responseCode, String reDirectURL, Object responseObject, HttpRequest request) {

        callback.onResponseWithRequest(responseCode, reDirectURL, responseObject, request);
    }

    /**
     * Success means the info id equals "0"; a null id falls into the error branch. On failure, the
     * message comes from the response. If that message is null or empty, it is looked up in
     * ConfigStore under the same id, then passed through TextFormatter.decodeEntities, and onError
     * is sent with action code 50. Example: id "0" returns true with no callback, while id "12"
     * with an empty message takes its text from info/config/12/msg.
     */
    private boolean isSuccessResponse(JSONResponse jsonResponse) {
        boolean isSuccess = false;
        String msg = "";
        try {
            ConfigStore configStore = new ConfigStore(context);
            String infoid = "0";
            if (infoid.equals(jsonResponse.getInfoID())) {
                isSuccess = true;
            } else {
                infoid = jsonResponse.getInfoID();
                msg = jsonResponse.getInfoMsg();
                if (msg == null || "".equals(msg)) {
                    msg = configStore.getMessage(infoid);
                }
                if (msg != null) {
                    msg = TextFormatter.decodeEntities(msg);
                }
                Logger.debug("Info ID==>" + infoid + "  msg==>" + msg
                        + " action code==>" + "50");
                callback.onError(50, msg, jsonResponse);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

}
