/*
 * Confirms a cheque book request or a stop-cheque request before sending it. The intent brings
 * matching lists of labels and values, which are shown as rows. The label at index 3 decides which
 * request this is. On confirm, the needed values are found by matching labels and sent through
 * ChequeService. A successful reply opens ChequeRequestsAckScreen with the message, title,
 * reference number and the first label as the request type.
 */
package com.brivibex.kmb.mobile.bank.chequerequests;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.banking.cheque.ChequeService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.bankingchequebookreq.BankingChequeBookReqResponse;
import com.brivibex.kmb.model.bankingstopchkadd.BankingStopChkAddResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class ChequeRequestsConfirmScreen extends ConfirmScreen{
	private ChequeService chequeService;
	private Intent ackIntent;
	/**
	 * The two lists match by position: the value at index i belongs to the label at index i.
	 * setupDefaults replaces both with the intent's lists, which can be null.
	 */
	private ArrayList<String> confirmKeys = new ArrayList<String>();
	private ArrayList<String> confirmValues = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupDefaults();
		setMenuKey("SR_CHEQUE_REQUESTS_CONFIRMATION");
	}

	private void setupDefaults() {
		chequeService = new ChequeService(activityContext, helper);	
		confirmKeys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
		confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");

		if(confirmKeys!=null){
			// Index 3 must exist; its label marks a cheque book request (number of leaves) or a
			// stop request (cheque numbers). With neither, no title is set, but the rows are still
			// filled.
			if(confirmKeys.get(3).equalsIgnoreCase(getLabel("BA_CQREQ_CMF_NO_LEAVES")))	{
				setTitleText(getLabel("BA_CQREQ_CHQ_BOOK_REQ"));	
			}else if(confirmKeys.get(3).equalsIgnoreCase(getLabel("BA_CQREQ_CMF_CHQ_NOS"))){
				setTitleText(getLabel("BA_CQREQ_STOP_CHQ"));	
			}

			setButtonText(getLabel("BA_CQREQ_CMF_BTN"));	

			populateRows(confirmKeys,confirmValues);
		}
	}

	@Override
	protected void onConfirmClick() {
		// The same index-3 test as in setupDefaults picks which request is sent.
		if(confirmKeys != null){
			if(confirmKeys.get(3).equalsIgnoreCase(getLabel("BA_CQREQ_CMF_NO_LEAVES")))	{
				setupDefaultsValues();
			}else if(confirmKeys.get(3).equalsIgnoreCase(getLabel("BA_CQREQ_CMF_CHQ_NOS"))){
				setupAdapter();
			}
		}
	}

	private void setupDefaultsValues() {
		String accountNo = "";
		String noLeaves = "";
		// Every label is checked; a label that never matches leaves its value as "", and a
		// repeated label keeps the last value found.
		for(int i =0; i<confirmKeys.size();i++){
			if (confirmKeys.get(i).equalsIgnoreCase(getLabel("BA_CQREQ_CMF_ACC_NO"))) {
				accountNo = confirmValues.get(i);
			}
			// Same matching as the if above, written as a conditional that keeps the earlier value
			// when the label differs.
			noLeaves = confirmKeys.get(i).equalsIgnoreCase(getLabel("BA_CQREQ_CMF_NO_LEAVES"))?confirmValues.get(i):noLeaves;
		}
		showProgressDialog(getLabel("BA_CQREQ_CB_LD_MSG"), false);
		chequeService.requestChequeBook(accountNo, noLeaves);
	}

	/**
	 * Sends a stop-cheque request for the confirmed account and cheque range.
	 * 
	 */
	private void setupAdapter() {
		String accountNo = "";
		String fromChequeNo = "";
		String noOfCheques = "";
		for(int i =0; i<confirmKeys.size();i++){
			if (confirmKeys.get(i).equalsIgnoreCase(getLabel("BA_CQREQ_CMF_ACC_NO"))) {
				accountNo = confirmValues.get(i);
			}
			if (confirmKeys.get(i).equalsIgnoreCase(getLabel("BA_CQREQ_CMF_CHQ_NOS"))) {
				// A value containing the KMB_LOWER_TO label is a range; spaces are removed and the
				// text is split on that label. Both parts must parse as integers.
				if(confirmValues.get(i).contains(getLabel("KMB_LOWER_TO"))){
					String[] chequePart=confirmValues.get(i).replace(" ", "").split(getLabel("KMB_LOWER_TO"));
					fromChequeNo = chequePart[0];
					int fromNum = Integer.parseInt(chequePart[0]);
					int toNum = Integer.parseInt(chequePart[1]);
					// The count includes both ends: a range from 100 to 105 gives fromChequeNo
					// "100" and noOfCheques 105-100+1 = 6.
					noOfCheques = Integer.toString(toNum-fromNum+1);
				}else{
					fromChequeNo = confirmValues.get(i);
					// A value without the range separator is one cheque number.
					noOfCheques = "1";
					
				}
			}
		}
		showProgressDialog(getLabel("BA_CQREQ_STOP_CHQ_LD_MSG"), false);
		chequeService.stopCheque(accountNo, fromChequeNo, noOfCheques);
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;
		// Replies are routed by service name and group, so each request's reply is handled by its
		// own branch.
		if(jsonResponse.getServiceName().equalsIgnoreCase("ChequeBookReq") && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")){
			try{
				BankingChequeBookReqResponse chequeBookReqRes = (BankingChequeBookReqResponse) jsonResponse.getResponse();
				// The acknowledgement opens only when requestStatus is true; otherwise this screen
				// stays.
				if(chequeBookReqRes.getRequestStatus()){
					ackIntent = new Intent(this, ChequeRequestsAckScreen.class);
					ackIntent.putExtra("commonmsg", chequeBookReqRes.getMessage());
					ackIntent.putExtra("head", getLabel("BA_CQREQ_CHQ_BOOK_REQ"));
					// The first label becomes the request type that ChequeRequestsAckScreen
					// compares against "SRCQREQ" to choose its button text and result code.
					ackIntent.putExtra("commonclickmenu", confirmKeys.get(0));
					ackIntent.putExtra("CommonRefNumber",chequeBookReqRes.getRefNo());
					startActivityForResult(ackIntent, 1);
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		} else if (jsonResponse.getServiceName().equalsIgnoreCase("StopChkAdd") && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")){
			try{
				BankingStopChkAddResponse chequeStopRes = (BankingStopChkAddResponse) jsonResponse.getResponse();
				// Only a status of "S", in any letter case, counts as success and opens the
				// acknowledgement.
				if(chequeStopRes.getChkStatus().equalsIgnoreCase("S")){
					ackIntent = new Intent(this, ChequeRequestsAckScreen.class);
					ackIntent.putExtra("commonmsg", getLabel("BA_CQREQ_ACK_STATUS"));
					ackIntent.putExtra("head", getLabel("BA_CQREQ_STOP_CHQ"));
					ackIntent.putExtra("commonclickmenu", confirmKeys.get(0));
					ackIntent.putExtra("CommonRefNumber",chequeStopRes.getRefNo());
					startActivityForResult(ackIntent, 1);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
