/*
 * Sends three cheque services on the Banking route through the shared DataManager: status enquiry,
 * cheque-book request and stop-cheque. Each method fills its request model, wraps its JSON in a
 * ServiceRequest with route and response class, and dispatches it to the listener given at
 * construction. If an exception is thrown, it is printed and that request is not sent. The methods
 * share no state beyond the context and listener, so they can be called in any order.
 */
package com.brivibex.kmb.banking.cheque;

import android.content.Context;

import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingchequebookreq.BankingChequeBookReqRequest;
import com.brivibex.kmb.model.bankingchequebookreq.BankingChequeBookReqResponse;
import com.brivibex.kmb.model.bankingchqstatusinq.BankingChqStatusInqRequest;
import com.brivibex.kmb.model.bankingchqstatusinq.BankingChqStatusInqResponse;
import com.brivibex.kmb.model.bankingstopchkadd.BankingStopChkAddRequest;
import com.brivibex.kmb.model.bankingstopchkadd.BankingStopChkAddResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.data.DataManager;

public class ChequeService implements AppConstants
{
    private Context context;
    private ResponseListener listener;

    /**
     * Service wrapper class for all cheque related service calls
     * 
     * @param context
     * @param listener
     */
    public ChequeService(Context context, ResponseListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Enquires on one cheque number of the given account; both values go into the request as
     * passed, with no checking here.
     */
    public void checkChequeStatus(String chequeNo, String accNo)
    {
        BankingChqStatusInqRequest request = new BankingChqStatusInqRequest();
        request.setChqNum(chequeNo);
        request.setAccNo(accNo);
        
        try
        {
            ServiceRequest servReq = new ServiceRequest(context, request.toJSONObject());
            servReq
                    .setServiceRoute("Banking", "ChqStatusInq", "1.0.0");
            servReq.setResponseClass(BankingChqStatusInqResponse.class);
            DataManager.getInstance(context).sendRequest(servReq, listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The quantity string goes into the model's leaves field unparsed; no range check is done in
     * this method.
     */
    public void requestChequeBook(String accNo, String qty)
    {
        BankingChequeBookReqRequest request = new BankingChequeBookReqRequest();
        request.setAccNo(accNo);
        request.setLeaves(qty);
        
        try
        {
            ServiceRequest servReq = new ServiceRequest(context, request.toJSONObject());
            servReq.setServiceRoute("Banking", "ChequeBookReq",
                    "1.0.0");
            servReq.setResponseClass(BankingChequeBookReqResponse.class);
            DataManager.getInstance(context).sendRequest(servReq, listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The account, cheque number and leaf count go into the stop request unchanged and
     * unvalidated. As in the other methods, a failure while building the request is only printed.
     */
    public void stopCheque(String accNo, String chequeNo, String noOfLeaf)
    {
        BankingStopChkAddRequest request = new BankingStopChkAddRequest();
        request.setAccNo(accNo);
        request.setChqNum(chequeNo);
        request.setLeaves(noOfLeaf);
        
        try
        {
            ServiceRequest servReq = new ServiceRequest(context, request.toJSONObject());
            servReq.setServiceRoute("Banking", "StopChkAdd",
                    "1.0.0");
            servReq.setResponseClass(BankingStopChkAddResponse.class);
            DataManager.getInstance(context).sendRequest(servReq, listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }    
}
