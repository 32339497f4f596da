/*
 * Sends a forgot-PIN request for a credit card, carrying the customer number, card number, expiry,
 * CVV and new PIN. The request fields are encrypted as one string and attached to a ServiceRequest
 * whose JSON body is empty. The result reaches the caller only through the callback.
 */
package com.brivibex.kmb.creditcard.pin;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardccforgotpin.CreditCardCCForgotPinRequest;
import com.brivibex.kmb.model.creditcardccforgotpin.CreditCardCCForgotPinResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.crypto.AesCipher;

import org.json.JSONObject;

public class ForgotPinTask implements AppConstants{
	private Context context;
	private ResponseListener callback;

	public ForgotPinTask(Context context, ResponseListener callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Returns nothing; if building or sending throws, the exception is only printed and the
	 * callback is never handed to DataManager.
	 */
	public void forgotPin(String CRN, String CCNo, String expYear,
		    String expMonth, String cvv, String newPin	) {

		CreditCardCCForgotPinRequest forgotPinRequest = new CreditCardCCForgotPinRequest();
		forgotPinRequest.setCRN(CRN);
		forgotPinRequest.setCCNo(CCNo);
		forgotPinRequest.setExpYear(expYear);
		forgotPinRequest.setExpMonth(expMonth);
		forgotPinRequest.setCvv(cvv);
		forgotPinRequest.setNewPin(newPin);

		try {
			// The whole request object is serialized to JSON text before encryption, so all six
			// fields travel inside the encrypted string.
			String encryptedData = AesCipher.encryptString(forgotPinRequest.toJSONObject().toString(), "6b62616e6b617070");
			// The body passed here is empty; the payload is attached separately through
			// setEncryptedData.
			ServiceRequest req = new ServiceRequest(context, new JSONObject());
			req.setEncryptedData(encryptedData);
			req.setResponseClass(CreditCardCCForgotPinResponse.class);
			req.setServiceRoute("CreditCard", "CCForgotPin", "1.0.0");
			DataManager.getInstance(context).sendRequest(req, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
