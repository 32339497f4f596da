/*
 * Turns a CCPaymentData holder plus a CRN into a CCPayment service request and sends it through
 * DataManager to the constructor's callback. It returns the int that sendRequest gives back, and
 * isZeroAmount offers a simple zero check on amounts.
 */
package com.brivibex.kmb.cc.makepayment;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardccpayment.CreditCardCCPaymentRequest;
import com.brivibex.kmb.model.creditcardccpayment.CreditCardCCPaymentResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

public class CCPaymentRequester implements AppConstants{
	
	private Context context;
	private ResponseListener callback;
	
	public CCPaymentRequester(Context context, ResponseListener callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	public int makePayment(CCPaymentData data, String crn){
		// Stays 0 when building or sending throws, because the exception is caught and this
		// default is returned.
		int transactionId = 0;
		CreditCardCCPaymentRequest request = new CreditCardCCPaymentRequest();
		
		request.setAccNo(data.getAccNo());
		request.setCCNo(data.getCcNo());
		request.setAmount(data.getAmount());
		request.setCRN(crn);
		request.setNarrative(data.getNarrative());
		
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setServiceRoute("CreditCard", "CCPayment", "1.0.0");
			serviceRequest.setResponseClass(CreditCardCCPaymentResponse.class);
			
			// The value returned by sendRequest is passed straight back to the caller of
			// makePayment.
			transactionId = DataManager.getInstance(context).sendRequest(
					serviceRequest, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return transactionId;
	}
	
	/**
	 * Exact comparison: 0.0 and -0.0 count as zero, but 0.001 does not.
	 */
	public boolean isZeroAmount(double amount) {
		return amount == 0 ? true : false;
	}
}
