package com.brivibex.kmb.banking.billpay;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.rechargegetlastpayments101.RechargeGetLastPayments101Request;
import com.brivibex.kmb.model.rechargegetmobileoperator.RechargeGetMobileOperatorResponse;
import com.brivibex.kmb.model.rechargegetoperator.RechargeGetOperatorRequest;
import com.brivibex.kmb.model.rechargerechargepayment101.RechargeRechargePayment101Request;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.JSONResponse;
import com.brivibex.request.ServiceRequest;

import org.json.JSONObject;

public class MobileRechargeService implements AppConstants
{
    /**
     * Static so that the static cache methods can use it. It holds the context of the most
     * recently built service, and it is null before any service is built.
     */
    private static Context context;
    private ResponseListener listener;

    /**
     * Service wrapper class for all Mobile Recharge related service calls
     * 
     * @param context
     * @param listener
     */
    public MobileRechargeService(Context context, ResponseListener listener)
    {
        MobileRechargeService.context = context;
        this.listener = listener;
    }
    
    /**
     * Fetches the mobile operators list, from the cache when one is stored.
     */
    public void fetchMobileOperators()
    {
        JSONResponse rechargeMobileOperatorList = null;

        String fullResponse = MobileOperatorCaching.getInstance(context).getFullResponse();

        try
        {

            ServiceRequest getMobileOperatorReq = new ServiceRequest(context, new JSONObject());
            getMobileOperatorReq.setResponseClass(RechargeGetMobileOperatorResponse.class);
            getMobileOperatorReq.setServiceRoute("Recharge",
                    "GetMobileOperator", "1.0.0");
            getMobileOperatorReq.setHostAndPort("Recharge/GetMobileOperator", -1);

            // A cached response goes to the listener directly, before this method returns, and the
            // request built above is never sent.
            if (fullResponse != null) // Loading from cache
            {
                rechargeMobileOperatorList = new JSONResponse(fullResponse, RechargeGetMobileOperatorResponse.class,
                        1);

                listener.onResponseReceived(rechargeMobileOperatorList);
            }
            else
            // need to send server
            {
                // Only the network path tags the request with REQUEST_TYPE; a response rebuilt
                // from the cache carries no such tag.
                getMobileOperatorReq.addEchoParam("REQUEST_TYPE",
                        "CACHE_MOBILE_OPERATOR_LIST");
                DataManager.getInstance(context).sendRequest(getMobileOperatorReq, listener);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Makes a mobile recharge payment
     * 
     * @param operatorID
     * @param rechargeAmount
     * @param fromAccNo
     * @param rechargeType
     * @param subid
     * @param serviceScreenName
     * @param narration
     * @param paymentType
     * @param fromccNo
     * @param isSpecial
     * @param rechargeID sent only when isSpecial is set
     */
    public void rechargeMobile(String operatorID, String rechargeAmount, String fromAccNo, String rechargeType,
            String subid, String serviceScreenName, String narration, String paymentType, String fromccNo,
            boolean isSpecial, String rechargeID)
    {
        // All values are passed on unchanged as strings.
        RechargeRechargePayment101Request rechargePayment101Request = new RechargeRechargePayment101Request();

        rechargePayment101Request.setOperatorID(operatorID);
        rechargePayment101Request.setAmount(rechargeAmount);
        rechargePayment101Request.setAccNo(fromAccNo);
        rechargePayment101Request.setRechargeType(rechargeType);
        rechargePayment101Request.setSubID(subid);
        rechargePayment101Request.setCRN(serviceScreenName);
        rechargePayment101Request.setNarration(narration);
        rechargePayment101Request.setPaymentType(paymentType);
        rechargePayment101Request.setCCNo(fromccNo);

        // The special flag is sent as "Y" or "N". rechargeID is sent only with "Y"; otherwise it
        // is ignored, even when it is not null.
        if (isSpecial)
        {
            rechargePayment101Request.setIsSpecial("Y");
            rechargePayment101Request.setRechargeID(rechargeID);
        }
        else
        {
            rechargePayment101Request.setIsSpecial("N");
        }

        // Sending is left to the request class's static sendRequest; this method adds no catch of
        // its own.
        RechargeRechargePayment101Request
                .sendRequest(rechargePayment101Request, context, listener);
    }

    /**
     * get last bill recharge and bill payment recharges
     * 
     * @param serviceScreenName
     * @param type
     */
    public void fetchLastPayments(String serviceScreenName, String type)
    {
        // Sending is left to the request class's static sendRequest, with CRN and type passed
        // through unchanged.
        RechargeGetLastPayments101Request request = new RechargeGetLastPayments101Request();
        request.setCRN(serviceScreenName);
        request.setType(type);
        RechargeGetLastPayments101Request.sendRequest(request, context, listener);
    }

    /**
     * Stores the response in the mobile operator cache if nothing is cached yet.
     * 
     * @param resp
     * @return the given response
     */
    public static JSONResponse cacheMobileOperators(JSONResponse resp)
    {

        // Saves only when nothing is cached yet, so a later server response never replaces a
        // stored list until the cache is cleared. The given response is returned unchanged either
        // way.
        if ((MobileOperatorCaching.getInstance(context).getFullResponse() == null))
        {
            // Save Operator caching
            saveMobileOperatorsToCache(resp);
        }

        return resp;
    }

    private static void saveMobileOperatorsToCache(JSONResponse data)
    {
        MobileOperatorCaching mobileRechargeCaching = MobileOperatorCaching.getInstance(context);
        // persist skips the save while the flag is false, as it is after any earlier save, so the
        // flag is set first.
        mobileRechargeCaching.setHasDirtyData(true);
        mobileRechargeCaching.setFullResponse(data.getFullResponse());
        mobileRechargeCaching.persist();
    }

    /**
     * Fetches the operator for the given mobile number.
     * 
     * @param mobileNo
     */
    public void fetchOperatorByMobile(String mobileNo)
    {
        // The mobile number is passed through unchanged, and sending is left to the request
        // class's static sendRequest.
        RechargeGetOperatorRequest operatorReq = new RechargeGetOperatorRequest();
        operatorReq.setMobileNo(mobileNo);
        RechargeGetOperatorRequest.sendRequest(operatorReq, context, listener);
    }

}
