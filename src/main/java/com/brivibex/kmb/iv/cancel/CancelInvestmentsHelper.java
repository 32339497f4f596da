/*
 * Builds and sends the three investment-cancellation service requests, and turns one scheme entry
 * into label/value rows for display. Each send method fills a request model, serializes it to
 * JSON, routes it to an Investments operation at version 1.0.0 and names the response class to
 * parse into. It then hands the request to DataManager with the shared listener, so every response
 * arrives at that one listener. The identifiers grow from call to call: the account list needs
 * only the CRN, the scheme list adds an investment account number, and the cancel request adds a
 * request type and reference number.
 */
package com.brivibex.kmb.iv.cancel;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.app.StringLookup;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.investmentscancel.InvestmentsCancelRequestRequest;
import com.brivibex.kmb.model.investmentscancelinvaccountlist.InvestmentsCancelInvAccountListRequest;
import com.brivibex.kmb.model.investmentscancelinvaccountlist.InvestmentsCancelInvAccountListResponse;
import com.brivibex.kmb.model.investmentscancelresponse.InvestmentsCancelRequestResponse;
import com.brivibex.kmb.model.investmentscancelschemelist.InvestmentsCancelSchemeListRequest;
import com.brivibex.kmb.model.investmentscancelschemelist.InvestmentsCancelSchemeListResponse;
import com.brivibex.kmb.model.investmentscancelschemelist.SchemeList;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;

public class CancelInvestmentsHelper extends StringLookup implements AppConstants {

	/**
	 * Context given to the constructor; it is passed on to StringLookup and used for each
	 * ServiceRequest and each DataManager lookup.
	 */
	private Context context2;
	/**
	 * Receives the responses of all three send methods; the only value handed back directly to the
	 * caller is the request number.
	 */
	private ResponseListener responseListener;

	public CancelInvestmentsHelper(Context context2, ResponseListener responseListener) {
		super(context2);
		this.context2 = context2;
		this.responseListener = responseListener;
	}

	/**
	 * Returns the number DataManager.sendRequest gives for the queued request, or 0 if building
	 * the JSON or sending throws, because the exception is only printed and not rethrown.
	 */
	public int cancelInvAccountList(String crn) {
		int requestNumber = 0;
		InvestmentsCancelInvAccountListRequest request = new InvestmentsCancelInvAccountListRequest();
		request.setCRN(crn);

		try {
			ServiceRequest req = new ServiceRequest(context2, request.toJSONObject());
			req.setServiceRoute("Investments", "CancelInvAccountList", "1.0.0");
			req.setResponseClass(InvestmentsCancelInvAccountListResponse.class);
			requestNumber = DataManager.getInstance(context2).sendRequest(req, responseListener);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestNumber;

	}

	/**
	 * Follows the same flow as cancelInvAccountList, with invAccNo added to the body and the
	 * request routed to CancelSchemeList; a result of 0 again means the request was not sent.
	 */
	public int cancelSchemeList(String crn, String invAccNo) {
		int requestNumber = 0;
		InvestmentsCancelSchemeListRequest request = new InvestmentsCancelSchemeListRequest();
		request.setCRN(crn);
		request.setInvAccNo(invAccNo);

		try {
			ServiceRequest req = new ServiceRequest(context2, request.toJSONObject());
			req.setServiceRoute("Investments", "CancelSchemeList", "1.0.0");
			req.setResponseClass(InvestmentsCancelSchemeListResponse.class);
			requestNumber = DataManager.getInstance(context2).sendRequest(req, responseListener);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestNumber;

	}

	/**
	 * Sends the cancellation itself for the entry identified by invAccNo and refNo; requestType is
	 * copied into the request unchanged. Returns 0 on any exception.
	 */
	public int cancelRequest(String crn, String invAccNo, String requestType, String refNo) {
		int requestNumber = 0;
		InvestmentsCancelRequestRequest request = new InvestmentsCancelRequestRequest();
		request.setCRN(crn);
		request.setInvAccNo(invAccNo);
		request.setRefNo(refNo);
		request.setRequestType(requestType);

		try {
			ServiceRequest req = new ServiceRequest(context2, request.toJSONObject());
			req.setServiceRoute("Investments", "CancelRequest", "1.0.0");
			req.setResponseClass(InvestmentsCancelRequestResponse.class);
			requestNumber = DataManager.getInstance(context2).sendRequest(req, responseListener);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestNumber;

	}

	/**
	 * Returns two parallel lists, labels first and values second, where index i of one matches
	 * index i of the other, so each label and its value must always be added together. Which rows
	 * appear depends on the transaction type, compared ignoring case. An SI or SIP entry yields 12
	 * rows (no units, with first and final execution dates), a PURCHASE yields 11 (no units, with
	 * a process date), and any other type yields 12 (units and a process date). Dates pass through
	 * formatDate and the amount through AmountFormatter.
	 */
	public ArrayList<ArrayList<String>> buildSummaryRows(SchemeList schemeList) {
		ArrayList<String> summaryLabels = new ArrayList<String>();
		ArrayList<String> summaryValues = new ArrayList<String>();

		summaryLabels.add(resolveString("IV_CANREQ_SCHEME_NAME_LBL"));
		summaryValues.add(schemeList.getSchemeName());
		
		summaryLabels.add(resolveString("IV_CANREQ_REQUEST_DATE_LBL"));
		summaryValues.add(formatDate(schemeList.getRequestDate()));		
		
		summaryLabels.add(resolveString("IV_CANREQ_TYPE_LBL"));
		summaryValues.add(schemeList.getTransactionType());		
		
		// Only the label differs between the two branches; the value is the scheme option in both,
		// and a Growth option gets the scheme-option label.
		if(!"Growth".equalsIgnoreCase(schemeList.getSchemeOption())){
			summaryLabels.add(resolveString("IV_CANREQ_OPTION_LBL"));
			summaryValues.add(schemeList.getSchemeOption());
		}else{
			summaryLabels.add(resolveString("IV_CANREQ_SCHEME_OPTION_LBL"));
			summaryValues.add(schemeList.getSchemeOption());
		}		
	
		summaryLabels.add(resolveString("IV_CANREQ_FREQUENCY_LBL"));
		summaryValues.add(schemeList.getFrequency());
		
		summaryLabels.add(resolveString("IV_CANREQ_FOLIO_LBL"));
		summaryValues.add(schemeList.getFolioNo());		
		
		// Units are shown only for types other than SI, SIP and PURCHASE.
		if(!schemeList.getTransactionType().equalsIgnoreCase("SI") && !schemeList.getTransactionType().equalsIgnoreCase("SIP") && !schemeList.getTransactionType().equalsIgnoreCase("PURCHASE")){
			summaryLabels.add(resolveString("IV_CANREQ_UNITS_LBL"));
			summaryValues.add(schemeList.getUnits());
		}
		
		summaryLabels.add(resolveString("IV_CANREQ_AMT_LBL"));
		summaryValues.add(AmountFormatter.formatAmount(schemeList.getAmount()));		
		
		summaryLabels.add(resolveString("IV_CANREQ_STATUS_LBL"));
		summaryValues.add(schemeList.getStatus());		
		
		summaryLabels.add(resolveString("IV_CANREQ_REF_NO_LBL"));
		summaryValues.add(schemeList.getRefNo());
		
		// SI and SIP entries show the start date as the first execution date instead of a process
		// date, and the next block adds their end date as the final execution date.
		if(!schemeList.getTransactionType().equalsIgnoreCase("SI")&& !schemeList.getTransactionType().equalsIgnoreCase("SIP")){
			summaryLabels.add(resolveString("IV_CANREQ_PROCESS_DATE_LBL"));
			summaryValues.add(formatDate(schemeList.getProcessDate()));
		} else{
			summaryLabels.add(resolveString("IV_PURREQ_SIP_FIRST_EXEC_DATE_LBL"));
			summaryValues.add(formatDate(schemeList.getStartDate()));
		}
		
		if(schemeList.getTransactionType().equalsIgnoreCase("SI") || schemeList.getTransactionType().equalsIgnoreCase("SIP")){
			summaryLabels.add(resolveString("IV_PURREQ_SIP_FINAL_EXEC_DATE_LBL"));
			summaryValues.add(formatDate(schemeList.getEndDate()));
		}
		
		summaryLabels.add(resolveString("IV_CANREQ_BANK_ACC_NO_LABEL"));
		summaryValues.add(schemeList.getBankAccNo());
		 
		// Row 0 holds the labels and row 1 the values.
		ArrayList<ArrayList<String>> summaryRows = new ArrayList<ArrayList<String>>();
		summaryRows.add(summaryLabels);
		summaryRows.add(summaryValues);
		return summaryRows;
	}
	
	/**
	 * The placeholders "-" and "NA" (any case) are returned as they are; any other value is handed
	 * to DateFormatter with the pattern "dd MMM yyyy".
	 */
	private String formatDate(String dateStr) {
		String formattedDate = dateStr;
		if (!"-".equalsIgnoreCase(dateStr) && !"NA".equalsIgnoreCase(dateStr))
			formattedDate = DateFormatter.formatDate(dateStr, "dd MMM yyyy");

		return formattedDate;
	}

}
