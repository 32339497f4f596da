/*
 * Shows the customer's bills as a flip tile, one bill per item, with the bill's short name,
 * formatted amount, days left and the total bill count. loadData inflates the layout and finds the
 * views, then requestData asks for bill details of type "B" with the customer's CRN.
 * onResponseValid keeps the whole response in a field and sets itemCount to the bill list size.
 * bindItem reads the bill at the given position from that stored response, so it can run only
 * after a response has been kept.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.model.bankingbilldetails.BankingBillDetailsRequest;
import com.brivibex.kmb.model.bankingbilldetails.BankingBillDetailsResponse;
import com.brivibex.kmb.model.bankingbilldetails.BillList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.operation.AmountFormatter;

public class BillPayTile extends FlipTileFragment {

	private KMBTextView headingView;
	private KMBTextView amountView;
	private KMBTextView daysLeftView;
	private KMBTextView countView;

	/**
	 * Last matching bill details response. It is null until the first one arrives, and bindItem
	 * reads bills from it by position.
	 */
	private BankingBillDetailsResponse billDetailsResponse;


	@Override
	protected void loadData() {
		super.loadData();
		openLoginScreen();
		requestData();
	}

	private void openLoginScreen() {
		View view = inflateTile(R.layout.mk_tile_pay_bills);

		headingView = (KMBTextView) view.findViewById(R.id.MK_BPAY_HEADING);
		amountView = (KMBTextView) view.findViewById(R.id.MK_BPAY_AMT);
		daysLeftView = (KMBTextView) view.findViewById(R.id.MK_BPAY_DAY_LEFT);
		countView = (KMBTextView) view.findViewById(R.id.MK_BPAY_COUNT);
	}

	/**
	 * Returns true only when a request was sent.
	 */
	@Override
	protected boolean requestData() {
		if(super.requestData()) {
			showLoading(getLocalizedString("KMB_LOADING"));

			BankingBillDetailsRequest bankingBillDetailsRequest = new BankingBillDetailsRequest();
			bankingBillDetailsRequest.setCRN(getCrn());
			// Every request from this tile asks for type "B".
			bankingBillDetailsRequest.setType("B");
			BankingBillDetailsRequest.sendRequest(bankingBillDetailsRequest, context, presenter);
			return true;
		}
		return false;
	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);
		JSONResponse jsonResponse = (JSONResponse) data;
		// This condition is to check for the right response
		if (jsonResponse.getServiceName().equalsIgnoreCase("BillDetails") &&
				jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				// A failure while reading the response is caught and printed. refreshItems is then
				// skipped, but this field may already hold the new response.
				billDetailsResponse = (BankingBillDetailsResponse) jsonResponse.getResponse();
				// With an empty bill list there is nothing to bind, so only refreshItems runs.
				itemCount = billDetailsResponse.getBillList().size();
				if (itemCount > 0) {
					bindItem(0);
				}
				refreshItems();



			} catch (Exception e) { e.printStackTrace(); }
		}
	}

	@Override
	protected void bindItem(int position) {

		BillList bills = billDetailsResponse.getBillList().get(position);
		headingView.setText(bills.getShortName());
		AccountOverviewFetcher.setStyledText(amountView, AmountFormatter.format(bills.getBillAmt()), 20, 13);
		// A daysLeft of 3, for example, shows as "3 DAYS LEFT". The suffix is a fixed literal.
		daysLeftView.setText(bills.getDaysLeft() + " DAYS LEFT");
		// The count is the same at every position: it is the size of the whole bill list, turned
		// into text by joining it to an empty string.
		countView.setText("" + billDetailsResponse.getBillList().size());
	}

}
