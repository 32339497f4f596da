/*
 * Builds and sends two credit-card service calls through the shared DataManager: one fetches a
 * bank list and one submits a balance transfer. Each method wraps a JSON body in a ServiceRequest,
 * sets the response class and the route (service, operation, version), then passes it to
 * DataManager with the callback given at construction. Results therefore reach that callback and
 * are never returned. A JSONException while building is only printed, and sendRequest is then
 * skipped.
 */
package com.brivibex.kmb.cc.balancetransfer;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardccbalancetransfer.CreditCardCCBalanceTransferRequest;
import com.brivibex.kmb.model.creditcardccbalancetransfer.CreditCardCCBalanceTransferResponse;
import com.brivibex.kmb.model.creditcardccbanklist.CreditCardCCBankListResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class BalanceTransferRequester implements AppConstants{
	
	private Context context;
	private ResponseListener callback;
	@SuppressWarnings("rawtypes")
	
	
	public BalanceTransferRequester(Context context, ResponseListener callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	public void loadBankList() {
		
		ServiceRequest request = null;
		
		try {
			// The bank list call has no parameters, so its body is an empty JSON object.
			request = new ServiceRequest(context, new JSONObject());
			request.setResponseClass(CreditCardCCBankListResponse.class);
			request.setServiceRoute("CreditCard",
					"CCBankList", "1.0.0");
			
			DataManager.getInstance(context).sendRequest(request, callback);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * All seven values are copied into the request model as strings, unchanged and unchecked.
	 */
	public void transferBalance(String crn, String bankCCNo, String bankName, 
			String ccNo, String expMonth, String expYear, String amount) {
		
		ServiceRequest request = null;
		CreditCardCCBalanceTransferRequest transferRequest = new CreditCardCCBalanceTransferRequest();
		
		transferRequest.setCRN(crn);
		transferRequest.setBankCCNo(bankCCNo);
		transferRequest.setBankName(bankName);
		transferRequest.setCCNo(ccNo);
		transferRequest.setExpMonth(expMonth);
		transferRequest.setExpYear(expYear);
		transferRequest.setAmount(amount);
		
		try {
			// toJSONObject can throw JSONException, which is why building the ServiceRequest sits
			// inside the try.
			request = new ServiceRequest(context, transferRequest.toJSONObject());
			request.setResponseClass(CreditCardCCBalanceTransferResponse.class);
			request.setServiceRoute("CreditCard",
					"CCBalanceTransfer", "1.0.0");
			
			DataManager.getInstance(context).sendRequest(request, callback);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
