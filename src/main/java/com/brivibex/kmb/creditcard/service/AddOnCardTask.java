/*
 * Submits a request for an add-on credit card. It copies the customer number, the primary card
 * number and the add-on holder's name, name on card, date of birth, relation, gender, limit, email
 * and mobile into one request object and sends it on the CreditCard CCRequestAddOnCard route. The
 * reply is parsed as CreditCardCCRequestAddOnCardResponse and delivered to the callback given at
 * construction.
 */
package com.brivibex.kmb.creditcard.service;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardccaddoncard.CreditCardCCRequestAddOnCardRequest;
import com.brivibex.kmb.model.creditcardccaddoncardresponse.CreditCardCCRequestAddOnCardResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

public class AddOnCardTask implements AppConstants  {
	
	private Context context;
	private ResponseListener callback;
	
	public AddOnCardTask(Context context, ResponseListener callback){
		this.context = context;
		this.callback = callback;
	}
	
	/**
	 * Values are passed through unchecked; returns the DataManager request id, or 0 when building
	 * or sending throws, in which case the callback is never handed to DataManager.
	 */
	public int addOnCard(String CRN, String CCNo, String name, String nameOnCard, String DOB, String relation,
			String gender, String cardLimit, String email, String mobile) {

		CreditCardCCRequestAddOnCardRequest addonCardRequest = new CreditCardCCRequestAddOnCardRequest();
		addonCardRequest.setCRN(CRN);
		addonCardRequest.setCCNo(CCNo);
		addonCardRequest.setName(name);
		addonCardRequest.setNameOnCard(nameOnCard);
		addonCardRequest.setDob(DOB);
		addonCardRequest.setRelation(relation);
		addonCardRequest.setGender(gender);
		addonCardRequest.setCardLimit(cardLimit);
		addonCardRequest.setEmail(email);
		addonCardRequest.setMobile(mobile);

		// 0 is the value callers receive on failure.
		int requestId = 0;
		try {
			ServiceRequest req = new ServiceRequest(context, addonCardRequest.toJSONObject());
			req.setServiceRoute("CreditCard", "CCRequestAddOnCard", "1.0.0");
			req.setResponseClass(CreditCardCCRequestAddOnCardResponse.class);
			requestId = DataManager.getInstance(context).sendRequest(req, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestId;
	}

}
