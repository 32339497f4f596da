/*
 * Builds and sends the login requests of the app-to-app flow, and stores their outcomes in shared
 * preferences. verifyMPin sends an encrypted MPIN check and validateMerchant sends a merchant
 * lookup. Both wrap their request in an AppToAppRequest, which RequestManager sends with the
 * HttpCallback given to the constructor. validateInputs checks the CRN and MPIN locally. The save
 * methods record the app id and the merchant validation result under fixed preference keys.
 */
package com.brivibex.kbank.apptoapp.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivibex.kbank.apptoapp.data.RequestManager;
import com.brivibex.kbank.apptoapp.network2.AesEncryptor;
import com.brivibex.kbank.apptoapp.network2.HttpCallback;
import com.brivibex.kbank.apptoapp.model.LoginVerifyMPin102Request;
import com.brivibex.kbank.apptoapp.model.LoginVerifyMPin102Response;
import com.brivibex.kbank.apptoapp.model.apptoappmsvalidatemerchant.ApptoAppMSValidateMerchantRequest;
import com.brivibex.kbank.apptoapp.model.apptoappmsvalidatemerchant.ApptoAppMSValidateMerchantResponse;
import com.brivibex.kbank.apptoapp.request.AppToAppRequest;
import com.brivibex.kbank.apptoapp.util.AppUtils;

import org.json.JSONObject;

public class LoginService {
    private HttpCallback listener;
    private Context context;

    public LoginService(Context context, HttpCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The request JSON (registration key "0", CRN and MPIN) is AES-encrypted to Base64 and set as
     * encrypted data on a request whose body is an empty JSON object. The request reads its own
     * app id from preferences.
     */
    public void verifyMPin(String crn, String mpin) {
        try {
            LoginVerifyMPin102Request verifyMPin102Request = new LoginVerifyMPin102Request();
            verifyMPin102Request.setRegistrationKey("0");
            verifyMPin102Request.setCRN(crn);
            verifyMPin102Request.setMPin(mpin);
            String encryptedData = AesEncryptor.encryptToBase64(verifyMPin102Request.toJSONObject().toString(), "<AES_KEY_HEX>");


            AppToAppRequest request = new AppToAppRequest(context, new JSONObject());
            request.setEncryptedData(encryptedData);
            request.setAppIdFromPrefs();
            request.setService("Login", "VerifyMPin", "1.0.2");
            request.setResponseClass(LoginVerifyMPin102Response.class);
            RequestManager.getInstance(context).sendRequest(false, request, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the merchant request JSON is the request body itself: there is no encryption step, and
     * no app id is set.
     */
    public void validateMerchant(String merchantId) {
        try {
            ApptoAppMSValidateMerchantRequest request = new ApptoAppMSValidateMerchantRequest();
            request.setMerchantID(merchantId);
            AppToAppRequest apptoAppRequest = new AppToAppRequest(context, request.toJSONObject());
            apptoAppRequest.setService("ApptoApp", "MSValidateMerchant", "1.0.0");
            apptoAppRequest.setResponseClass(ApptoAppMSValidateMerchantResponse.class);
            RequestManager.getInstance(context).sendRequest(false, apptoAppRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first problem found, checking in order: CRN present, MPIN present, MPIN at least
     * six characters. Returns "" when all pass. Example: a set CRN with MPIN "1234" gives the
     * length message, while an MPIN longer than six characters passes.
     */
    public String validateInputs(String crn, String mpin) {
        String emptyField = "";
        if (AppUtils.isEmpty(crn)) {
            emptyField = "CRN is Empty";
        } else if (AppUtils.isEmpty(mpin)) {
            emptyField = "MPin is Empty";
        } else if (mpin.length() < 6) {
            emptyField = "Invalid is MPin";
        }
        return emptyField;
    }

    /**
     * commit writes synchronously and returns only once the value is stored.
     */
    public void saveAppId(String appId) {
        SharedPreferences preferences =  AppUtils.getPreferences(context);
        preferences.edit().putString("appid", appId).commit();
    }

    public void saveMerchantValidated(boolean validated) {
        SharedPreferences preferences =  AppUtils.getPreferences(context);
        preferences.edit().putBoolean("IS_MERCHANT_VALIDATED", validated).commit();
    }

    /**
     * Keeps the raw validation response JSON as text for later reads.
     */
    public void saveValidationResult(String responseInJson) {
        SharedPreferences preferences =  AppUtils.getPreferences(context);
        preferences.edit().putString("MERCHANT_ID_VALIDATION_RESULT", responseInJson).commit();
    }
}
