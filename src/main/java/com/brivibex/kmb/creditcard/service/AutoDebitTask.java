/*
 * Sends a request to set up auto debit of a credit card from an account on the CreditCard
 * CCAutoDebit route and passes the reply to the callback. It also offers a plain string comparison
 * of a card number and an account number.
 */
package com.brivibex.kmb.creditcard.service;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardccautodebit.CreditCardCCAutoDebitRequest;
import com.brivibex.kmb.model.creditcardccautodebit.CreditCardCCAutoDebitResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

public class AutoDebitTask implements AppConstants {

	
	private Context context;
	private ResponseListener callback;
	
	public AutoDebitTask(Context context, ResponseListener callback){
		this.context = context;
		this.callback = callback;
	}

	/**
	 * option is copied through as given; returns the request id, or 0 if building or sending
	 * throws.
	 */
	public int autoDebit(String CCNo, String AccNo, String option, String CRN) {

		CreditCardCCAutoDebitRequest autoDebitRequest = new CreditCardCCAutoDebitRequest();
		autoDebitRequest.setCCNo(CCNo);
		autoDebitRequest.setAccNo(AccNo);
		autoDebitRequest.setOption(option);
		autoDebitRequest.setCRN(CRN);

		int requestId = 0;
		try {
			ServiceRequest req = new ServiceRequest(context, autoDebitRequest.toJSONObject());
			req.setServiceRoute("CreditCard", "CCAutoDebit",
					"1.0.0");
			req.setResponseClass(CreditCardCCAutoDebitResponse.class);
			requestId = DataManager.getInstance(context).sendRequest(req, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestId;

	}

	
	/**
	 * True only on an exact, case-sensitive match; a null accNo gives false, while a null CCNo
	 * throws NullPointerException.
	 */
	public boolean matches(String CCNo, String accNo) {
		if (CCNo.equals(accNo)) {
			return true;
		}
		return false;

	}
}
