/*
 * Sends the two payment requests of the app-to-app flow and checks an amount against a balance
 * locally. Each request model is filled in, converted to JSON, and wrapped in an AppToAppRequest.
 * That request carries the service name, version, the app id given by the caller and the expected
 * response class. It is then handed to RequestManager with the listener given to the constructor.
 * validateAmount works only on the values passed to it and sends nothing.
 */
package com.brivibex.kbank.apptoapp.service;

import android.content.Context;

import com.brivibex.kbank.apptoapp.data.RequestManager;
import com.brivibex.kbank.apptoapp.network2.HttpCallback;
import com.brivibex.kbank.apptoapp.model.apptoappgetmsaccountdetails.ApptoAppGetMSAccountDetailsRequest;
import com.brivibex.kbank.apptoapp.model.apptoappgetmsaccountdetails.ApptoAppGetMSAccountDetailsResponse;
import com.brivibex.kbank.apptoapp.model.apptoappgetmsmerchantpayment100.ApptoAppGetMSMerchantPayment100Request;
import com.brivibex.kbank.apptoapp.model.apptoappgetmsmerchantpayment100.ApptoAppGetMSMerchantPayment100Response;
import com.brivibex.kbank.apptoapp.request.AppToAppRequest;

public class PaymentService {

    Context context;
    private HttpCallback listener;

    public PaymentService(Context context, HttpCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the CRN is sent in the body. The app id comes from the caller, not from preferences.
     */
    public void getAccountDetails(String crn, String appId) {
        try {
            ApptoAppGetMSAccountDetailsRequest request = new ApptoAppGetMSAccountDetailsRequest();
            request.setCRN(crn);

            AppToAppRequest apptoAppRequest = new AppToAppRequest(context, request.toJSONObject());
            apptoAppRequest.setService("ApptoApp", "GetMSAccountDetails", "1.0.0");
            apptoAppRequest.setAppId(appId);

            apptoAppRequest.setResponseClass(ApptoAppGetMSAccountDetailsResponse.class);
            RequestManager.getInstance(context).sendRequest(false, apptoAppRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the parameters onto the request fields: from becomes the account number and ccno the
     * CCNo field. All values stay strings, including amount, and none are checked here.
     */
    public void getMerchantPayment(String merchantID, String ccno, String merchantPaymentRefNo, String amount, String crn, String narration, String paymentType, String from, String appId) {
        try {
            ApptoAppGetMSMerchantPayment100Request request = new ApptoAppGetMSMerchantPayment100Request();
            request.setCRN(crn);
            request.setAccNo(from);
            request.setAmount(amount);
            request.setCCNo(ccno);
            request.setMerchantID(merchantID);
            request.setMerchantPaymentRefNo(merchantPaymentRefNo);
            request.setNarration(narration);
            request.setPaymentType(paymentType);

            AppToAppRequest apptoAppRequest = new AppToAppRequest(context, request.toJSONObject());
            apptoAppRequest.setAppId(appId);
            apptoAppRequest.setService("ApptoApp", "GetMSMerchantPayment", "1.0.0");
            apptoAppRequest.setResponseClass(ApptoAppGetMSMerchantPayment100Response.class);
            RequestManager.getInstance(context).sendRequest(false, apptoAppRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" only when the amount is below the balance. Example: 500 against "500.00" gives
     * "Invalid amount", while 499.99 passes. An empty balance gives "Empty Account balance"; any
     * other non-numeric balance gives "Invalid Acc Balance". A
     * null balance throws NullPointerException, which is not caught.
     */
    public String validateAmount(double inputAmount, String accountBalance) {
        String validation = "";
        // Only an exactly empty string takes this branch. A blank "  " is trimmed by parseDouble
        // to an empty string and so gives "Invalid Acc Balance".
        if("".equals(accountBalance)) {
            validation = "Empty Account balance";
        } else {
            try {
                // parseDouble ignores surrounding whitespace and accepts exponent form, so both "
                // 1000 " and "1e3" count as a balance of 1000.
                if (inputAmount >= Double.valueOf(Double.parseDouble(accountBalance))) {
                    validation = "Invalid amount";
                }
            } catch (NumberFormatException e) {
                validation = "Invalid Acc Balance";
            }
        }
        return validation;
    }
}
