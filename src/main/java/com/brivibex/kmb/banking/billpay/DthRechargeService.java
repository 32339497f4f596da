/*
 * Serves the DTH operator list, from the DTHOperatorCaching copy when one exists and otherwise
 * from the Recharge service, and sends DTH recharge payments through DataManager. The context
 * field is static and is set by each constructor. Every instance and the static cacheDthOperators
 * therefore use the context of the most recently constructed object, and a constructor must have
 * run before cacheDthOperators is called. Responses go to the listener of the instance that made
 * the call.
 */
package com.brivibex.kmb.banking.billpay;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.rechargegetdthoperator.RechargeGetDTHOperatorResponse;
import com.brivibex.kmb.model.rechargerechargepayment.RechargeRechargePaymentRequest;
import com.brivibex.kmb.model.rechargerechargepayment.RechargeRechargePaymentResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.JSONResponse;
import com.brivibex.request.ServiceRequest;

import org.json.JSONObject;

public class DthRechargeService implements AppConstants
{
    /**
     * This field is static, unlike the listener, because the static cache methods read it.
     */
    private static Context context;
    private ResponseListener listener;

    /**
     * Service wrapper class for all DTH Recharge related service calls
     * 
     * @param context
     * @param listener
     */
    public DthRechargeService(Context context, ResponseListener listener)
    {
        DthRechargeService.context = context;
        this.listener = listener;
    }

    /**
     * Fetches the DTH operators list, from the cache when one is stored.
     */
    public void fetchDthOperators()
    {
        JSONResponse rechargeDthCacheList = null;

        // A non-null stored response decides the path below; a cleared or never-filled cache gives
        // null and forces a server call.
        String fullResponse = DTHOperatorCaching.getInstance(context).getFullResponse();

        try
        {
            // The request is built on both paths but only sent when nothing is cached; on a cache
            // hit it is discarded.
            ServiceRequest getDthOperatorReq = new ServiceRequest(context, new JSONObject());
            getDthOperatorReq.setResponseClass(RechargeGetDTHOperatorResponse.class);
            getDthOperatorReq.setServiceRoute("Recharge",
                    "GetDTHOperator", "1.0.0");
            getDthOperatorReq.setHostAndPort("Recharge/GetDTHOperator", -1);

            // On a cache hit the listener is called directly, on the calling thread and before
            // this method returns, with a response rebuilt from the stored string.
            if (fullResponse != null) // Loading from cache
            {
                rechargeDthCacheList = new JSONResponse(fullResponse,
                        RechargeGetDTHOperatorResponse.class,
                        1);

                listener.onResponseReceived(rechargeDthCacheList);
            }
            else
            // need to send server
            {
                // Only the server path adds the REQUEST_TYPE echo parameter; responses delivered
                // from the cache never pass through DataManager.
                getDthOperatorReq.addEchoParam("REQUEST_TYPE",
                        "CACHE_DTH_OPERATOR_LIST");
                DataManager.getInstance(context).sendRequest(getDthOperatorReq, listener);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Makes a DTH recharge payment
     * 
     * @param operatorID
     * @param rechargeAmount
     * @param billerID
     * @param fromAccNo
     * @param rechargetype
     * @param subid
     * @param serviceScreenName
     * @param narration
     * @param paymentType
     * @param fromccNo
     * @param typeOfRecharge
     */
    public void rechargeDth(String operatorID, String rechargeAmount, String billerID, String fromAccNo,
            String rechargetype, String subid, String serviceScreenName, String narration, String paymentType,
            String fromccNo, String typeOfRecharge)
    {
        // The arguments map field by field into the payment model. serviceScreenName goes into CRN
        // and typeOfRecharge into MobileNo, so callers must keep this argument order.
        RechargeRechargePaymentRequest rechargePaymentRequest = new RechargeRechargePaymentRequest();

        rechargePaymentRequest.setOperatorID(operatorID);
        rechargePaymentRequest.setAmount(rechargeAmount);
        rechargePaymentRequest.setBillerID(billerID);
        rechargePaymentRequest.setAccNo(fromAccNo);
        rechargePaymentRequest.setRechargeType(rechargetype);
        rechargePaymentRequest.setSubID(subid);
        rechargePaymentRequest.setCRN(serviceScreenName);
        rechargePaymentRequest.setNarration(narration);
        rechargePaymentRequest.setPaymentType(paymentType);
        rechargePaymentRequest.setCCNo(fromccNo);
        
        rechargePaymentRequest.setMobileNo(typeOfRecharge);

        try
        {
            ServiceRequest servReq = new ServiceRequest(context, rechargePaymentRequest.toJSONObject());
            servReq.setResponseClass(RechargeRechargePaymentResponse.class);
            servReq
                    .setServiceRoute("Recharge", "RechargePayment",
                            "1.0.0");
            DataManager.getInstance(context).sendRequest(servReq, listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores the response in the DTH operator cache if nothing is cached yet.
     * 
     * @param jsonResponse
     * @return the given response
     */
    public static JSONResponse cacheDthOperators(JSONResponse jsonResponse)
    {
        // Writes only when nothing is stored, so the first cached list stays until the cache is
        // cleared. The response is returned unchanged either way, so callers can pass it straight
        // on.
        if ((DTHOperatorCaching.getInstance(context).getFullResponse() == null))
        {
            // Save DTHOperator list caching
            saveDthOperatorsToCache(jsonResponse);
        }

        return jsonResponse;
    }

    private static void saveDthOperatorsToCache(JSONResponse data)
    {
        DTHOperatorCaching dthOperatorCaching = DTHOperatorCaching.getInstance(context);
        // The flag is set before persist because persist writes only dirty data and then resets
        // the flag to false.
        dthOperatorCaching.setHasDirtyData(true);
        dthOperatorCaching.setFullResponse(data.getFullResponse());
        dthOperatorCaching.persist();
    }
}
