/*
 * Shows the customer's mutual fund accounts as a flip tile, one account per item, with the
 * investment account number, the invested amount and the current value. loadData inflates the
 * layout and finds the three views before requestData sends the account details request with the
 * customer's CRN. onResponseValid keeps the response, sets itemCount to the size of its account
 * list, and binds item 0 before calling refreshItems. bindItem reads the stored list by position,
 * so the response must be kept first.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.model.investmentsmfaccountdetails.InvestmentsMFAccountDetailsRequest;
import com.brivibex.kmb.model.investmentsmfaccountdetails.InvestmentsMFAccountDetailsResponse;
import com.brivibex.kmb.model.investmentsmfaccountdetails.MFAccountDetailList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.operation.AmountFormatter;

public class MFInvestmentTile extends FlipTileFragment {

	private KMBTextView accountNumberView;
	private KMBTextView investedValueView;
	private KMBTextView currentValueView;

	/**
	 * Latest matching response, null until one arrives. bindItem reads accounts from it.
	 */
	private InvestmentsMFAccountDetailsResponse accountDetailsResponse;

	@Override
	protected void loadData() {
		super.loadData();
		openLoginScreen();
		requestData();
	}

	private void openLoginScreen() {
		View view = inflateTile(R.layout.mk_tile_myinvestment);
		
		accountNumberView = (KMBTextView) view.findViewById(R.id.invAccNo);
		investedValueView = (KMBTextView) view.findViewById(R.id.amtInvestedValue);
		currentValueView = (KMBTextView) view.findViewById(R.id.currentValue);
	}

	/**
	 * Returns true only when the superclass let a request be sent.
	 */
	@Override
	protected boolean requestData() {
		
		if(super.requestData()) {
			showLoading(getLocalizedString("KMB_LOADING"));
			
			InvestmentsMFAccountDetailsRequest investmentsMFAccountDetailsRequest = new InvestmentsMFAccountDetailsRequest();
			investmentsMFAccountDetailsRequest.setCRN(getCrn());
			// This method is used to send the request to the server.
			InvestmentsMFAccountDetailsRequest.sendRequest(investmentsMFAccountDetailsRequest, context, presenter);
			return true;
		}

		return false;
	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);
		JSONResponse jsonResponse = (JSONResponse) data;
		// This condition is to check for the right response
		if (jsonResponse.getServiceName().equalsIgnoreCase("MFAccountDetails") &&
				jsonResponse.getServiceGroup().equalsIgnoreCase("Investments")) {
			try {
				// If the account list is empty, get(0) in bindItem throws. The catch below prints
				// the exception, so refreshItems is not reached.
				accountDetailsResponse = (InvestmentsMFAccountDetailsResponse) jsonResponse.getResponse();
				itemCount = accountDetailsResponse.getMFAccountDetailList().size();
				bindItem(0);
				refreshItems();
			} catch (Exception e) { 
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void bindItem(int position) {
		MFAccountDetailList accDetails = accountDetailsResponse.getMFAccountDetailList().get(position);
		
		accountNumberView.setText(accDetails.getInvAccNo());
		// Both amounts use the same formatter and the styled-text sizes 20 and 13, so the invested
		// value and the current value look alike.
		AccountOverviewFetcher.setStyledText(investedValueView, AmountFormatter.format(accDetails.getInvAmount()), 20, 13);
		AccountOverviewFetcher.setStyledText(currentValueView, AmountFormatter.format(accDetails.getCurrentValue()), 20, 13);
	}
}
