/*
 * Base started service that wires a ResponseHandler and a LoginService together in onCreate and
 * acts as the handler's callback target. Every response, response-code and error callback forwards
 * its text to dataManager.saveValidationResult. onSuccess and onFailure do nothing here, so
 * subclasses can override them.
 */
package com.brivibex.kbank.apptoapp.service2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brivibex.kbank.apptoapp.handler.ResponseHandler;
import com.brivibex.kbank.apptoapp.service.LoginService;
import com.brivibex.kbank.apptoapp.callback.ResponseCallback;
import com.brivibex.kbank.apptoapp.network2.HttpRequest;
import com.brivibex.kbank.apptoapp.response.JSONResponse;

public class AppToAppService extends Service implements ResponseCallback {
    public LoginService dataManager;
    ResponseHandler requestSender;

    @Override
    public IBinder onBind(Intent arg0) {
        // Returns null, so clients cannot bind; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built first because the LoginService below takes it as its request sender; passing this
        // makes the service receive the handler's callbacks.
        requestSender = new ResponseHandler(getApplicationContext(), this);
        dataManager = new LoginService(getApplicationContext(), requestSender);
    }

    @Override
    public void onFailure(Object data) {

    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onResponseWithRequest(int callBackId, String jsonData, Object data, HttpRequest request) {
        dataManager.saveValidationResult(jsonData);
    }

    @Override
    public void onResponse(int callBackId, String jsonData, JSONResponse jsonResponse) {
        dataManager.saveValidationResult(jsonData);
    }

    @Override
    public void onResponseCode(String message, int callbackId, JSONResponse jsonResponse) {
        dataManager.saveValidationResult(message);
    }

    @Override
    public void onError(int callbackId, String message, JSONResponse jsonResponse) {
        dataManager.saveValidationResult(message);
    }
}
