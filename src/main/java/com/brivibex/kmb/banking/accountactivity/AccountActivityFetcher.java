/*
 * Sends account-activity queries to the Banking AccountActivity service, version 1.0.0, either by
 * statement type or by a from/to date range. Both public methods go through one builder that fills
 * a request, wraps it in a ServiceRequest and hands it to DataManager, which reports back through
 * the listener given to the constructor.
 */
package com.brivibex.kmb.banking.accountactivity;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingaccountactivity.BankingAccountActivityRequest;
import com.brivibex.kmb.model.bankingaccountactivity.BankingAccountActivityResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

public class AccountActivityFetcher implements AppConstants {
	private ResponseListener networkListener;
	private Context          context;

	public AccountActivityFetcher(Context context, ResponseListener listener) {
		this.context = context;
		this.networkListener = listener;
	}

	public int fetchActivity(String accNo, String stmType) {
		return executeRequest(accNo, stmType, null, null, null);
	}
	
	public int fetchActivityByDate(String accNo, String fromdate,
			String todate) {
		return executeRequest(accNo, null, fromdate, todate, null);
	}

	private int executeRequest(String accNo, String stmType, String fromDate,
			String toDate, String count) {
		// Stays 0 if building or dispatching the request throws, so callers get 0 instead of an
		// id; otherwise it holds the id DataManager returns.
		int requestId = 0;
		BankingAccountActivityRequest request = new BankingAccountActivityRequest();
		request.setAccNo(accNo);
		request.setStmtType(stmType);
		request.setFromDate(fromDate);
		request.setToDate(toDate);
		// Neither public method supplies a count, so it is always null here, and each leaves
		// either the statement type or both dates null.
		request.setCount(count);

		try {
			ServiceRequest serviceRequest = new ServiceRequest(context,
					request.toJSONObject());
			serviceRequest.setServiceRoute("Banking",
					"AccountActivity", "1.0.0");
			serviceRequest.setResponseClass(BankingAccountActivityResponse.class);
			serviceRequest.addEchoParam("ACCOUNT_NUMBER", accNo);

			requestId = DataManager.getInstance(context).execute(
					serviceRequest, networkListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return requestId;
	}

}
