/*
 * Reports a lost credit card on the CreditCard CCReportLossOfCard route, passing the card number,
 * name, replacement choice and card status, and lets the callback receive the parsed reply.
 */
package com.brivibex.kmb.creditcard.service;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardccreportlossofcard.CreditCardCCReportLossOfCardRequest;
import com.brivibex.kmb.model.creditcardccreportlossofcard.CreditCardCCReportLossOfCardResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

public class ReportLossTask implements AppConstants {
	private Context context;
	private ResponseListener callback;

	public ReportLossTask(Context context, ResponseListener callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * replaceFlag is a boxed Boolean and is passed on as given, so it may be null; no request id
	 * is returned, so callers learn the result only through the callback, and an exception is only
	 * printed.
	 */
	public void reportLoss(String CCNo, String name, Boolean replaceFlag,
			String cardStatus ) {

		CreditCardCCReportLossOfCardRequest reportLossOfCardRequest = new CreditCardCCReportLossOfCardRequest();
		reportLossOfCardRequest.setCCNo(CCNo);
		reportLossOfCardRequest.setName(name);
		reportLossOfCardRequest.setReplaceFlag(replaceFlag);
		reportLossOfCardRequest.setCardStatus(cardStatus);

		try {
			ServiceRequest req = new ServiceRequest(context, reportLossOfCardRequest.toJSONObject());
			req.setServiceRoute("CreditCard", "CCReportLossOfCard", "1.0.0");
			req.setResponseClass(CreditCardCCReportLossOfCardResponse.class);
			DataManager.getInstance(context).sendRequest(req, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
