/*
 * Sends several variants of the CCTransactionQuery call and a CCLastStatements call through
 * DataManager to one shared callback. The variants share route and response class; they differ in
 * which request fields they fill and in the echo parameters they attach with addEchoParam.
 * CCSTMTREQ_TYPE marks the date-range query and the "emi" and "C" type queries. For the type
 * variants, ACCOUNT_NUMBER also carries the card number. Any exception raised inside a method's
 * try block is printed, and that request is not sent.
 */
package com.brivibex.kmb.cc.emi;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardcclaststatements.CreditCardCCLastStatementsRequest;
import com.brivibex.kmb.model.creditcardcclaststatements.CreditCardCCLastStatementsResponse;
import com.brivibex.kmb.model.creditcardcctransactionquery.CreditCardCCTransactionQueryRequest;
import com.brivibex.kmb.model.creditcardcctransactionquery.CreditCardCCTransactionQueryResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

public class TransactionQueryRequester implements AppConstants {

	private Context context;
	private ResponseListener callback;

	public TransactionQueryRequester(Context context, ResponseListener callback) {
		super();

		this.context = context;
		this.callback = callback;
	}

	public void queryTransactionsByDate(String ccNo, String fromDate,
			String toDate) {

		ServiceRequest serviseRequest = null;
		CreditCardCCTransactionQueryRequest request = new CreditCardCCTransactionQueryRequest();

		request.setCCNo(ccNo);
		request.setFromDate(fromDate);
		request.setToDate(toDate);

		try {
			serviseRequest = new ServiceRequest(context,
					request.toJSONObject());

			// Date-range queries are tagged CCSTMT_TRNQRY, which separates them from the
			// type-based queries on the same route.
			serviseRequest.addEchoParam("CCSTMTREQ_TYPE",
					"CCSTMT_TRNQRY");
			serviseRequest
					.setResponseClass(CreditCardCCTransactionQueryResponse.class);
			serviseRequest.setServiceRoute("CreditCard",
					"CCTransactionQuery", "1.0.0");

			DataManager.getInstance(context).sendRequest(serviseRequest,
					callback);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates with a null count, so setCount receives null and the type query carries no count
	 * limit from this path.
	 */
	public void queryTransactionsByType(String ccNo, String type) {
		queryTransactionsByTypeAndCount(ccNo, type, null);
	}

	public void queryTransactionsByTypeAndCount(String ccNo, String type,
			String count) {

		ServiceRequest serviseRequest = null;
		CreditCardCCTransactionQueryRequest request = new CreditCardCCTransactionQueryRequest();

		request.setCCNo(ccNo);

		// This check runs before the try, so a null type throws NullPointerException to the
		// caller. Only "emi" or "C" (any case) set a type; other values leave type unset, yet the
		// request is still sent.
		if (type.equalsIgnoreCase("emi")) {
			// The value is normalised, so "EMI" is sent as "emi".
			request.setType("emi");
		} else if (type.equalsIgnoreCase("C")) {
			request.setType("C");
		}

		request.setCount(count);

		try {
			serviseRequest = new ServiceRequest(context,
					request.toJSONObject());

			// The echo tag matches the type chosen above: CCSTMT_EMI for emi and CCSTMT_CUR for C.
			// Other types get no CCSTMTREQ_TYPE.
			if (type.equalsIgnoreCase("emi")) {
				serviseRequest.addEchoParam("CCSTMTREQ_TYPE",
						"CCSTMT_EMI");
			} else if (type.equalsIgnoreCase("C")) {
				serviseRequest.addEchoParam("CCSTMTREQ_TYPE",
						"CCSTMT_CUR");
			}

			serviseRequest
					.setResponseClass(CreditCardCCTransactionQueryResponse.class);
			serviseRequest.setServiceRoute("CreditCard",
					"CCTransactionQuery", "1.0.0");

			// Only the type-based variant attaches the card number as ACCOUNT_NUMBER.
			serviseRequest.addEchoParam("ACCOUNT_NUMBER", ccNo);

			DataManager.getInstance(context).sendRequest(serviseRequest,
					callback);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Count-only queries attach no echo parameters, unlike the date and type variants.
	 */
	public void queryTransactionsByCount(String ccNo, String count) {

		ServiceRequest serviseRequest = null;
		CreditCardCCTransactionQueryRequest request = new CreditCardCCTransactionQueryRequest();

		request.setCCNo(ccNo);
		request.setCount(count);

		try {
			serviseRequest = new ServiceRequest(context,
					request.toJSONObject());
			serviseRequest
					.setResponseClass(CreditCardCCTransactionQueryResponse.class);
			serviseRequest.setServiceRoute("CreditCard",
					"CCTransactionQuery", "1.0.0");

			DataManager.getInstance(context).sendRequest(serviseRequest,
					callback);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses its own request and response models and the CCLastStatements route, filled with the
	 * card number only.
	 */
	public void queryLastStatements(String ccNo) {
		ServiceRequest serviseRequest = null;
		CreditCardCCLastStatementsRequest request = new CreditCardCCLastStatementsRequest();

		request.setCCNo(ccNo);

		try {
			serviseRequest = new ServiceRequest(context,
					request.toJSONObject());
			serviseRequest
					.setResponseClass(CreditCardCCLastStatementsResponse.class);
			serviseRequest.setServiceRoute("CreditCard",
					"CCLastStatements", "1.0.0");

			DataManager.getInstance(context).sendRequest(serviseRequest,
					callback);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
