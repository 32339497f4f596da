/*
 * Builds Banking bill-pay requests and hands them to the shared DataManager, and the listener
 * given to the constructor receives each response. Most methods fill a request model, turn it into
 * JSON inside a ServiceRequest, set the service route and response class, and send it. Two methods
 * instead pass the model to that model's own static sendRequest. The instance keeps only the
 * context and listener, so one object can issue any number of calls in any order. If building the
 * JSON or the request throws, the stack trace is printed, nothing is sent, and the listener hears
 * nothing.
 */
package com.brivibex.kmb.banking.billpay;

import android.content.Context;

import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingbilldetails.BankingBillDetailsRequest;
import com.brivibex.kmb.model.bankingbilldetails.BankingBillDetailsResponse;
import com.brivibex.kmb.model.bankinggetscheduledbills.BankingGetScheduledBillsRequest;
import com.brivibex.kmb.model.bankinggetscheduledbills.BankingGetScheduledBillsResponse;
import com.brivibex.kmb.model.bankinginstantpayment.BankingInstantPaymentRequest;
import com.brivibex.kmb.model.bankinginstantpayment.BankingInstantPaymentResponse;
import com.brivibex.kmb.model.billpaygetaddrmbillerparams.BillPayGetAddRMBillerParamsRequest;
import com.brivibex.kmb.model.billpaygetbillautopayparams.BillPayGetBillAutoPayParamsRequest;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.data.DataManager;

public class BillPayService implements AppConstants
{
    /**
     * The context and listener are fixed at construction and reused by every call; nothing else is
     * kept between calls.
     */
    private Context context;
    private ResponseListener listener;

    /**
     * Service wrapper class for all Billpay related service calls
     * 
     * @param context
     * @param listener
     */
    public BillPayService(Context context, ResponseListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    /**
     * @param CRN
     * @param type
     * @param hostAndPort used only when type is "I"
     */
    public void fetchBillDetails(String CRN, String type, String hostAndPort)
    {
        BankingBillDetailsRequest billDetailsReq = new BankingBillDetailsRequest();

        billDetailsReq.setCRN(CRN);
        billDetailsReq.setType(type);

        try
        {
            // Everything from here sits inside the try, so a failure in toJSONObject, a null type
            // at the equalsIgnoreCase check, or a failure in the send is printed and the request
            // is dropped.
            ServiceRequest servReq = new ServiceRequest(context, billDetailsReq.toJSONObject());
            // The type is also attached as the "screenname" echo parameter, so it travels with the
            // request apart from the JSON body.
            servReq.addEchoParam("screenname", type);

            // The match ignores case, so "i" and "I" both take the custom host. For any other type
            // hostAndPort is ignored and the request keeps its default host; for example, type "P"
            // with hostAndPort "x" sends no override.
            if (type.equalsIgnoreCase("I"))
            {
                servReq.setHostAndPort(hostAndPort, -1);
            }

            servReq.setServiceRoute("Banking",
                    "BillDetails", "1.0.0");
            servReq.setResponseClass(BankingBillDetailsResponse.class);
            DataManager.getInstance(context).sendRequest(servReq, listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @param CRN
     * @param hostAndPort
     */
    public void fetchScheduledBills(String CRN, String hostAndPort)
    {
        BankingGetScheduledBillsRequest scheduledBillsReq = new BankingGetScheduledBillsRequest();

        scheduledBillsReq.setCRN(CRN);

        try
        {
            ServiceRequest servReq = new ServiceRequest(context, scheduledBillsReq.toJSONObject());

            // Unlike in fetchBillDetails, the host override is applied unconditionally here, so
            // the caller must always pass a usable hostAndPort.
            servReq.setServiceRoute("Banking",
                    "GetScheduledBills",
                    "1.0.0");
            servReq.setHostAndPort(hostAndPort, -1);
            servReq.setResponseClass(BankingGetScheduledBillsResponse.class);
            DataManager.getInstance(context).sendRequest(servReq, listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Makes an instant payment to the biller.
     * 
     * @param fromAccNo
     * @param toAccNo
     * @param amount
     * @param paymentType
     * @param billDate
     * @param billDueDate
     * @param billerAccountId
     * @param type
     * @param billAmt
     * @param billDateInMillis
     * @param billerAccountName
     * @param billerId
     * @param billerName
     * @param billerRef
     * @param billId
     * @param billNumber
     * @param billStatus
     * @param billType
     * @param dueDateInMillis
     * @param serviceScreenName
     * @param shortName
     * @param fromccNo
     */
    public void payInstantly(String fromAccNo, String toAccNo, String amount, String paymentType,
            String billDate, String billDueDate, String billerAccountId, String type, String billAmt,
            String billDateInMillis, String billerAccountName, String billerId, String billerName,
            String billerRef, String billId, String billNumber,
            String billStatus, String billType, String dueDateInMillis, String serviceScreenName,
            String shortName, String fromccNo)
    {
        // Each argument is copied one-to-one into the request model before serializing.
        // serviceScreenName is stored through setCRN and fromccNo through setCCNo, so callers must
        // pass values in exactly this positional order.
        BankingInstantPaymentRequest instantPaymentReq = new BankingInstantPaymentRequest();

        instantPaymentReq.setAccNo(fromAccNo);
        instantPaymentReq.setBillerAccNo(toAccNo);
        instantPaymentReq.setAmount(amount);
        instantPaymentReq.setPaymentType(paymentType);
        instantPaymentReq.setBillDate(billDate);
        instantPaymentReq.setBillDuedate(billDueDate);
        instantPaymentReq.setBillerAccountId(billerAccountId);
        instantPaymentReq.setType(type);
        instantPaymentReq.setBillAmt(billAmt);
        instantPaymentReq.setBillDateInMillis(billDateInMillis);
        instantPaymentReq.setBillerAccountName(billerAccountName);
        instantPaymentReq.setBillerID(billerId);
        instantPaymentReq.setBillerName(billerName);
        instantPaymentReq.setBillerRef(billerRef);
        instantPaymentReq.setBillID(billId);
        instantPaymentReq.setBillNumber(billNumber);
        instantPaymentReq.setBillStatus(billStatus);
        instantPaymentReq.setBillType(billType);
        instantPaymentReq.setDueDateInMillis(dueDateInMillis);
        instantPaymentReq.setCRN(serviceScreenName);
        instantPaymentReq.setShortName(shortName);
        
        instantPaymentReq.setCCNo(fromccNo);

        try
        {
            ServiceRequest servReq = new ServiceRequest(context, instantPaymentReq.toJSONObject());
            // No host override is set, so this payment goes to whatever host the ServiceRequest
            // uses by default.
            servReq
                    .setServiceRoute("Banking", "InstantPayment",
                            "1.0.0");
            servReq.setResponseClass(BankingInstantPaymentResponse.class);
            DataManager.getInstance(context).sendRequest(servReq, listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Requests the parameters for adding or removing billers.
     * 
     * @param CRN
     */
    public void fetchAddRmBillerParams(String CRN)
    {
        BillPayGetAddRMBillerParamsRequest getAddRmBillerParamsRequest = new BillPayGetAddRMBillerParamsRequest();
        getAddRmBillerParamsRequest.setCRN(CRN);
        // There is no try/catch here: the model's static sendRequest builds and dispatches the
        // call, and any exception it throws reaches the caller.
        BillPayGetAddRMBillerParamsRequest.sendRequest(getAddRmBillerParamsRequest, context, listener);
    }

    /**
     * Requests the bill auto pay parameters.
     * 
     * @param CRN
     */
    public void fetchBillAutoPayParams(String CRN)
    {
        BillPayGetBillAutoPayParamsRequest billPayGetBillAutoPayParamsRequest = new BillPayGetBillAutoPayParamsRequest();
        billPayGetBillAutoPayParamsRequest.setCRN(CRN);
        // This uses the same delegation as fetchAddRmBillerParams: CRN is the only field set
        // before the model's static sendRequest takes over.
        BillPayGetBillAutoPayParamsRequest.sendRequest(billPayGetBillAutoPayParamsRequest, context, listener);
    }
}
