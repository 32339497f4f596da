/*
 * Sends an e-statement request for a card through DataManager to the callback given at
 * construction. The four inputs are copied into the request model, serialised to JSON and routed
 * to CreditCard/CCEStmtRequest. A JSONException during serialisation is printed, and nothing is
 * sent.
 */
package com.brivibex.kmb.cc.estmt;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardccestmt.CreditCardCCEStmtRequestRequest;
import com.brivibex.kmb.model.creditcardccestmtresponse.CreditCardCCEStmtRequestResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;

public class EStatementRequester implements AppConstants {

	private Context context;
	private ResponseListener callback;

	public EStatementRequester(Context context, ResponseListener callback) {
		super();

		this.context = context;
		this.callback = callback;
	}

	public void requestEStatement(String crn, String ccNo, String emailFlag,
			String cardAccNo) {

		CreditCardCCEStmtRequestRequest request = new CreditCardCCEStmtRequestRequest();

		request.setCRN(crn);
		request.setCardAccNo(cardAccNo);
		request.setCCNo(ccNo);
		request.setEmailFlag(emailFlag);

		ServiceRequest serviceRequest;
		try {
			// If toJSONObject throws, the request is never built or sent, and the callback is not
			// handed anything by this method.
			serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setResponseClass(CreditCardCCEStmtRequestResponse.class);
			serviceRequest.setServiceRoute("CreditCard",
					"CCEStmtRequest", "1.0.0");

			DataManager.getInstance(context).sendRequest(serviceRequest, callback);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
