/*
 * Builds and sends two credit-card service calls through the shared DataManager: one loads EMI
 * tenure info and one converts a transaction to EMI. Both follow the same steps: a JSON body goes
 * into a ServiceRequest, the response class and the route are set, and DataManager sends it with
 * the callback held since construction. Responses go only to that callback. A JSONException while
 * building is printed, and nothing is sent.
 */
package com.brivibex.kmb.cc.convertemi;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardccconverttoemi.CreditCardCCConvertToEMIRequest;
import com.brivibex.kmb.model.creditcardccconverttoemi.CreditCardCCConvertToEMIResponse;
import com.brivibex.kmb.model.creditcardccemitenureinfo.CreditCardCCEMITenureInfoResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertToEmiRequester implements AppConstants{
	
	private Context context;
	private ResponseListener callback;
	
	public ConvertToEmiRequester(Context context, ResponseListener callback) {
		super();
		this.context = context;
		this.callback = callback;
	}
	
	public void loadEmiTenureInfo() {
		
		ServiceRequest request = null;

		try {
			// Tenure info takes no inputs, so the body is an empty JSON object.
			request = new ServiceRequest(context, new JSONObject());
			request.setResponseClass(CreditCardCCEMITenureInfoResponse.class);
			request.setServiceRoute("CreditCard",
					"CCEMITenureInfo", "1.0.0");

			DataManager.getInstance(context).sendRequest(request, callback);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The nine strings are passed through as-is; any parsing or formatting of fee, rate, amount or
	 * date is left to the caller and the service.
	 */
	public void convertToEmi(String fee, String interestRate, String amount,
			String ccNo, String crn, String tenure, String refNo,
			String authCode, String txnDate) {

		ServiceRequest request = null;
		CreditCardCCConvertToEMIRequest emiRequest = new CreditCardCCConvertToEMIRequest();

		emiRequest.setFee(fee);
		emiRequest.setInterestRate(interestRate);
		emiRequest.setAmount(amount);
		emiRequest.setCCNo(ccNo);
		emiRequest.setCRN(crn);
		emiRequest.setTenure(tenure);
		emiRequest.setRefNo(refNo);
		emiRequest.setAuthCode(authCode);
		emiRequest.setTxnDate(txnDate);

		try {
			// Serialising the model can throw JSONException, so the send only happens if this line
			// succeeds.
			request = new ServiceRequest(context, emiRequest.toJSONObject());
			request.setResponseClass(CreditCardCCConvertToEMIResponse.class);
			request.setServiceRoute("CreditCard",
					"CCConvertToEMI", "1.0.0");

			DataManager.getInstance(context).sendRequest(request, callback);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}	

}
