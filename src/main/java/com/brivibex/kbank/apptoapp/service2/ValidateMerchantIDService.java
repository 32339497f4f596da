/*
 * Started service that checks the stored merchant ID with the server and records the outcome
 * before stopping itself. onStartCommand reads the merchant ID from PaymentDetails, asks the
 * inherited dataManager to validate it, then loads the default config. When the ApptoApp
 * MSValidateMerchant reply arrives through onSuccess, handleResponse saves either a validated flag
 * or an error message. Every path through handleResponse ends with stopSelf.
 */
package com.brivibex.kbank.apptoapp.service2;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brivibex.kbank.apptoapp.service.ConfigStore;
import com.brivibex.kbank.apptoapp.model.PaymentDetails;
import com.brivibex.kbank.apptoapp.model.apptoappmsvalidatemerchant.ApptoAppMSValidateMerchantResponse;
import com.brivibex.kbank.apptoapp.response.JSONResponse;

public class ValidateMerchantIDService extends AppToAppService {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("Jordan2 === ");
        // A null or empty merchant ID sends no request, so the service stops itself at once.
        validateMerchantId();
        sendMerchantRequest(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }

    private static void sendMerchantRequest(Context context) {
        ConfigStore configStore = new ConfigStore(context);
        configStore.loadDefaultConfig();
        System.out.println("Jordan2 === ");

    }

    private void validateMerchantId() {
        String merchantId = PaymentDetails.getMerchantID();
        if((merchantId != null) && (!"".equals(merchantId))) {
            dataManager.validateMerchant(merchantId);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        JSONResponse jsosonResponse = (JSONResponse) data;
        // Replies with any other service name or group are ignored and the service keeps running;
        // both names are compared case-insensitively.
        if(jsosonResponse.getServiceName().equalsIgnoreCase("MSValidateMerchant") && jsosonResponse.getServiceGroup().equalsIgnoreCase("ApptoApp")){
            handleResponse(jsosonResponse);
        }
    }

    private void handleResponse(JSONResponse jsonResponse) {
        try {
            // A payload that is not an ApptoAppMSValidateMerchantResponse throws here and lands in
            // the catch, which still stops the service.
            ApptoAppMSValidateMerchantResponse response = (ApptoAppMSValidateMerchantResponse) jsonResponse.getResponse();
            if (response.getIsValidMerchant()) {
                dataManager.saveMerchantValidated(true);
            } else {
                String error = "Invalid Merchant ID.";
                dataManager.saveValidationResult(error);
            }
            stopSelf();
        } catch (Exception e) {
            stopSelf();
            e.printStackTrace();
        }
    }
}
