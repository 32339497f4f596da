/*
 * Sends the mutual-fund account requests for the Investments service: one fetches account details
 * for a customer CRN, and one fetches holdings for a single investment account. Both build a
 * request model, serialize it, set the route and response class, and queue it through DataManager
 * with the listener given at construction. Each returns the request number that DataManager
 * assigns.
 */
package com.brivibex.kmb.iv.mfaccount;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.investmentsmfaccountdetails.InvestmentsMFAccountDetailsRequest;
import com.brivibex.kmb.model.investmentsmfaccountdetails.InvestmentsMFAccountDetailsResponse;
import com.brivibex.kmb.model.investmentsmfaccountholdings.InvestmentsMFAccountHoldingsRequest;
import com.brivibex.kmb.model.investmentsmfaccountholdings.InvestmentsMFAccountHoldingsResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

public class MFAccountRequests implements AppConstants {
	
	private Context context;
	private ResponseListener responseListener;

	public MFAccountRequests(Context context, ResponseListener listener) {
		this.context = context;
		this.responseListener = listener;
	}

	public int fetchAccountDetails(String crn) {
		int requestNumber = 0;
		
		InvestmentsMFAccountDetailsRequest request = new InvestmentsMFAccountDetailsRequest();
		request.setCRN(crn);
		
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setServiceRoute("Investments", "MFAccountDetails",
					"1.0.0");
			serviceRequest.setResponseClass(InvestmentsMFAccountDetailsResponse.class);

			requestNumber = DataManager.getInstance(context).sendRequest(
					serviceRequest, responseListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Stays 0 when the ServiceRequest cannot be built or sent, because the exception is only
		// printed.
		return requestNumber;
	}

	public int fetchAccountHoldings(String crn, String invAccNo) {
		int requestNumber = 0;

		InvestmentsMFAccountHoldingsRequest request = new InvestmentsMFAccountHoldingsRequest();
		request.setCRN(crn);
		request.setInvAccNo(invAccNo);
		
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setServiceRoute("Investments", "MFAccountHoldings", "1.0.0");
			serviceRequest.setResponseClass(InvestmentsMFAccountHoldingsResponse.class);
			// Attaches the account number as an echo parameter under ACCOUNT_NUMBER; the details
			// call sets none.
			serviceRequest.addEchoParam("ACCOUNT_NUMBER", invAccNo);

			requestNumber = DataManager.getInstance(context).sendRequest(serviceRequest,
					responseListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Follows the same convention: 0 means nothing was sent.
		return requestNumber;
	}

}
