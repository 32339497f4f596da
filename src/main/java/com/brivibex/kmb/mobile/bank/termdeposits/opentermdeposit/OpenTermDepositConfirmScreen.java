/*
 * Confirms and submits a request to open a term deposit. setupDefaults reads the confirmation rows
 * and product parameters from the launching intent. setupDefaultsValues renders those rows and
 * creates the TermDepositService. onConfirmClick shows a progress dialog and calls openTDAccount
 * with the collected fields. The service reports back through onResponseValid: for a
 * Banking/OpenTDAccount response whose transaction status is true, it copies the response fields
 * into extras and starts OpenTermDepositAckScreen. setupDefaults must run first, because the
 * rendering and the request both use what it fills.
 */
package com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.DoubleDebitKeyUtil;
import com.brivibex.kmb.banking.termdeposit.TermDepositService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.bankingopentdaccount101.BankingOpenTDAccount101Response;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;

public class OpenTermDepositConfirmScreen extends ConfirmScreen {
	
	private String detailValue8;
	private String detailValue9;
	private String renewOption;
	private String productName;
	private String months;
	private String days;
	private String depositAmountText;
	private String depositAmount;
	private String sourceAccountNumber;
	private String glCode;
	private String typeCode;
	private String branchCode;
	 /**
	  * Starts empty. setupDefaults replaces it with DoubleDebitKeyUtil.resolve applied to the
	  * DOUBLE_DEBIT_KEY extra, and it is sent as the last argument of openTDAccount.
	  */
	 private String doubleDebitFlag = "";

	/**
	 * These initial lists are replaced by the intent's lists in setupDefaults. The same lists are
	 * displayed by populateRows and read by fixed index.
	 */
	private ArrayList<String> keyList = new ArrayList<String>();
	private ArrayList<String> valueList = new ArrayList<String>();
	
	private String shortName;

	private TermDepositService openAccountRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupDefaults();
		setupDefaultsValues();
		setMenuKey("BA_TD_OPEN_TERM_DEPOSIT_CONFIRMATION");
	}

	private void setupDefaults() {
		doubleDebitFlag = DoubleDebitKeyUtil
				.resolve(getIntent().getStringExtra("DOUBLE_DEBIT_KEY"));
        keyList = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
		valueList = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");

		typeCode = getIntent().getStringExtra("OPENTD_TYPECODE");
		shortName = getIntent().getStringExtra("OPENTD_SHORTNAME");
		branchCode = getIntent().getStringExtra("OPENTD_BRANCHCODE");
		months = getIntent().getStringExtra("OPENTD_MONTHS");
		days = getIntent().getStringExtra("OPENTD_DAYS");
		renewOption = getIntent().getStringExtra("OPENTD_RENEWOPTION");
		
		productName = getIntent().getStringExtra("OPENTD_NAME");
		glCode = getIntent().getStringExtra("OPENTD_GLCODE");		
		
		// The source account comes from getCrn2, not from the intent extras.
		sourceAccountNumber = getCrn2();		
		// Request values are taken by fixed position: index 0 becomes depositAmount, index 2
		// (after stripCommas) becomes depositAmountText, and indices 8 and 9 are passed unchanged.
		// A valueList with fewer than ten entries makes ArrayList.get throw here.
		depositAmount = valueList.get(0);
		depositAmountText = stripCommas(valueList.get(2));
		detailValue8 = valueList.get(8);
		detailValue9 = valueList.get(9);
	}
	
	private void setupDefaultsValues() {
		setTitleText(getLabel("BA_TDR_OPNACC_HEADING"));
		setButtonText(getLabel("BA_TDR_OPNACC_CONFIRM_CONFIRM_BTN"));
		populateRows(keyList, valueList);
		// The info message is shown unless the launcher sets "commonmsg" to false, because a
		// missing extra defaults to true.
		if (getIntent().getBooleanExtra("commonmsg",true)) {
			((KMBTextView) findViewById(R.id.infoMsgTextView)).setVisibility(View.VISIBLE);
			((KMBTextView) findViewById(R.id.infoMsgTextView)).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.black));
			((KMBTextView) findViewById(R.id.infoMsgTextView)).setTypeface(Typeface.DEFAULT_BOLD);
			((KMBTextView) findViewById(R.id.infoMsgTextView)).setText(AmountFormatter.formatText(getLabel("BA_TDR_OPNACC_CONFIRM_TAXSAVING_MSG")));
		}
		// The service is built with this screen as its first argument, and its results come back
		// through onResponseValid.
		openAccountRequest = new TermDepositService(this, this.helper);
	}
	
	@Override
	protected void onConfirmClick() {
		// The superclass handling runs before the request is sent.
		super.onConfirmClick();
		setupAdapter();
	}
	
	private void setupAdapter() {
		showProgressDialog(getLabel("BA_TDR_OPNACC_REQUEST_LOADING_MSG"), false);
		openAccountRequest.openTDAccount(sourceAccountNumber, typeCode, depositAmount, productName,branchCode,
				depositAmountText,months,days,detailValue8,detailValue9,renewOption,glCode,this.doubleDebitFlag);
	}
	
	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;
		// After the superclass handling, responses from any other service group or service name
		// are ignored by this screen.
		if (jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			if (jsonResponse.getServiceName().equalsIgnoreCase("OpenTDAccount")) {
				BankingOpenTDAccount101Response bankOpenTdAcctResopnse = null;
				// A failed cast is caught and printed, not rethrown.
				try {
					bankOpenTdAcctResopnse = (BankingOpenTDAccount101Response) jsonResponse.getResponse();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// redirect to Ack  screen
				boolean success = bankOpenTdAcctResopnse.getTransStatus();
				// Only a true transaction status opens the acknowledgement screen. When it is
				// false, this method starts nothing.
				if (success) {
					Intent intent = new Intent(activityContext, OpenTermDepositAckScreen.class);
					intent.putExtra("COMMONTDNUMBER", bankOpenTdAcctResopnse.getTDNo());
					// The current value, deposit, repayment and outstanding principal amounts pass
					// through AmountFormatter.format. The other fields are put exactly as
					// returned; note that the scheme name goes under the COMMONSCHEMECODE key.
					intent.putExtra("COMMONCURRVALUE", AmountFormatter.format(bankOpenTdAcctResopnse.getCurrentValue()));
					intent.putExtra("COMMONINTRATE", bankOpenTdAcctResopnse.getInterestRate());
					intent.putExtra("COMMONMATDATE", bankOpenTdAcctResopnse.getMaturityDate());
					intent.putExtra("COMMONDEPAMNT", AmountFormatter.format(bankOpenTdAcctResopnse.getDepositAmt()));
					intent.putExtra("COMMONREPAYAMNT", AmountFormatter.format(bankOpenTdAcctResopnse.getRepaymentAmt()));
					intent.putExtra("COMMONDEPTENURE", bankOpenTdAcctResopnse.getDepositTenure());
					intent.putExtra("COMMONOUTSTANDPRI", AmountFormatter.format(bankOpenTdAcctResopnse.getOutStandingPrincipal()));
					intent.putExtra("COMMONNOMINEE", bankOpenTdAcctResopnse.getNomineeName());
					intent.putExtra("COMMONSCHEMECODE", bankOpenTdAcctResopnse.getSchemeName());
					intent.putExtra("COMMONPRIPAYACCNO", bankOpenTdAcctResopnse.getPrincipalPayoutAccNo());
					intent.putExtra("COMMONPRIPAYOUT", bankOpenTdAcctResopnse.getPrincipalPayout());
					intent.putExtra("COMMONINTPAYOUT", bankOpenTdAcctResopnse.getInterestPayout());
					intent.putExtra("COMMONINTPAYACCNO", bankOpenTdAcctResopnse.getInterestPayoutAccNo());
					// Request code 2 identifies this launch; the acknowledgement screen answers
					// with result 24 from its left button.
					startActivityForResult(intent, 2);
				}
			} 
		}
	}
}
