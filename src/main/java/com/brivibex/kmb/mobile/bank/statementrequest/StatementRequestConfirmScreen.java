/*
 * Shows the rows prepared by StatementRequestScreen and, on confirm, sends the statement request
 * through StatementService. onCreate copies the label and value lists, the dd-MM-yyyy dates and
 * the dispatch mode from the intent extras, then bindViews creates the service and fills the rows.
 * A successful Banking RequestStatement response opens StatementRequestAcknowledgeScreen with the
 * reference number and message.
 */
package com.brivibex.kmb.mobile.bank.statementrequest;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.banking.statement.StatementService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.bankingstatementresponse.BankingRequestStatementResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class StatementRequestConfirmScreen extends ConfirmScreen {

	private StatementService statementRequestService;
	private String fromDate;
	private String toDate;
	private String dispatchMode;
	
	private ArrayList<String> confirmKeys = new ArrayList<String>();
	private ArrayList<String> confirmValues = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("BA_STATEMENT_REQUEST_CONFIRMATION");
		
		confirmKeys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
		confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
		fromDate = getIntent().getStringExtra("FROMDATEREQUEST");
		toDate = getIntent().getStringExtra("TODATEREQUEST");
		dispatchMode = getIntent().getStringExtra("STATEMEMNT_REQUEST_DISPATCHMODE");
		bindViews();
	}

	private void bindViews() {
		setTitleText(getLabel("BA_STREQ_SCREEN_HEADING"));
		setButtonText(getLabel("BA_STREQ_CONFIRM_BTN"));
		
		statementRequestService = new StatementService(this, helper);
		populateRows(confirmKeys, confirmValues);
	}

	@Override
	protected void onConfirmClick() {
		setupDefaults();
	}

	private void setupDefaults() {
		String fromDate = this.fromDate;
		String toDate = this.toDate;
		showProgressDialog(getLabel("BA_STREQ_LOADING_MSG"), true);
		// The first confirm value is the account number, because StatementRequestScreen adds it
		// first; the dates and mode are passed on as received.
		statementRequestService.requestStatement(confirmValues.get(0), fromDate, toDate, dispatchMode);
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		
		JSONResponse jResponse = (JSONResponse) response;
		// Responses from any other service or group are ignored here.
		if (jResponse.getServiceName().equalsIgnoreCase("RequestStatement") 
				&& jResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingRequestStatementResponse responseObject = (BankingRequestStatementResponse) jResponse.getResponse();
				// Any status other than SUCCESS leaves this screen as it is; a failed cast or a
				// null status is caught and printed.
				if(responseObject.getRequestStatus().equalsIgnoreCase("SUCCESS")) {
					Intent acknowledgeRequest = new Intent(this, StatementRequestAcknowledgeScreen.class);
					// These extra keys are the ones StatementRequestAcknowledgeScreen reads back.
					acknowledgeRequest.putExtra("CommonRefNumber", responseObject.getRefNo());
					acknowledgeRequest.putExtra("commonmsg", responseObject.getMessage());
					startActivityForResult(acknowledgeRequest, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
}
