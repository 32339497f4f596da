/*
 * Entry screen that decides where the payment flow goes next. Shortly after start it checks that
 * the banking app is installed and reads the stored flags. It then opens the store listing or
 * KMBLoginScreen, reports a stored failure to the payment listener, or asks the server through
 * LoginService.validateMerchant. The MSValidateMerchant reply is stored, then either opens login
 * or reports "Invalid Merchant ID." Every error callback passes its text to the payment listener.
 */
package com.brivibex.kbank.apptoapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.brivibex.kbank.apptoapp.service.LoginService;
import com.brivibex.kbank.apptoapp.network2.HttpRequest;
import com.brivibex.kbank.apptoapp.model.PaymentDetails;
import com.brivibex.kbank.apptoapp.model.apptoappmsvalidatemerchant.ApptoAppMSValidateMerchantResponse;
import com.brivibex.kbank.apptoapp.response.JSONResponse;
import com.brivibex.kbank.apptoapp.util.AppUtils;
import com.brivibex.ui.R;

public class ValidateMerchantID extends BaseActivity {

    private LoginService merchantService;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        showProgress(getResources().getString(R.string.MSF_CUSTOM_PROGRESS_LOADING), false);
        initLayout();
        initService();
        // Posting with a 100 ms delay runs the check after onCreate has returned, once the layout
        // and progress dialog are set up.
        findViewById(com.brivibex.kbank.mobile.R.id.validateMerchantRoot).postDelayed(new Runnable() {
            @Override
            public void run() {
                // True means the check has already taken its action, so only the progress is
                // hidden and this screen is finished.
                if (!checkMerchantValidation(getApplicationContext())) {
                    validateMerchant();
                } else {
                	hideProgress();
                	finish();
                }
            }
        }, 100);
    }

    /**
     * Returns false only when the merchant still has to be validated with the server.
     */
    private boolean checkMerchantValidation(Context context) {
        // Cases: app not installed opens the store and returns true; validated flag set opens
        // login and returns true; flag unset with a stored result text reports it and returns
        // true; flag unset with no text returns false.
        boolean result = false;
        SharedPreferences pref = AppUtils.getPreferences(context);
        if (AppUtils.isPackageInstalled(context, "com.brivibex.kbank.mobile")) {
            if (!pref.getBoolean("IS_MERCHANT_VALIDATED", false)) {
                String merchantValidationResult = pref.getString("MERCHANT_ID_VALIDATION_RESULT", "");
                if (!(merchantValidationResult == null || "".equals(merchantValidationResult))) {
                    PaymentDetails.getPaymentListener().onError(merchantValidationResult);
                } else {
                    return result;
                }
            } else {
                openLogin();
            }
        } else {
            openPlayStore("com.brivibex.kbank.mobile");
        }
        return true;
    }

    public void openPlayStore(String packageName) {
        try {
            // The market: URI is tried first; if no activity handles it, the web store address is
            // opened instead.
            String url = "market://details?id=" + packageName;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            String url = "http://play.google.com/store/apps/details?id=" + packageName;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void initLayout() {
        setContentView(com.brivibex.kbank.mobile.R.layout.validate_merchant);
    }

    private void initService() {
        merchantService = new LoginService(getApplicationContext(), serviceClient);
    }

    private void validateMerchant() {
        merchantService.validateMerchant(PaymentDetails.getMerchantID());
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        JSONResponse response = (JSONResponse) t;
        if (response.getServiceName().equalsIgnoreCase("MSValidateMerchant") && response.getServiceGroup().equalsIgnoreCase("ApptoApp")) {
            handleValidationResponse(response);
        }
    }

    private void handleValidationResponse(JSONResponse response) {
        try {
            ApptoAppMSValidateMerchantResponse validationResponse = (ApptoAppMSValidateMerchantResponse) response.getResponse();
            // The result is saved whether it is true or false, so after a valid reply later
            // launches go straight to login.
            merchantService.saveMerchantValidated(validationResponse.getIsValidMerchant());
            if (validationResponse.getIsValidMerchant()) {
                openLogin();
            } else {
                // The screen is finished before the listener hears about the invalid merchant.
                finish();
                PaymentDetails.getPaymentListener().onError("Invalid Merchant ID.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseWithRequest(int code, String significantMessage, Object meta_result, HttpRequest request) {
        hideProgress();
        finish();
        PaymentDetails.getPaymentListener().onError(significantMessage);
    }

    @Override
    public void onError(int serviceCode, String errorText, JSONResponse response) {
        hideProgress();
        finish();
        PaymentDetails.getPaymentListener().onError(errorText);
    }

    @Override
    public void onResponseCode(String responseCode, int netBankingError, JSONResponse response) {
        // Unlike onError, this and onResponse neither hide the progress nor finish; they only
        // forward the text to the listener.
        PaymentDetails.getPaymentListener().onError(responseCode);
    }

    @Override
    public void onResponse(int code, String significantMessage, JSONResponse meta_result) {
        PaymentDetails.getPaymentListener().onError(significantMessage);
    }

    private void openLogin() {
        // Finishing first keeps this screen out of the back stack once login opens.
        finish();
       Intent intent = new Intent(ValidateMerchantID.this, KMBLoginScreen.class);
       startActivity(intent);
        
    }
}
